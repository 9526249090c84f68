/*
 * Holds integer resource identifiers for three snackbar layout resources, on a class that cannot
 * be instantiated.
 */
package com.torviria.widget.snackbar;

public final class R$layout {
    public static int torviria_snackbar_mtrl_layout_snackbar_include_rom13_5 = 2131493243;
    public static int torviria_snackbar_mtrl_layout_snackbar_include_vos6_0 = 2131493244;
    public static int torviria_snackbar_mtrl_layout_snackbar_rom_13_5 = 2131493245;

    private R$layout() {
    }
}
