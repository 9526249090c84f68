/*
 * Holds one static int identifier for a transition resource.
 */
package com.vivo.website.general.core;

public final class R$transition {
    public static int minelin_popup_window_enter = 0x7f150000;

    /**
     * Private constructor prevents instantiation; the field is static.
     */
    private R$transition() {
    }
}
