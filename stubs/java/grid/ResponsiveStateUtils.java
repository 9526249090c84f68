package grid;

import android.content.Context;

import app.grid.ResponsiveState;
import responsive.ArrayUtils;

/** Stand-in for the maker UI kit's lookup of a window's current responsive state. */
public final class ResponsiveStateUtils {
    private ResponsiveStateUtils() {
    }

    public static ResponsiveState getResponsiveState(Context context) {
        return context == null ? null : ArrayUtils.createResponsiveState(context);
    }
}
