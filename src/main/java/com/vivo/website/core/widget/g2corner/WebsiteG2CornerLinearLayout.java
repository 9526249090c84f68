/*
 * A LinearLayout that clips itself to rounded corners across its full bounds. The radius comes
 * from the WebsiteG2Corner corner attribute, scaled by CornerUtil, or from setCornerRadius.
 * onSizeChanged records the measured size and rebuilds the outline once both sides are positive. A
 * positive radius enables outline clipping; a radius of zero or less clears both the clipping and
 * the provider.
 */
package com.vivo.website.core.widget.g2corner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.view.corner.CornerUtil;

import com.torviria.core.utils.b;
import com.vivo.website.general.core.R;

/**
 * @description:官网2.0标准圆角规范布局
 */
public class WebsiteG2CornerLinearLayout extends LinearLayout {

    /**
     * XML values pass through scaleByCornerLevel, while setCornerRadius keeps its argument
     * unscaled.
     */
    private float cornerRadius;

    private int viewHeight;

    private int viewWidth;

    public WebsiteG2CornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readCornerAttributes(attrs);
    }

    public WebsiteG2CornerLinearLayout(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readCornerAttributes(attrs);
    }

    private void updateClipOutline() {
        if (cornerRadius > 0) {
            setClipToOutline(true);
            // A fresh provider is created on each call, and it reads width, height and radius when
            // the outline is requested.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // When b.s() is true, b.t may fill the outline. If b.t returns false, or b.s()
                    // is false, a rounded rectangle over the whole view is used instead.
                    if (b.s()) {
                        boolean created = b.t(outline, 0, 0, viewWidth,
                                viewHeight,
                                cornerRadius,
                                WebsiteG2CornerLinearLayout.this);
                        if (!created) {
                            outline.setRoundRect(0, 0, viewWidth, viewHeight, cornerRadius);
                        }
                    } else {
                        outline.setRoundRect(0, 0, viewWidth, viewHeight, cornerRadius);
                    }
                }
            });
            // Asks the framework to query the provider again with the current fields.
            this.invalidateOutline();
        } else {
            setClipToOutline(false);
            setOutlineProvider(null);
        }
    }

    private void readCornerAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.WebsiteG2Corner);
            float cornerRadius = a.getDimension(R.styleable.WebsiteG2Corner_corner, 0);
            this.cornerRadius = CornerUtil.INSTANCE.scaleByCornerLevel(cornerRadius);
            a.recycle();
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
        // Reads the measured size rather than the w and h arguments.
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Outline work waits until both measured sides are positive.
        if (viewWidth > 0 && viewHeight > 0) {
            updateClipOutline();
        }
    }

    public void setCornerRadius(float cornerRadius) {
        // Setting the same value does nothing; any change rebuilds the provider and redraws the
        // view.
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            updateClipOutline();
            invalidate();
        }
    }
}
