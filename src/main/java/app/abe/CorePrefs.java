/*
 * Provides the single core key-value store behind AppPrefs. Construction opens the core MMKV store
 * and imports the data preferences file into it once. It then moves a nonzero visitor model time
 * out of DataPrefs and zeroes the value there.
 */
package app.abe;

import com.vivo.website.core.ui.base.BaseApplication;
import app.log.LazySingleton;

public class CorePrefs extends KeyValueStore {

    private static LazySingleton<CorePrefs> instanceHolder = new LazySingleton<CorePrefs>() {
        @Override
        protected CorePrefs create() {
            return new CorePrefs();
        }
    };

    private CorePrefs() {
        // The store id differs from the legacy file name, so the data preferences file is copied
        // into a separate core store.
        initStore(BaseApplication.getInstance(), "com.vivo.website.data_core_preferences", "com.vivo.website.data_preferences");
        // Moves the visitor model time from the data store into this store.
        long visitorModelTime = DataPrefs.getInstance().getLong("com.vivo.website.KEY_VISITOR_MODEL_TIME", 0L);
        // Calling DataPrefs.getInstance here means building CorePrefs also builds DataPrefs.
        if (visitorModelTime > 0) {
            putLong("com.vivo.website.KEY_VISITOR_MODEL_TIME", visitorModelTime);
            DataPrefs.getInstance().putLong("com.vivo.website.KEY_VISITOR_MODEL_TIME", 0L);
        }
    }

    public static CorePrefs getInstance() {
        return instanceHolder.get();
    }
}
