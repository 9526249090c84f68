package tips.sdk.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the maker's Tips SDK config: reads the values the Tips app publishes as its
 * application meta-data (its server hosts), by key.
 */
public final class TipsConfig {
    private static final TipsConfig INSTANCE = new TipsConfig();
    private Context context;

    public static TipsConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getConfigValue(String key, String defValue, String pkgName) {
        if (context == null) {
            return defValue;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defValue : String.valueOf(value);
        } catch (Exception e) {
            return defValue;
        }
    }
}
