/*
 * Chooses between two text sizes for a subtitle set through setSubTitleText. The text is measured
 * with a Paint at singleTextSize, and if it is at least as wide as the width recorded in
 * onMeasure, the view switches to doubleTextSize. Both sizes come from styled attributes or, when
 * those are absent, from dimension resources.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.vivo.website.general.core.R;

public class VivoAdaptTextView extends VivoTextView {
    /**
     * -1 marks a size not given by the attributes; initAttributes replaces it.
     */
    private float singleTextSize = -1;
    private float doubleTextSize = -1;
    private Paint paint;
    private float viewWidth;
    private String subTitleText;

    public VivoAdaptTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VivoAdaptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * getIndex visits only the attributes present in the set. Missing attributes leave -1, which
     * the checks below replace with resources.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (context.getTheme() != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VivoAdaptTextView, defStyle, 0);
            if (ta != null) {
                int len = ta.getIndexCount();
                for (int i = 0; i < len; ++i) {
                    int index = ta.getIndex(i);
                    if (index == R.styleable.VivoAdaptTextView_single_text_size) {
                        singleTextSize = ta.getDimension(index, R.dimen.qb_px_16);
                    }
                    if (index == R.styleable.VivoAdaptTextView_double_text_size) {
                        doubleTextSize = ta.getDimension(index, R.dimen.qb_px_14);
                    }
                }
                ta.recycle();
            }
        }

        if (singleTextSize == -1) {
            singleTextSize = getContext().getResources().getDimension(R.dimen.qb_px_16);
        }

        if (doubleTextSize == -1) {
            doubleTextSize = getContext().getResources().getDimension(R.dimen.qb_px_14);
        }
    }

    /**
     * Runs after drawing at the current size; a changed setTextSize triggers a new layout and
     * draw. Example: viewWidth 300px and a subtitle measuring 320px at singleTextSize give
     * doubleTextSize; at 280px the view uses singleTextSize.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }

        paint.setTextSize(singleTextSize);
        // Text set through plain setText leaves subTitleText null, so the size is left unchanged.
        if (subTitleText != null) {
            if (paint.measureText(subTitleText) >= viewWidth) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, doubleTextSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, singleTextSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The full measured width, padding included, is the limit the text width is compared
        // against.
        viewWidth = getMeasuredWidth();
    }

    public void setSubTitleText(String text) {
        subTitleText = text;
        setText(subTitleText);
    }
}
