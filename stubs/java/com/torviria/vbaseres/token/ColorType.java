package com.torviria.vbaseres.token;

/**
 * Stand-in for the maker UI kit's colour tokens that pick an icon's tint group.
 */
public final class ColorType {
    public static final int ICON_G2 = 2;
    public static final int ICON_G5 = 5;
    public static final int ICON_G6 = 6;

    private ColorType() {
    }
}
