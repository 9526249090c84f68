/*
 * Persists the SDK's switches, limits, delays, fusing records and raw config string in one private
 * SharedPreferences file, with one key per setting. A single instance, created on the first
 * getInstance call, opens the file through the application held by TurboConfig, so that
 * application must be set before anything here is used. Writers go through small typed helpers
 * that end with apply, and readers go through matching helpers. Several numeric settings are
 * clamped on write, on read or both, so a value stored without a clamp is still forced into range
 * when it is read back.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.init.TurboConfig;

class ConfigPrefs {
    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialisation makes that construction happen once even across threads.
     */
    private static class InstanceHolder {
        private static final ConfigPrefs instance = new ConfigPrefs();
    }

    /**
     * Assigned once, in the constructor through initPrefs.
     */
    private SharedPreferences prefs;

    private ConfigPrefs() {
        initPrefs();
    }

    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the new value before it reaches storage.
        editor.apply();
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void saveLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void saveStringSet(String key, Set<String> set) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    private boolean getBoolean(String key, boolean defValue) {
        // Throws instead of returning the default when the file was never opened; the extra
        // Throwable is attached as the cause.
        if (prefs == null) throw new RuntimeException("SharedPreferences is not init", new Throwable());
        return prefs.getBoolean(key, defValue);
    }

    public static ConfigPrefs getInstance() {
        return InstanceHolder.instance;
    }

    private int getInt(String key, int defValue) {
        if (prefs == null) throw new RuntimeException("SharedPreferences is not init", new Throwable());
        return prefs.getInt(key, defValue);
    }

    private long getLong(String key, long defValue) {
        if (prefs == null) throw new RuntimeException("SharedPreferences is not init", new Throwable());
        return prefs.getLong(key, defValue);
    }

    private String getString(String key, String defValue) {
        if (prefs == null) throw new RuntimeException("SharedPreferences is not init", new Throwable());
        return prefs.getString(key, defValue);
    }

    private Set<String> getStringSet(String key, Set<String> defValue) {
        if (prefs == null) throw new RuntimeException("SharedPreferences is not init", new Throwable());
        return prefs.getStringSet(key, defValue);
    }

    private void initPrefs() {
        // The file name is fixed, so every key in this class lives in the same private file.
        prefs = TurboConfig.getInstance().application.getSharedPreferences("com.vivo.turbo.configsp", Context.MODE_PRIVATE);
    }

    protected boolean isUseTemplateInPush() {
        return getBoolean("IS_USE_TEMPLATE_IN_PUSH", false);
    }

    protected boolean isUseTurbo() {
        return getBoolean("IS_USE_TURBO", false);
    }

    protected boolean isWebViewPrepare() {
        return getBoolean("IS_WEBVIEW_PREPARE", false);
    }

    protected void setErrorLimitForever(int limit) {
        saveInt("ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING", limit);
    }

    protected void setErrorLimit(int limit) {
        saveInt("ERROR_LIMIT_COUNT_FOR_FUSING", limit);
    }

    protected void setFusingTemporaryRecord(Set<String> records) {
        // Setter and getter share this exact key string; changing it in one place would make
        // getFusingTemporaryRecord miss records saved under the old key.
        saveStringSet("FUSING_TEMPORARY_RECOND", records);
    }

    protected void setInitDelay(long delay) {
        saveLong("INIT_DELAY", delay);
    }

    protected void setCloseStaticResForever(boolean stop) {
        saveBoolean("CLOSE_STATIC_RES_FOREVER", stop);
    }

    protected void setCloseTurboForeverV2(boolean stop) {
        saveBoolean("CLOSE_TURBO_FOREVER_V2", stop);
    }

    protected void setShowAllLog(boolean show) {
        saveBoolean("IS_SHOW_ALL_LOG", show);
    }

    protected void setUsePreLoad(boolean use) {
        saveBoolean("IS_USE_PRE_LOAD", use);
    }

    protected void setUseStaticResPack(boolean use) {
        saveBoolean("IS_USE_STATIC_RES_PACK", use);
    }

    protected void setUseSyncLoad(boolean use) {
        saveBoolean("IS_USE_SYNC_LOAD", use);
    }

    protected void setUseTemplate(boolean use) {
        saveBoolean("IS_USE_TEMPLATE", use);
    }

    protected void setUseTemplateInPush(boolean use) {
        saveBoolean("IS_USE_TEMPLATE_IN_PUSH", use);
    }

    protected void setUseTurbo(boolean use) {
        saveBoolean("IS_USE_TURBO", use);
    }

    protected void setWebViewPrepare(boolean prepare) {
        saveBoolean("IS_WEBVIEW_PREPARE", prepare);
    }

    protected void setSyncLoadMemLimit(int limit) {
        // Floor of 6, matched by the same floor in getSyncLoadMemLimit; a limit of 4 is stored as
        // 6.
        if (limit < 6) {
            limit = 6;
        }
        saveInt("SYNC_LOAD_MEM_LIMIT", limit);
    }

    protected void setSyncLoadSystemLimit(int limit) {
        // Floor of 24, compared with Build.VERSION.SDK_INT in ConfigStore.isUseSyncLoad; a limit
        // of 21 is stored as 24, so any SDK below 24 fails that check.
        if (limit < 24) {
            limit = 24;
        }
        saveInt("SYNC_LOAD_SYSTEM_LIMIT", limit);
    }

    protected void setTemplateCacheSizeLimit(int limit) {
        // Kept within 1..2 on both write and read: 0 is stored as 1 and 5 is stored as 2.
        if (limit < 1) {
            limit = 1;
        }
        if (limit > 2) {
            limit = 2;
        }
        saveInt("TEMPLATE_CACHE_SIZE_LIMIT", limit);
    }

    protected void setTemplateMemLimit(int limit) {
        // Same floor of 6 as the sync-load memory limit; ConfigStore.isUseTemplate compares it
        // with the memory provider's limit.
        if (limit < 6) {
            limit = 6;
        }
        saveInt("TEMPLATE_MEM_LIMIT", limit);
    }

    protected void setTemplateSystemLimit(int limit) {
        // Floor of 24, so ConfigStore.isUseTemplate is false on any SDK below 24.
        if (limit < 24) {
            limit = 24;
        }
        saveInt("TEMPLATE_SYSTEM_LIMIT", limit);
    }

    protected int getErrorLimitForever() {
        // Clamped only on read; setErrorLimitForever stores any value, so a stored 1 reads back as
        // 3.
        int limit = getInt("ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING", 3);
        return limit >= 3 ? limit : 3;
    }

    protected void setTimeLimitForeverRepeat(long limit) {
        saveLong("TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT", limit);
    }

    protected int getErrorLimit() {
        // Same read-only floor of 3 as the permanent limit; a stored 0 reads back as 3.
        int limit = getInt("ERROR_LIMIT_COUNT_FOR_FUSING", 3);
        return limit >= 3 ? limit : 3;
    }

    protected void setTimingDelay(long delay) {
        saveLong("TIMING_DELAY", delay);
    }

    protected Set<String> getFusingTemporaryRecord() {
        // A fresh empty HashSet is the default when the key is absent.
        return getStringSet("FUSING_TEMPORARY_RECOND", new HashSet<>());
    }

    protected void setTurboConfigRawResult(String result) {
        saveString("TURBO_CONFIG_RAW_RESULT", result);
    }

    protected long getInitDelay() {
        // Capped at 5000 with no lower bound: a stored 8000 reads as 5000, and 0 reads as 0.
        long delay = getLong("INIT_DELAY", 0);
        return delay > 5000 ? 5000 : delay;
    }

    protected int getSyncLoadMemLimit() {
        int limit = getInt("SYNC_LOAD_MEM_LIMIT", 6);
        return limit >= 6 ? limit : 6;
    }

    protected int getSyncLoadSystemLimit() {
        int limit = getInt("SYNC_LOAD_SYSTEM_LIMIT", 24);
        return limit >= 24 ? limit : 24;
    }

    protected int getTemplateCacheSizeLimit() {
        // Unset reads as 2, the upper end of the 1..2 range enforced below.
        int limit = getInt("TEMPLATE_CACHE_SIZE_LIMIT", 2);
        if (limit < 1) {
            limit = 1;
        }
        return limit > 2 ? 2 : limit;
    }

    protected int getTemplateMemLimit() {
        int limit = getInt("TEMPLATE_MEM_LIMIT", 6);
        return limit >= 6 ? limit : 6;
    }

    protected int getTemplateSystemLimit() {
        int limit = getInt("TEMPLATE_SYSTEM_LIMIT", 24);
        return limit >= 24 ? limit : 24;
    }

    protected long getTimeLimitForeverRepeat() {
        // Floor applied on read only; a stored 1000 reads back as 172800000.
        long limit = getLong("TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT", 172800000L);
        return limit >= 172800000 ? limit : 172800000;
    }

    protected long getTimingDelay() {
        // The default equals the floor, so the result is never below 300000; a stored 1000 reads
        // as 300000.
        return Math.max(getLong("TIMING_DELAY", 300000), 300000L);
    }

    protected String getTurboConfigRawResult() {
        // Empty string when nothing was saved; ConfigStore.getRawConfig returns this only while
        // turbo is enabled.
        return getString("TURBO_CONFIG_RAW_RESULT", "");
    }

    protected boolean isCloseStaticResForever() {
        return getBoolean("CLOSE_STATIC_RES_FOREVER", false);
    }

    protected boolean isCloseTurboForeverV2() {
        return getBoolean("CLOSE_TURBO_FOREVER_V2", false);
    }

    protected boolean isShowAllLog() {
        return getBoolean("IS_SHOW_ALL_LOG", false);
    }

    protected boolean isUsePreLoad() {
        return getBoolean("IS_USE_PRE_LOAD", false);
    }

    protected boolean isUseStaticResPack() {
        return getBoolean("IS_USE_STATIC_RES_PACK", false);
    }

    protected boolean isUseSyncLoad() {
        return getBoolean("IS_USE_SYNC_LOAD", false);
    }

    protected boolean isUseTemplate() {
        return getBoolean("IS_USE_TEMPLATE", false);
    }
}
