package common;

import android.content.Context;

/**
 * Stand-in for the maker's common utility library, which the application starts with its
 * context; the library's own work is not part of this app.
 */
public final class ArrayUtils {
    private static Context appContext;

    private ArrayUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
