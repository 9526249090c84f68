/*
 * Static accessors for app-wide settings kept in the core key-value store: each setter writes one
 * key and each getter reads it back with a fixed default. The statement and user agreement methods
 * form a small state machine. setUserAgreementNewVersion and setStatementMainPrivacyNewVer store a
 * pending new version. setStatementMainPrivacyStatus copies that version into the agreed version
 * when consent is recorded, and isStatementMainPrivacyAgreed compares the two again on each call.
 * New-version keys default to -1 and agreed-version keys default to 0, and both values are handled
 * as special cases throughout.
 */
package app.abe;

import android.text.TextUtils;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.StatementReporter;

import java.util.HashSet;
import java.util.UUID;

public class AppPrefs {
    /**
     * Every method in this class reads and writes through this one CorePrefs instance.
     */
    private static final KeyValueStore store = CorePrefs.getInstance();

    public static boolean isCityLevelFresh() {
        // Fresh means the level was saved within 86400000 ms (24 hours) of now and the level is
        // nonzero. Because of Math.abs, a save time in the future counts as well. With no save
        // time stored, the default 0 makes the difference the whole current epoch time, so the
        // result is false. Example: saved 2 hours ago with level 3 gives true.
        return Math.abs(store.getLong("com.vivo.website.KEY_CITY_LEVEL_SAVE_TIME", 0L) - System.currentTimeMillis()) <= ((long) 86400000) && getCityLevel() != 0;
    }

    public static boolean isVisitorModelValid() {
        // Valid while the stored time is strictly under 259200000 ms (72 hours) from now, in
        // either direction. The default 0 keeps this false until setVisitorModelTime is called.
        return Math.abs(store.getLong("com.vivo.website.KEY_VISITOR_MODEL_TIME", 0) - System.currentTimeMillis()) < ((long) 259200000);
    }

    public static boolean isCountryTipsShown() {
        return store.getBoolean("com.vivo.website.KEY_COUNTRY_TIPS", false);
    }

    /**
     * The open id and the token are written as two separate puts and are read back by
     * getThirdSignOpenId and getThirdSignToken.
     */
    public static void setThirdSignTokens(String openId, String token) {
        KeyValueStore keyValueStore = store;
        keyValueStore.putString("com.vivo.website.KEY_THIRD_SIGN_OPENID", openId);
        keyValueStore.putString("com.vivo.website.KEY_THIRD_SIGN_VIVOTOKEN", token);
    }

    /**
     * This is the version last reported by updatePrivacyInvalidVersions; the getter returns -1
     * when nothing has been recorded.
     */
    public static void setAbeReportPrivacyTermVer(int version) {
        store.putInt("KEY_ABE_REPORT_PRIVACY_TERM_VER", version);
    }

    /**
     * This is the user agreement counterpart of setAbeReportPrivacyTermVer, also written by
     * updatePrivacyInvalidVersions.
     */
    public static void setAbeReportUserAgreementVersion(int version) {
        store.putInt("KEY_ABE_REPORT_USER_AGREEMENT_VERSION", version);
    }

    public static void setAppNewUpgrade(boolean value) {
        store.putBoolean("com.vivo.website.KEY_APP_NEW_UPGRADE", value);
    }

    public static void setAppUpgradeNotifyTime(long time) {
        store.putLong("com.vivo.website.KEY_APP_UPGRADE_NOTIFY_TIME", time);
    }

    public static void setAutoUpgradeSwitch(boolean value) {
        store.putBoolean("KEY_AUTO_UPGRADE_SWITCH", value);
    }

    /**
     * isCityLevelFresh compares this value with System.currentTimeMillis.
     */
    public static void setCityLevelSaveTime(long time) {
        store.putLong("com.vivo.website.KEY_CITY_LEVEL_SAVE_TIME", time);
    }

    /**
     * A level of 0 equals the getter's default and makes isCityLevelFresh false whatever the save
     * time.
     */
    public static void setCityLevel(int level) {
        store.putInt("com.vivo.website.KEY_CITY_LEVEL", level);
    }

    public static void setCountryTips(boolean value) {
        store.putBoolean("com.vivo.website.KEY_COUNTRY_TIPS", value);
    }

    public static void setExWebsiteId(String websiteId) {
        store.putString("com.vivo.website.KEY_EX_WEBSITE_ID", websiteId);
    }

    /**
     * A null argument is replaced by an empty set, so the store is never handed null.
     */
    public static void setHideNativeTitleH5Domains(HashSet<String> domains) {
        HashSet<String> domainSet = domains;
        if (domains == null) {
            domainSet = new HashSet<>();
        }
        store.putStringSet("com.vivo.website.KEY_HIDE_NATIVE_TITLE_H5_DOMAIN_LIST", domainSet);
    }

    public static void setNeedShowWebsiteNotifyDialog(boolean value) {
        store.putBoolean("com.vivo.website.KEY_IS_NEED_SHOW_WEBSITE_NOTIFY_DIALOG", value);
    }

    public static void setMemberCenterExperienceTime(long time) {
        store.putLong("com.vivo.website.KEY_MEMBER_CENTER_EXPERIENCE_TIME", time);
    }

    /**
     * Null is handled the same way as in setHideNativeTitleH5Domains.
     */
    public static void setNeedImmersiveH5Domains(HashSet<String> domains) {
        HashSet<String> domainSet = domains;
        if (domains == null) {
            domainSet = new HashSet<>();
        }
        store.putStringSet("com.vivo.website.KEY_NEED_IMMERSIVE_H5_DOMAIN_LIST", domainSet);
    }

    public static void setNotifyDialogShowTime(long time) {
        store.putLong("com.vivo.website.KEY_NOTIFY_DIALOG_SHOW_TIME", time);
    }

    public static void setSelectCountryCode(String countryCode) {
        store.putString("com.vivo.website.KEY_SELECT_COUNTRY_CODE", countryCode);
    }

    /**
     * Both arguments are unboxed, so neither may be null. The old status is read before it is
     * overwritten so that reporting happens only on a change from not agreed to agreed. Agreeing
     * copies the pending new versions into the agreed versions and stamps the agree time.
     * Disagreeing only stores false and leaves the versions alone. If a new version is still
     * unset, -1 is copied, and updatePrivacyInvalidVersions later replaces it.
     */
    public static void setStatementMainPrivacyStatus(Boolean agreed, Boolean reportPrivacy) {
        KeyValueStore keyValueStore = store;
        boolean oldAgreed = keyValueStore.getBoolean("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS", false);
        keyValueStore.putBoolean("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS", agreed.booleanValue());
        LogUtils.info("SharedPreferenceCoreUtils", "setStatementMainPrivacyStatus, bool=" + agreed + " oldResult=" + oldAgreed);
        if (agreed.booleanValue()) {
            LogUtils.info("SharedPreferenceCoreUtils", "setStatementMainPrivacyStatus, newVer=" + getUserAgreementNewVersion());
            setUserAgreementVersion(getUserAgreementNewVersion());
            setStatementMainPrivacyVer(getStatementMainPrivacyNewVer());
            setStatementMainPrivacyAgreeTime(System.currentTimeMillis());
        }
        // Example: stored false and agreed true sends the first report, and the second too when
        // reportPrivacy is true. Stored true and agreed true again refreshes the versions but
        // reports nothing.
        if (oldAgreed != agreed.booleanValue() && agreed.booleanValue()) {
            LogUtils.info("SharedPreferenceCoreUtils", "setStatementMainPrivacyStatus, oldResult != bool");
            StatementReporter.report(agreed, 10880, getUserAgreementNewVersion());
            if (reportPrivacy.booleanValue()) {
                StatementReporter.report(agreed, 10800, getStatementMainPrivacyNewVer());
            }
        }
    }

    public static void setStatementMainPrivacyAgreeTime(long time) {
        store.putLong("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_AGREE_TIME", time);
    }

    public static void setStatementMainPrivacyNewVer(int version) {
        LogUtils.info("SharedPreferenceCoreUtils", "setStatementMainPrivacyStatusNewVer, newVersion=" + version);
        store.putInt("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_NEW_VER", version);
    }

    public static void setStatementMainPrivacyVer(int version) {
        LogUtils.info("SharedPreferenceCoreUtils", "setStatementMainPrivacyStatusNewVer, ver=" + version);
        store.putInt("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_VER", version);
    }

    public static void setAppUpgradeCurVersionCode(int versionCode) {
        // The previous code is read first so the event is sent only when the value changes; the
        // event name is the key itself. Example: stored 0 by default, set 120 sends the event;
        // setting 120 again sends none.
        int appUpgradeCurVersionCode = getAppUpgradeCurVersionCode();
        store.putInt("com.vivo.website.KEY_APP_UPGRADE_CUR_VERSION_CODE", versionCode);
        if (appUpgradeCurVersionCode != versionCode) {
            LocalBroadcastEventBus.getInstance().send("com.vivo.website.KEY_APP_UPGRADE_CUR_VERSION_CODE");
        }
    }

    public static void setUserAgreementNewVersion(int version) {
        LogUtils.info("SharedPreferenceCoreUtils", "setUserAgreementStatusNewVersion, newVersion=" + version);
        store.putInt("com.vivo.website.USER_AGREEMENT_STATUS_NEW_VERSION", version);
    }

    public static void setUserAgreementVersion(int version) {
        LogUtils.info("SharedPreferenceCoreUtils", "setUserAgreementStatusVersion, version=" + version);
        store.putInt("com.vivo.website.USER_AGREEMENT_STATUS_VERSION", version);
    }

    public static boolean isCanUseWebsiteId() {
        return store.getBoolean("KEY_CAN_USE_WEBSITE_ID", false);
    }

    /**
     * isVisitorModelValid reads this value, and the CorePrefs constructor moves a nonzero value
     * for this key here from DataPrefs.
     */
    public static void setVisitorModelTime(long time) {
        store.putLong("com.vivo.website.KEY_VISITOR_MODEL_TIME", time);
    }

    /**
     * The keys are overwritten with empty strings rather than removed; both getters default to an
     * empty string, so reads look the same either way.
     */
    public static void clearThirdSignTokens() {
        KeyValueStore keyValueStore = store;
        keyValueStore.putString("com.vivo.website.KEY_THIRD_SIGN_OPENID", "");
        keyValueStore.putString("com.vivo.website.KEY_THIRD_SIGN_VIVOTOKEN", "");
    }

    /**
     * Repairs agreed versions that hold a marker value, handling privacy and user agreement
     * independently. A 0, the agreed-version default, is simply replaced by the new version. A -1
     * is stored by setStatementMainPrivacyStatus when consent came while the new version was
     * unset. It is replaced, reported, and recorded through the ABE report setters. Example: old
     * privacy -1 and new 5 stores 5, reports 5 and records 5. Any other old value is left
     * unchanged.
     */
    public static void updatePrivacyInvalidVersions(int oldPrivacyVersion, int newPrivacyVersion, int oldUserAgreementVersion, int newUserAgreementVersion) {
        LogUtils.info("SharedPreferenceCoreUtils", "updatePrivacyInvalidOldVer, oldPrivacyVersion=" + oldPrivacyVersion + ", newPrivacyVersion" + newPrivacyVersion + ", oldUserAgreementVer=" + oldUserAgreementVersion + ",newUserAgreementVer" + newUserAgreementVersion);
        if (oldPrivacyVersion == -1 || oldPrivacyVersion == 0) {
            setStatementMainPrivacyVer(newPrivacyVersion);
            if (oldPrivacyVersion == -1) {
                StatementReporter.report(true, 10800, newPrivacyVersion);
                setAbeReportPrivacyTermVer(newPrivacyVersion);
            }
        }
        if (oldUserAgreementVersion == -1 || oldUserAgreementVersion == 0) {
            setUserAgreementVersion(newUserAgreementVersion);
            if (oldUserAgreementVersion == -1) {
                StatementReporter.report(true, 10880, newUserAgreementVersion);
                setAbeReportUserAgreementVersion(newUserAgreementVersion);
            }
        }
    }

    public static int getAbeReportPrivacyTermVer() {
        return store.getInt("KEY_ABE_REPORT_PRIVACY_TERM_VER", -1);
    }

    public static int getAbeReportUserAgreementVersion() {
        return store.getInt("KEY_ABE_REPORT_USER_AGREEMENT_VERSION", -1);
    }

    public static boolean isAppNewUpgrade() {
        return store.getBoolean("com.vivo.website.KEY_APP_NEW_UPGRADE", false);
    }

    public static long getAppUpgradeNotifyTime() {
        return store.getLong("com.vivo.website.KEY_APP_UPGRADE_NOTIFY_TIME", 0L);
    }

    public static boolean isAutoUpgradeSwitch() {
        // Defaults to true, unlike the other flags here, so auto upgrade stays on until it is set
        // off.
        return store.getBoolean("KEY_AUTO_UPGRADE_SWITCH", true);
    }

    public static int getCityLevel() {
        return store.getInt("com.vivo.website.KEY_CITY_LEVEL", 0);
    }

    /**
     * The id is created lazily: a missing or empty value is replaced by a random UUID that is
     * saved, so later calls return the same id.
     */
    public static String getExWebsiteId() {
        String websiteId = store.getString("com.vivo.website.KEY_EX_WEBSITE_ID", "");
        if (TextUtils.isEmpty(websiteId)) {
            websiteId = UUID.randomUUID().toString();
            setExWebsiteId(websiteId);
        }
        return websiteId;
    }

    public static HashSet<String> getHideNativeTitleH5Domains() {
        return (HashSet) store.getStringSet("com.vivo.website.KEY_HIDE_NATIVE_TITLE_H5_DOMAIN_LIST", new HashSet());
    }

    public static long getMemberCenterExperienceTime() {
        return store.getLong("com.vivo.website.KEY_MEMBER_CENTER_EXPERIENCE_TIME", 0L);
    }

    public static HashSet<String> getNeedImmersiveH5Domains() {
        return (HashSet) store.getStringSet("com.vivo.website.KEY_NEED_IMMERSIVE_H5_DOMAIN_LIST", new HashSet());
    }

    public static long getNotifyDialogShowTime() {
        return store.getLong("com.vivo.website.KEY_NOTIFY_DIALOG_SHOW_TIME", 0L);
    }

    public static String getThirdSignOpenId() {
        return store.getString("com.vivo.website.KEY_THIRD_SIGN_OPENID", "");
    }

    public static String getSelectCountryCode() {
        return store.getString("com.vivo.website.KEY_SELECT_COUNTRY_CODE", "");
    }

    /**
     * Before deciding, this calls updatePrivacyInvalidVersions, which may rewrite stored versions
     * and send reports. The decision uses the user agreement version read before that update. A
     * stored 0 or -1 counts as agreed; any other value must equal the new version. Example: flag
     * true, version 3, new version 4 gives false; version 4 and new 4 gives true. The privacy
     * version is not compared here.
     */
    public static boolean isStatementMainPrivacyAgreed() {
        KeyValueStore keyValueStore = store;
        boolean result = false;
        boolean agreed = keyValueStore.getBoolean("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS", false);
        LogUtils.info("SharedPreferenceCoreUtils", "getStatementMainPrivacyStatus, result=" + agreed);
        if (agreed) {
            int statementMainPrivacyVer = getStatementMainPrivacyVer();
            int statementMainPrivacyNewVer = getStatementMainPrivacyNewVer();
            int userAgreementVersion = getUserAgreementVersion();
            int userAgreementNewVersion = getUserAgreementNewVersion();
            updatePrivacyInvalidVersions(statementMainPrivacyVer, statementMainPrivacyNewVer, userAgreementVersion, userAgreementNewVersion);
            if (userAgreementVersion == -1 || userAgreementVersion == 0) {
                return true;
            }
            if (userAgreementVersion == userAgreementNewVersion) {
                result = true;
            }
            return result;
        }
        LogUtils.info("SharedPreferenceCoreUtils", "getStatementMainPrivacyStatus, disAgree");
        return false;
    }

    public static long getStatementMainPrivacyAgreeTime() {
        // With no agree time stored, this returns the current time rather than 0.
        return store.getLong("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_AGREE_TIME", System.currentTimeMillis());
    }

    public static int getStatementMainPrivacyNewVer() {
        // -1 means no new privacy version has been set yet.
        return store.getInt("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_NEW_VER", -1);
    }

    public static int getStatementMainPrivacyVer() {
        // 0 means no agreed privacy version has been recorded.
        return store.getInt("com.vivo.website.STATEMENT_MAIN_PRIVACY_STATUS_VER", 0);
    }

    public static int getAppUpgradeCurVersionCode() {
        return store.getInt("com.vivo.website.KEY_APP_UPGRADE_CUR_VERSION_CODE", 0);
    }

    public static int getUserAgreementNewVersion() {
        // -1 means no new user agreement version has been set yet.
        return store.getInt("com.vivo.website.USER_AGREEMENT_STATUS_NEW_VERSION", -1);
    }

    public static int getUserAgreementVersion() {
        // 0 means no agreed user agreement version has been recorded.
        return store.getInt("com.vivo.website.USER_AGREEMENT_STATUS_VERSION", 0);
    }

    public static String getThirdSignToken() {
        return store.getString("com.vivo.website.KEY_THIRD_SIGN_VIVOTOKEN", "");
    }

    /**
     * True only when an agreed version exists (greater than 0), a new version is known (not -1)
     * and the two differ. Example: 2 and 3 gives true; 0 and 3 gives false; 2 and -1 gives false.
     */
    public static boolean isMainPrivacyStatusUpdate() {
        int statementMainPrivacyVer = getStatementMainPrivacyVer();
        int statementMainPrivacyNewVer = getStatementMainPrivacyNewVer();
        LogUtils.info("SharedPreferenceCoreUtils", "isMainPrivacyStatusUpdate, oldVer=" + statementMainPrivacyVer + ",newVer=" + statementMainPrivacyNewVer);
        return statementMainPrivacyVer > 0 && statementMainPrivacyNewVer != -1 && statementMainPrivacyVer != statementMainPrivacyNewVer;
    }

    public static boolean isNeedShowWebsiteNotifyDialog() {
        return store.getBoolean("com.vivo.website.KEY_IS_NEED_SHOW_WEBSITE_NOTIFY_DIALOG", false);
    }

    /**
     * Applies the same rule as isMainPrivacyStatusUpdate to the user agreement versions.
     */
    public static boolean isUserAgreementStatusUpdate() {
        int userAgreementVersion = getUserAgreementVersion();
        int userAgreementNewVersion = getUserAgreementNewVersion();
        LogUtils.info("SharedPreferenceCoreUtils", "isUserAgreementStatusUpdate, oldVer=" + userAgreementVersion + ",newVer=" + userAgreementNewVersion);
        return userAgreementVersion > 0 && userAgreementNewVersion != -1 && userAgreementVersion != userAgreementNewVersion;
    }
}
