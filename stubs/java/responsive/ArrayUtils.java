package responsive;

import android.content.Context;
import android.content.res.Configuration;

import app.grid.GridLayoutInfo;
import app.grid.ResponsiveState;

/**
 * Stand-in for the maker UI kit's responsive helpers: the responsive state of a configuration
 * (window widths under 600dp compact, under 840dp medium, else expanded; tablets by smallest
 * width 600dp) and the expanded-mode check.
 */
public final class ArrayUtils {
    public static final int MODE_COMPACT = 0;
    public static final int MODE_MEDIUM = 1;
    public static final int MODE_EXPANDED = 2;

    private ArrayUtils() {
    }

    public static ResponsiveState createResponsiveState(Context context) {
        return createResponsiveState(context, context.getResources().getConfiguration());
    }

    public static ResponsiveState createResponsiveState(Context context, Configuration config) {
        ResponsiveState state = new ResponsiveState();
        int width = config.screenWidthDp;
        state.mode = width < 600 ? MODE_COMPACT : (width < 840 ? MODE_MEDIUM : MODE_EXPANDED);
        state.deviceType = config.smallestScreenWidthDp >= 600 ? 2 : 0;
        state.windowStatus = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 16 : 256;
        state.orientationState = state.windowStatus;
        state.screenState = state.mode;
        state.setGridInfo(new GridLayoutInfo(state.mode == MODE_COMPACT ? 4 : 8, width,
                context.getResources().getDisplayMetrics().density));
        return state;
    }

    public static boolean isExpandedMode(int mode) {
        return mode == MODE_EXPANDED;
    }
}
