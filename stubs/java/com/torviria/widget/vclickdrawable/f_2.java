package com.torviria.widget.vclickdrawable;

import android.view.View;

/**
 * Stand-in for the maker UI kit's click-effect helper (called by its obfuscated name):
 * k(view) gives a view the press highlight, i(view) takes it away again.
 */
public final class f_2 {
    private f_2() {
    }

    public static void k(View view) {
        if (view == null) {
            return;
        }
        view.setClickable(true);
        view.setBackground(new ClickDrawable(view.getContext()));
    }

    public static void i(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() instanceof ClickDrawable) {
            view.setBackground(null);
        }
        if (view.getForeground() instanceof ClickDrawable) {
            view.setForeground(null);
        }
    }
}
