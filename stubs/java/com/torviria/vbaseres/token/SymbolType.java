package com.torviria.vbaseres.token;

/**
 * Stand-in for the maker UI kit's symbol tokens: which widget an icon is drawn for.
 */
public final class SymbolType {
    public static final int VTOOLBAR_ICON = 1;
    public static final int VTOOLBAR_EMPHASIZE_ICON = 2;
    public static final int VLISTITEM_ARROW = 3;
    public static final int VSEARCHVIEW_ICON = 4;
    public static final int VBANNERTIP_CLOSE = 5;

    private SymbolType() {
    }
}
