/*
 * Holds the attribute array used to read VSnackbarLayout attributes, together with the position of
 * each attribute inside that array.
 */
package com.torviria.widget.snackbar;

public final class R$styleable {
    public static int VSnackbarLayout_actionTextColorAlpha = 1;
    public static int VSnackbarLayout_android_maxWidth = 0;
    public static int VSnackbarLayout_backgroundOverlayColorAlpha = 2;
    public static int VSnackbarLayout_maxActionInlineWidth = 3;
    public static int VSnackbarLayout_snackBarAnimationMode = 4;
    public static int VSnackbarLayout_snackbarButtonStyle = 5;
    public static int VSnackbarLayout_snackbarElevation = 6;
    public static int VSnackbarLayout_snackbarTextStyle = 7;
    /**
     * Each VSnackbarLayout_ index is a position in this array. For example, index 1 holds the same
     * value as R$attr.actionTextColorAlpha and index 7 the same as R$attr.snackbarTextStyle, and
     * the entries are in ascending order.
     */
    public static int[] VSnackbarLayout = {
            16843039,
            2130968627,
            2130968678,
            2130969623,
            2130969962,
            2130969963,
            2130969964,
            2130969966,
    };

    private R$styleable() {
    }
}
