package com.torviria.widget.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for the maker UI kit's progress bar: a framework ProgressBar whose indicator size
 * (its measured width and height) and track thickness can be set in pixels.
 */
public class VProgressBar extends ProgressBar {
    private int indicatorSize = -1;
    private int trackThickness;

    public VProgressBar(Context context) {
        super(context);
    }

    public VProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && !isHorizontal()) {
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        }
        requestLayout();
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setTrackThickness(int thickness) {
        trackThickness = thickness;
        if (isHorizontal()) {
            setMinimumHeight(thickness);
        }
        invalidate();
    }

    public int getTrackThickness() {
        return trackThickness;
    }

    private boolean isHorizontal() {
        return !isIndeterminate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (indicatorSize > 0 && isIndeterminate()) {
            setMeasuredDimension(resolveSize(indicatorSize, widthMeasureSpec),
                    resolveSize(indicatorSize, heightMeasureSpec));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
