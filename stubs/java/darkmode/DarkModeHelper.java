package darkmode;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the maker UI kit's dark mode check: the configuration's night mode. */
public final class DarkModeHelper {
    private DarkModeHelper() {
    }

    public static boolean isDarkMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
