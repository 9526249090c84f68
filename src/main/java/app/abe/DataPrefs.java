/*
 * Provides the data key-value store behind WebsitePrefs, opened under the same name as the legacy
 * preferences file it imports once.
 */
package app.abe;

import com.vivo.website.core.ui.base.BaseApplication;
import app.log.LazySingleton;

public class DataPrefs extends KeyValueStore {

    private static LazySingleton<DataPrefs> instanceHolder = new LazySingleton<DataPrefs>() {
        @Override
        protected DataPrefs create() {
            return new DataPrefs();
        }
    };

    private DataPrefs() {
        importLegacy(BaseApplication.getInstance(), "com.vivo.website.data_preferences");
    }

    public static DataPrefs getInstance() {
        return instanceHolder.get();
    }
}
