/*
 * Draws a row of page dots for a banner and sizes itself to fit them. The setters and
 * updateIndicator store state and then call refreshIndicator, which asks for a new layout and a
 * redraw, because the measured size depends on the count, the drawables and the margins. onMeasure
 * and onDraw both use one slot size, the larger of the two drawables, so moving the active dot
 * never shifts the row.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of a banner: one dot per page in a row, the current page's dot drawn with the
 * active drawable and the others with the normal one. The margin is the space before each dot
 * after the first; the padding surrounds the row.
 */
public class BBKCountIndicator extends View {
    private Drawable activeIndicator;
    private Drawable normalIndicator;
    private int count;
    private int current;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public BBKCountIndicator(Context context) {
        this(context, null);
    }

    public BBKCountIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBKCountIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActiveIndicator(Drawable drawable) {
        this.activeIndicator = drawable;
        refreshIndicator();
    }

    public void setNomalIndicator(Drawable drawable) {
        this.normalIndicator = drawable;
        refreshIndicator();
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        refreshIndicator();
    }

    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        setIndicatorMargin(left, top, right, bottom);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        refreshIndicator();
    }

    /** Shows count dots with the one at current active; a current out of range shows none active. */
    public void updateIndicator(int count, int current) {
        // A negative count would make the measure and draw sums negative, so it is clamped to 0;
        // current is kept as given.
        this.count = Math.max(0, count);
        this.current = current;
        refreshIndicator();
    }

    public void update(int count, int current) {
        updateIndicator(count, current);
    }

    public void updateLevel(int count, int current) {
        updateIndicator(count, current);
    }

    public void refreshIndicator() {
        requestLayout();
        invalidate();
    }

    /**
     * The slot width is the wider of the two drawables. getIntrinsicWidth gives -1 for a drawable
     * with no intrinsic size, so the result is floored at 0. A null drawable is left out.
     */
    private int dotWidth() {
        int w = 0;
        if (activeIndicator != null) {
            w = activeIndicator.getIntrinsicWidth();
        }
        if (normalIndicator != null) {
            w = Math.max(w, normalIndicator.getIntrinsicWidth());
        }
        return Math.max(w, 0);
    }

    private int dotHeight() {
        int h = 0;
        if (activeIndicator != null) {
            h = activeIndicator.getIntrinsicHeight();
        }
        if (normalIndicator != null) {
            h = Math.max(h, normalIndicator.getIntrinsicHeight());
        }
        return Math.max(h, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        if (count > 0) {
            // Dots are separated by marginLeft plus marginRight, with no gap at either end. For
            // example, 3 dots 10 wide with margins 4 and 4 give 3*10 + 2*8 = 46, plus padding.
            // resolveSize then fits this to the parent's spec.
            width += count * dotWidth() + (count - 1) * (marginLeft + marginRight);
        }
        int height = getPaddingTop() + getPaddingBottom() + marginTop + marginBottom + dotHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = dotWidth();
        int h = dotHeight();
        int totalWidth = count > 0 ? count * w + (count - 1) * (marginLeft + marginRight) : 0;
        // The row is centred in the space between the paddings, and starts at the left padding
        // when it is wider than that space. For example, width 100, no padding and a row of 46
        // give x = 27.
        int x = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2);
        int y = getPaddingTop() + marginTop;
        for (int i = 0; i < count; i++) {
            // A null drawable leaves its slot empty, but x still advances, so the other dots keep
            // their places.
            Drawable d = i == current ? activeIndicator : normalIndicator;
            if (d != null) {
                d.setBounds(x, y, x + w, y + h);
                d.draw(canvas);
            }
            x += w + marginLeft + marginRight;
        }
    }
}
