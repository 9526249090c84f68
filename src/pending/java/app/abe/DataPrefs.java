package app.abe;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.SingletonHolder;

/**
 * Singleton whose MMKV id and legacy file share one name, so the import copies that file.
 */
public class DataPrefs extends KeyValueStore {

    private static SingletonHolder<DataPrefs> instanceHolder = new SingletonHolder<DataPrefs>() {
        @Override
        protected DataPrefs create() {
            return new DataPrefs();
        }
    };

    private DataPrefs() {
        importLegacy(BaseApplication.getContext(), "com.vivo.website.data_preferences");
    }

    public static DataPrefs getInstance() {
        return instanceHolder.get();
    }
}
