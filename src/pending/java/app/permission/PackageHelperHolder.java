/*
 * Lazily creates one shared PackageHelper under a lock and returns it on every later call.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackageHelperHolder {

    private static PackageHelperHolder INSTANCE = new PackageHelperHolder();

    @Nullable
    private PackageHelper helper = null;

    @NonNull
    public static PackageHelper from(@NonNull Context context) {
        return INSTANCE.getOrCreate(context);
    }

    @NonNull
    public final synchronized PackageHelper getOrCreate(@NonNull Context context) {
        if (helper == null) {
            // Prefers the application context when one exists. Later calls ignore their context
            // argument.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            helper = new PackageHelper(appContext);
        }
        return helper;
    }
}
