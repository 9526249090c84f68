package version;

import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's screen-mode version helper: the level of the device's large
 * screen support, 1 for a phone and 2 from a smallest width of 600 dp (tablets, unfolded screens).
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static boolean isSupportedVersion() {
        return true;
    }

    public static int getVersionLevel() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }
}
