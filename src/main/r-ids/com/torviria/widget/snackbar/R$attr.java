/*
 * Holds integer resource identifiers for the snackbar's custom attributes as static fields, on a
 * class that its private constructor keeps from being instantiated.
 */
package com.torviria.widget.snackbar;

public final class R$attr {
    public static int actionTextColorAlpha = 2130968627;
    public static int backgroundOverlayColorAlpha = 2130968678;
    public static int maxActionInlineWidth = 2130969623;
    public static int snackBarAnimationMode = 2130969962;
    public static int snackbarButtonStyle = 2130969963;
    public static int snackbarElevation = 2130969964;
    public static int snackbarTextStyle = 2130969966;

    private R$attr() {
    }
}
