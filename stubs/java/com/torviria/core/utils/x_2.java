package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker UI kit's rounded-corner drawable (called by its obfuscated name):
 * a solid colour in a rounded rectangle; m(radius, tl, tr, br, bl) picks which corners round.
 */
public class x_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomRight = true;
    private boolean bottomLeft = true;

    public x_2(float radius, int color) {
        this.radius = radius;
        paint.setColor(color);
    }

    public x_2 m(float radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.radius = radius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        invalidateSelf();
        return this;
    }

    /** Sets the fill colour. */
    public void j(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Sets the radius of the rounded corners. */
    public void p(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        float[] radii = {
                topLeft ? radius : 0, topLeft ? radius : 0,
                topRight ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomRight ? radius : 0,
                bottomLeft ? radius : 0, bottomLeft ? radius : 0};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
