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

    public void setSolidColor(int color) {
        setColor(color);
    }
}
