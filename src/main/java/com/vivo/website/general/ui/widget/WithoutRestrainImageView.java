/*
 * Sizes an image view so its height follows the drawable's aspect ratio at the width the parent
 * offers, and falls back to ImageView's own measuring when there is no drawable or it reports no
 * positive size.
 */
package com.vivo.website.general.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽度和图片宽高比计算高度的ImageView
 */
public class WithoutRestrainImageView extends AppCompatImageView {
    public WithoutRestrainImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WithoutRestrainImageView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        // Without a drawable or its size there is no ratio, so default measuring applies.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The spec size is used whatever the measure mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up: a 1080 width with a 400x300 drawable gives ceil(1080 * 300 / 400) = 810.
        int height = (int) Math.ceil(width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

        setMeasuredDimension(width, height);

    }
}
