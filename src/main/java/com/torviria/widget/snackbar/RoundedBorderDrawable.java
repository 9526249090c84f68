/*
 * Draws a rounded-rectangle background with a border by painting two rounded rectangles over the
 * drawable's current bounds. The whole area is painted in the stroke colour first, then an area
 * inset by the stroke width on every side is painted in the fill colour, so only a ring of stroke
 * colour strokeWidth pixels wide stays visible. Both shapes use the same radius with all four
 * corners rounded.
 */
package com.torviria.widget.snackbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torviria.core.utils.OrderBannerChecker;
import com.torviria.core.utils.RoundRectUtils;

class RoundedBorderDrawable extends Drawable {

    private Paint strokePaint;
    private Paint fillPaint;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;

    public RoundedBorderDrawable(int fillColor, int strokeColor, int strokeWidth, int cornerRadius) {
        // 填充颜色
        this.fillColor = fillColor;
        // 边框颜色
        this.strokeColor = strokeColor;

        // 填充背景的画笔
        fillPaint = new Paint();
        fillPaint.setColor(this.fillColor);
        // 边框画笔
        strokePaint = new Paint();
        strokePaint.setColor(this.strokeColor);

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {

        OrderBannerChecker.prepareCanvas(canvas, 0);

        // Example: bounds (0, 0, 300, 80) with strokeWidth 1 give the outer shape (0, 0, 300, 80)
        // and the inner shape (1, 1, 299, 79). The inner shape must be drawn second, or the outer
        // one would cover it.
        Rect bounds = getBounds();

        // 绘制边框

        RoundRectUtils.drawRoundRect(
                canvas,
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom, RoundRectUtils.createCorners(cornerRadius, true, true, true, true),
                strokePaint
        );

        // 绘制填充部分
        RoundRectUtils.drawRoundRect(
                canvas,
                bounds.left + strokeWidth,

                bounds.top + strokeWidth,
                bounds.right - strokeWidth,
                bounds.bottom - strokeWidth,
                RoundRectUtils.createCorners(cornerRadius, true, true, true, true),
                fillPaint
        );
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
