/*
 * Draws a rounded red rectangle, with a white stroke when the stroke width is above zero and a
 * centred count when the number is above zero. It draws only while visible and only once it has
 * non-empty bounds. updateBadgeCoordinates sets those bounds from the anchor's drawing rect:
 * centred on its right edge (its left edge in right-to-left layout) and hanging down from its top.
 * Each setter stores its value and invalidates. A count above maxCount reads as maxCount plus "+",
 * so 120 with the default 99 shows "99+".
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearance;

/**
 * Stand-in for the maker UI kit's badge: a red dot at the top end corner of an anchor view,
 * drawn in the anchor's overlay while visible. Its half sizes, corner radius and text helper
 * are fields of these names, as the kit's navigation bar sets them by reflection.
 */
public class BadgeDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    /** The badge style version of the kit. */
    public static final int DEFAULT_VERSION = 1;

    private final Context context;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextDrawableHelper textDrawableHelper;
    private final RectF rect = new RectF();
    private float halfBadgeHeight;
    private float halfBadgeWidth;
    private float cornerRadius;
    private int maxCount = 99;
    private int number;

    private BadgeDrawable(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        halfBadgeHeight = 4 * density;
        halfBadgeWidth = 4 * density;
        cornerRadius = 4 * density;
        backgroundPaint.setColor(0xFFF5403A);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStrokeWidth(0);
        textDrawableHelper = new TextDrawableHelper(this);
        setTextAppearance(new TextAppearance(context, R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5));
    }

    public static BadgeDrawable create(Context context) {
        return new BadgeDrawable(context);
    }

    private void setTextAppearance(TextAppearance appearance) {
        if (textDrawableHelper.getTextAppearance() == appearance) {
            return;
        }
        textDrawableHelper.setTextAppearance(appearance, context);
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setBadgeTextColor(int color) {
        textDrawableHelper.getTextPaint().setColor(color);
        invalidateSelf();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidateSelf();
    }

    /** The count the badge shows; 0 or less: a plain dot. */
    public void setNumber(int number) {
        this.number = number;
        invalidateSelf();
    }

    public int getNumber() {
        return number;
    }

    public void setBadgeRadius(int radius) {
        halfBadgeHeight = radius;
        halfBadgeWidth = radius;
        cornerRadius = radius;
        invalidateSelf();
    }

    public void setBadgeStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidateSelf();
    }

    /** Shows or hides the badge. */
    public void setVisible(boolean visible) {
        setVisible(visible, false);
        invalidateSelf();
    }

    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public int getMinimumHeight() {
        return Math.round(halfBadgeHeight * 2);
    }

    @Override
    public int getMinimumWidth() {
        return Math.round(halfBadgeWidth * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return getMinimumHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return getMinimumWidth();
    }

    /** Places the badge at the anchor's top end corner. */
    public void updateBadgeCoordinates(View anchor) {
        Rect anchorRect = new Rect();
        anchor.getDrawingRect(anchorRect);
        boolean rtl = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float centerX = rtl ? anchorRect.left : anchorRect.right;
        float centerY = anchorRect.top;
        setBounds(Math.round(centerX - halfBadgeWidth), Math.round(centerY),
                Math.round(centerX + halfBadgeWidth), Math.round(centerY + 2 * halfBadgeHeight));
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible() || getBounds().isEmpty()) {
            return;
        }
        rect.set(getBounds());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        }
        if (number > 0) {
            String text = number > maxCount ? maxCount + "+" : String.valueOf(number);
            Paint textPaint = textDrawableHelper.getTextPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public void onTextSizeChange() {
        invalidateSelf();
    }
}
