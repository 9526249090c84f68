package com.torviria.core.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the maker UI kit's rounded rectangle drawable: a rectangle GradientDrawable
 * (fill, stroke and corner radii as GradientDrawable has them).
 */
public class RoundRectDrawable extends GradientDrawable {
    public RoundRectDrawable() {
        setShape(RECTANGLE);
    }

    public RoundRectDrawable(int cornerRadius, int solidColor, int strokeColor, int strokeWidth) {
        this();
        setCornerRadius(cornerRadius);
        setColor(solidColor);
        setStroke(strokeWidth, strokeColor);
    }

    /** Elliptical corners; a negative radius leaves the corners as they are. */
    public void setRadiusXY(int radiusX, int radiusY) {
        if (radiusX >= 0 && radiusY >= 0) {
            setCornerRadii(new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
        }
    }

    public void setFillColor(android.content.res.ColorStateList colors) {
        setColor(colors);
    }

    public void setSolidColor(int color) {
        setColor(color);
    }
}
