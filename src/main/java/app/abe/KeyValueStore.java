/*
 * Wraps one MMKV store and adds a one-time import from Android SharedPreferences. A subclass
 * constructor must call initStore or importLegacy first, because until then the store field is
 * null and every accessor fails. Getters and setters pass straight through to MMKV. An is_import
 * flag kept inside each store records whether the import has run.
 */
package app.abe;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class KeyValueStore {

    private MMKV store;

    /**
     * Non-null only on an instance that ran the import; clearAll uses it to wipe the legacy file
     * as well.
     */
    private SharedPreferences legacyPrefs;

    protected KeyValueStore() {
    }

    public void clearAll() {
        this.store.clearAll();
        // legacyPrefs is set only when this instance ran the legacy import. Clearing MMKV also
        // drops the "is_import" flag, so it is written back to keep a later initStore from importing again.
        this.store.putBoolean("is_import", true);
        if (this.legacyPrefs != null) {
            this.legacyPrefs.edit().clear().apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.store.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.store.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.store.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.store.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.store.getStringSet(key, defaultValue);
    }

    /**
     * Uses the same name for the MMKV store and the SharedPreferences file.
     */
    protected void importLegacy(Context context, String storeId) {
        initStore(context, storeId, storeId);
    }

    /**
     * storeId names the MMKV store and legacyName names the SharedPreferences file to copy from;
     * the two may differ, as they do in CorePrefs.
     */
    protected void initStore(Context context, String storeId, String legacyName) {
        this.store = MMKV.mmkvWithID(storeId);
        // The legacy SharedPreferences are copied into MMKV only once per store.
        if (!this.store.getBoolean("is_import", false)) {
            this.legacyPrefs = context.getSharedPreferences(legacyName, Context.MODE_PRIVATE);
            this.store.importFromSharedPreferences(this.legacyPrefs);
            this.store.putBoolean("is_import", true);
        }
    }

    public void putBoolean(String key, boolean value) {
        this.store.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        this.store.putInt(key, value);
    }

    public void putLong(String key, long value) {
        this.store.putLong(key, value);
    }

    public void putString(String key, String value) {
        this.store.putString(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        this.store.putStringSet(key, value);
    }

    /**
     * Checking contains first makes removing an absent key a no-op.
     */
    public void remove(String key) {
        if (this.store.contains(key)) {
            this.store.remove(key);
        }
    }
}
