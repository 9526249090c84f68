/*
 * An image view whose height follows its drawable's aspect ratio at the width the parent offers.
 * It falls back to normal image-view measuring when there is no drawable or the drawable lacks a
 * positive intrinsic size.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * @description:此View没有限制，通过图片的大小适配
 */
public class WithoutRestrainImageView extends AppCompatImageView {

    public WithoutRestrainImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WithoutRestrainImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The spec size is taken whatever the mode. For example, width 1000 with a 300 by 100
            // drawable gives ceil(1000*100/300) = ceil(333.3) = 334.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
