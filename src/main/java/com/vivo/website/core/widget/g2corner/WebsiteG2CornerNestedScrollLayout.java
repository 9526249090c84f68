/*
 * Clips a nested-scroll layout to a rounded rectangle through its view outline. The radius comes
 * from the WebsiteG2Corner corner attribute or from setCornerRadius. onSizeChanged caches the
 * measured size, and the outline provider reads that size and the radius each time the outline is
 * queried.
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

import com.torviria.core.utils.b;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.general.core.R;

import app.view.corner.CornerUtil;

public class WebsiteG2CornerNestedScrollLayout extends NestedScrollLayout {
    /**
     * Written only by onSizeChanged and read by the outline provider; both stay 0 until the first
     * size change.
     */
    private int measuredWidth;
    private int measuredHeight;
    private float cornerRadius;

    public WebsiteG2CornerNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readCornerAttributes(attrs);
    }

    public WebsiteG2CornerNestedScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readCornerAttributes(attrs);
    }

    /**
     * A null attrs or a missing attribute leaves the radius at 0. A radius read here takes effect
     * only at the first positive size change, because the constructors never call updateOutline.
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
     * A radius of 0 or less turns clipping off and removes the provider. Otherwise, when b.s() is
     * true, the rounded rectangle is set only if b.t returns false; when it is false, the
     * rectangle is always set.
     */
    private void updateOutline() {
        if (cornerRadius > 0f) {
            setClipToOutline(true);

            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (b.s()){
                        if (!b.t(outline, 0, 0, measuredWidth, measuredHeight, cornerRadius, WebsiteG2CornerNestedScrollLayout.this)) {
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
        if (measuredWidth > 0 && measuredHeight > 0) {
            updateOutline();
        }
    }

    /**
     * The value is used as given, with no CornerUtil scaling. Before layout, the outline uses a 0
     * by 0 size until onSizeChanged rebuilds it.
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
