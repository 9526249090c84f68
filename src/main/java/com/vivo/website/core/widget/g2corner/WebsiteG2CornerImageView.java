/*
 * An image view that clips to rounded corners drawn inside its padding rather than at its outer
 * edge. The radius is read from the WebsiteG2Corner corner attribute and scaled by CornerUtil, or
 * set through setCornerRadius. onSizeChanged snapshots the measured size and the four paddings,
 * then rebuilds the outline provider. The provider turns clipping on for a positive radius and off
 * otherwise.
 */
package com.vivo.website.core.widget.g2corner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.view.corner.CornerUtil;

import com.torviria.core.utils.b;
import com.vivo.website.general.core.R;

/**
 * @description:官网2.0标准圆角规范ImageView，适配padding情况：圆角只作用于padding以内的区域
 */
public class WebsiteG2CornerImageView extends AppCompatImageView {

    private int viewHeight;

    private int viewWidth;

    /**
     * Padding is captured only in onSizeChanged, so a padding change without a size change leaves
     * the outline at the old insets.
     */
    private int paddingLeftValue;

    private int paddingRightValue;

    private int paddingTopValue;

    private int paddingBottomValue;

    private float cornerRadius;

    public WebsiteG2CornerImageView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        readCornerAttributes(attrs);
    }

    public WebsiteG2CornerImageView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readCornerAttributes(attrs);
    }

    private void readCornerAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.WebsiteG2Corner);
            float cornerRadius = a.getDimension(R.styleable.WebsiteG2Corner_corner, 0);
            // Only the attribute value goes through scaleByCornerLevel; setCornerRadius stores its
            // argument as given.
            this.cornerRadius = CornerUtil.INSTANCE.scaleByCornerLevel(cornerRadius);
            a.recycle();
        }
    }

    private void updateClipOutline() {
        if (cornerRadius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (b.s()) {
                        // The bounds run from the left and top padding to the width or height
                        // minus the right and bottom padding. A 200 by 100 view with 10 padding on
                        // each side gives the rectangle (10, 10, 190, 90). b.t is tried first when
                        // b.s() is true; otherwise, or when b.t returns false, a rounded rectangle
                        // with these bounds is used.
                        boolean created = b.t(outline, paddingLeftValue, paddingTopValue,
                                viewWidth - paddingRightValue,
                                viewHeight - paddingBottomValue,
                                cornerRadius,
                                WebsiteG2CornerImageView.this);
                        if (!created) {
                            outline.setRoundRect(paddingLeftValue, paddingTopValue,
                                    viewWidth - paddingRightValue,
                                    viewHeight - paddingBottomValue,
                                    cornerRadius);
                        }
                    } else {
                        outline.setRoundRect(paddingLeftValue, paddingTopValue,
                                viewWidth - paddingRightValue,
                                viewHeight - paddingBottomValue,
                                cornerRadius);
                    }
                }
            });
            // Requests a fresh outline so the provider reads the current fields.
            this.invalidateOutline();
        } else {
            setClipToOutline(false);
            setOutlineProvider(null);
        }
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        paddingLeftValue = getPaddingLeft();
        paddingTopValue = getPaddingTop();
        paddingRightValue = getPaddingRight();
        paddingBottomValue = getPaddingBottom();
        // Unlike the layout classes in this package, this runs even when a measured side is zero.
        updateClipOutline();
    }

    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            updateClipOutline();
            invalidate();
        }
    }
}
