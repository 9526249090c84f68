package overscroll;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the maker UI kit's edge-glow switch: the platform glow is shown when over-scroll
 * is allowed, so enabling sets OVER_SCROLL_ALWAYS and disabling OVER_SCROLL_NEVER.
 */
public final class OverScrollCompat {
    private OverScrollCompat() {
    }

    public static boolean setEdgeGlowEnabled(Context context, View view, boolean enabled) {
        if (view == null) {
            return false;
        }
        view.setOverScrollMode(enabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        return true;
    }
}
