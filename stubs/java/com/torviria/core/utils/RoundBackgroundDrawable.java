package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's rounded background drawable: the kit's rounded rectangle
 * (solid colour, corner radii as GradientDrawable has them).
 */
public class RoundBackgroundDrawable extends RoundRectDrawable {
}
