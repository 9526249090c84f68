package badge;

import android.view.View;
import android.widget.FrameLayout;

import com.torviria.widget.vbadgedrawable.BadgeDrawable;

/**
 * Stand-in for the maker UI kit's badge attachment (as the material badge utilities do it):
 * a badge is placed at its anchor's top end corner and drawn in the anchor's overlay.
 * enabled: whether badges get their own parent frame (they do not; the overlay is used).
 */
public final class TypedArrayColorUtils {
    public static final boolean enabled = false;

    private TypedArrayColorUtils() {
    }

    public static void attachBadgeDrawable(BadgeDrawable badge, View anchor, FrameLayout parent) {
        if (badge == null || anchor == null) {
            return;
        }
        badge.updateBadgeCoordinates(anchor);
        anchor.getOverlay().add(badge);
    }

    public static void detachBadgeDrawable(BadgeDrawable badge, View anchor, FrameLayout parent) {
        if (badge == null || anchor == null) {
            return;
        }
        anchor.getOverlay().remove(badge);
    }
}
