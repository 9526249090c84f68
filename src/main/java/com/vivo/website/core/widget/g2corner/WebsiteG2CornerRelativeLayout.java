/*
 * Gives a RelativeLayout rounded corners by clipping it to its outline. The view's size, cached on
 * each size change, and the corner radius together shape the rounded rectangle that a
 * ViewOutlineProvider reports. A zero or negative radius removes the clipping altogether.
 */
package com.vivo.website.core.widget.g2corner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torviria.core.utils.b;
import com.vivo.website.general.core.R;

import app.view.corner.CornerUtil;

public class WebsiteG2CornerRelativeLayout extends RelativeLayout {
    private int measuredWidth;
    private int measuredHeight;
    /**
     * The radius is read from the corner attribute through CornerUtil.scaleByCornerLevel, or set
     * directly. Clipping is on only while it is above 0.
     */
    private float cornerRadius;

    public WebsiteG2CornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readCornerAttributes(attrs);
    }

    public WebsiteG2CornerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readCornerAttributes(attrs);
    }

    /**
     * The TypedArray is recycled right after the single read. If no attribute set is given, the
     * radius stays at its default of 0 and the layout is not clipped.
     */
    private void readCornerAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WebsiteG2Corner);
            float original = ta.getDimension(R.styleable.WebsiteG2Corner_corner, 0f);
            cornerRadius = CornerUtil.INSTANCE.scaleByCornerLevel(original);
            ta.recycle();
        }
    }

    /**
     * The provider is replaced on every call and invalidateOutline makes the view ask it again. If
     * b.s() is true and b.t returns true, this code sets no rectangle on the outline.
     */
    private void updateOutline() {
        if (cornerRadius > 0f) {
            setClipToOutline(true);

            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (b.s()){
                        if (!b.t(outline, 0, 0, measuredWidth, measuredHeight, cornerRadius, WebsiteG2CornerRelativeLayout.this)) {
                            outline.setRoundRect(0, 0, measuredWidth, measuredHeight, cornerRadius);
                        }
                    } else {
                        outline.setRoundRect(0, 0, measuredWidth, measuredHeight, cornerRadius);
                    }
                }
            });

            invalidateOutline();
        } else {
            setClipToOutline(false);
            setOutlineProvider(null);
        }
    }


    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        // A zero width or height skips the update, so the outline stays as it was until a positive
        // size arrives.
        if (measuredWidth > 0 && measuredHeight > 0) {
            updateOutline();
        }
    }

    /**
     * An equal value returns early with no redraw. Changing the radius from 5 to 0, for example,
     * turns off clipping and then invalidates the view.
     */
    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            updateOutline();

            invalidate();
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
