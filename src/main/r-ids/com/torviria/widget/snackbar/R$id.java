/*
 * Holds integer resource identifiers for view ids, including the message and action views that
 * buildSnackbar looks up.
 */
package com.torviria.widget.snackbar;

public final class R$id {
    public static int fade = 2131296798;
    public static int slide = 2131297765;
    public static int vsnackbar_action = 2131298072;
    public static int vsnackbar_text = 2131298073;

    private R$id() {
    }
}
