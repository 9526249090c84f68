/*
 * Stores the app's feature switches, server URLs, package info for upgrades and logs, timestamps
 * and search history in the DataPrefs singleton, through static get/set pairs that each use a
 * constant or literal key. Reads return a fixed default when a key is absent, and a few getters
 * derive their result: community availability also needs a community host, the job-service delay
 * has a floor of 4, and the service-center URL default depends on the build variant. Several
 * setters read the old value before writing and post an event on LocalBroadcastEventBus only when
 * the value changed, so listeners know to read it again. Search history is kept as an indexed list
 * under a prefix: one size entry plus one entry per position, newest first, without duplicates and
 * capped at seven.
 */
package app.features;

import app.helper.NotifyUtilsKt;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.ActivityStateChecker;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.StatementReporter;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean;

import app.abe.DataPrefs;
import app.abe.WebsitePrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import app.host.ChannelUtils;
import app.host.IqooHost;
import app.host.TrackerUtils;

/**
 * Has no instance state. Every value lives in DataPrefs, so all callers share it and it survives
 * restarts.
 */
public class AppSettings {
    /**
     * Each key string is the storage key itself, so changing its text loses access to whatever was
     * already saved under the old text.
     */
    private static final String KEY_SUPPORT_GUEST_MODE = "com.vivo.website.KEY_SUPPORT_GUEST_MODE";
    // 是否支持商城
    private static final String KEY_IS_SUPPORT_STORE = "com.vivo.website.KEY_IS_SUPPORT_STORE";

    // <!-- 商品 start --
    private static final String KEY_PRODUCT_IS_ENABLE = "com.vivo.website.KEY_PRODUCT_IS_ENABLE";
    /**
     * Also used as the event name that setPriceQueryUrl posts, so listeners must match this exact
     * string.
     */
    private static final String KEY_PRICE_QUERY_URL = "com.vivo.website.KEY_PRICE_QUERY_URL";
    /**
     * Written and read as a plain string with no change event, unlike the price query URL above.
     */
    private static final String KEY_WARRANTY_POLICY_URL = "com.vivo.website.KEY_WARRANTY_POLICY_URL";
    // <!-- 商品 end --

    // <!-- 搜索 start --
    // 标记搜索入口状态
    private static final String KEY_SEARCH_ENTER_OPEN = "com.vivo.website.KEY_SEARCH_ENTER_OPEN";
    // 标记搜索历史词汇
    public static final String SEARCH_HISTORY_WORD = "com.vivo.website.SEARCH_HISTORY_WORD";
    // 标记论坛搜索历史词汇
    public static final String COMMUNITY_SEARCH_HISTORY_WORD = "com.vivo.website.COMMUNITY_SEARCH_HISTORY_WORD";
    // <!-- 搜索 end --

    // <!-- 消息模块 start --
    private static final String KEY_MESSAGE_MATCH_RESTRICT_STATE =
            "com.vivo.website.KEY_MESSAGE_MATCH_RESTRICT_STATE";
    /**
     * Public because other code reads or writes the switch by key. isMessageCenterNotifyOn uses a
     * default of true for it.
     */
    public static final String KEY_MESSAGE_CENTER_NOTIFY_ON =
            "com.vivo.website.KEY_MESSAGE_CENTER_NOTIFY_ON";    // 消息总开关状态
    /**
     * Also the event name that setMessageCenterOpen posts after every write, including writes that
     * do not change the value.
     */
    public static final String KEY_MESSAGE_CENTER_OPEN =
            "com.vivo.website.KEY_MESSAGE_CENTER_OPEN";     // 消息中心页面开/关的标志
    // 消息中心消息个数
    public static final String KEY_MSG_CENTER_MSG_COUNT =
            "com.vivo.website.KEY_MSG_CENTER_MSG_COUNT";
    // <!-- 消息模块 end --

    // <!-- 会员中心 start --
    private static final String KEY_MEMBER_CENTER_OPEN =
            "com.vivo.website.KEY_MEMBER_CENTER_OPEN";
    // <!-- 会员中心 end --

    // <!-- 弹窗升级 start --
    // 标记 启动独立应用升级弹窗
    private static final String KEY_INDEPENDENT_UPGRADE_DIALOG_LAUNCH_SHOW_TIME =
            "com.vivo.website.KEY_INDEPENDENT_UPGRADE_DIALOG_LAUNCH_SHOW_TIME";
    // 标记 应用升级是否在桌面显示
    public static final String KEY_APP_UPGRADE_SHOW_ON_DESKTOP =
            "com.vivo.website.KEY_APP_UPGRADE_SHOW_ON_DESKTOP";
    // <!-- 弹窗升级 end --
    // <!-- 社区 start --
    // 标记 是否社区模块开关置开
    private static final String KEY_COMMUNITY_IS_ENABLE =
            "com.vivo.website.KEY_COMMUNITY_IS_ENABLE";
    // 标记 是否仅存在点赞
    private static final String KEY_COMMUNITY_ONLY_LIKE_EXIST =
            "com.vivo.website.KEY_COMMUNITY_ONLY_LIKE_EXIST";
    // 标记 论坛红点数
    private static final String KEY_COMMUNITY_RED_ICON_POINTER_NUMBER =
            "com.vivo.website.KEY_COMMUNITY_RED_ICON_POINTER_NUMBER";
    // <!-- 社区 end --

    public static final String KEY_NEED_REMINDING_NEWCOMER = "KEY_NEED_REMINDING_NEWCOMER";

    /**
     * Read with a default of false, so logging stays off until something stores true.
     */
    private static final String KEY_IS_LOG_ON = "com.vivo.website.KEY_IS_LOG_ON"; // 日志开关
    /**
     * Defaults to an empty string when never set.
     */
    private static final String KEY_LOG_DOWNLOAD_URL = "com.vivo.website.KEY_LOG_DOWNLOAD_URL";

    /**
     * The remote package's size, version code, encrypt string and download URL have separate
     * setters. Each defaults to 0 or an empty string on its own.
     */
    private static final String KEY_REMOTE_APK_SIZE = "com.vivo.website.KEY_REMOTE_APK_SIZE";
    /**
     * Version code stored as an int. It reads 0 when never written.
     */
    private static final String KEY_REMOTE_APK_VERSION = "com.vivo.website.KEY_REMOTE_APK_VERSION";
    /**
     * Plain string value with an empty default.
     */
    private static final String KEY_REMOTE_APK_ENCRYPT = "com.vivo.website.KEY_REMOTE_APK_ENCRYPT";
    /**
     * Download URL of the remote package, with an empty default.
     */
    private static final String KEY_REMOTE_DOWNLOAD_URL = "com.vivo.website.KEY_REMOTE_DOWNLOAD_URL";

    /**
     * The log package has its own encrypt string and size, kept apart from the remote-package
     * values above.
     */
    private static final String KEY_LOG_APK_ENCRYPT = "com.vivo.website.KEY_LOG_APK_ENCRYPT";
    /**
     * Size of the log package stored as an int, defaulting to 0.
     */
    private static final String KEY_APK_SIZE = "com.vivo.website.KEY_APK_SIZE";
    // 安装包文件路径
    private static final String LOG_APK_FILE_PATH = "com.vivo.website.LOG_APK_FILE_PATH";

    /**
     * Stored under the bare name, without the prefix most keys carry, so any reader must use
     * exactly this string.
     */
    private static final String KEY_NEW_COMER_GIFT_TIME = "KEY_NEW_COMER_GIFT_TIME";
    /**
     * When this key is absent, getServiceCenterUrl falls back to a URL built for the build
     * variant.
     */
    private static final String KEY_SERVICE_CENTER_URL = "com.vivo.website.KEY_SERVICE_CENTER_URL";

    // 客户扫码入口
    private static final String KEY_SCAN_QR_ENTER_STATE = "KEY_SCAN_QR_ENTER_STATE";
    // 扫码白名单列表
    private static final String KEY_SCAN_QR_WHITE_LIST = "KEY_SCAN_QR_WHITE_LIST";

    // 到期时间
    private static final String KEY_EW_DUETIME = "com.vivo.website.KEY_EW_DUETIME";
    /**
     * Epoch-style long values for the EW checks. Each reads 0 until first written.
     */
    private static final String KEY_EW_LAST_CHECK_TIME = "com.vivo.website.KEY_EW_LAST_CHECK_TIME";
    /**
     * Interval in milliseconds. getEwLastCheckInterval returns four hours when it has not been
     * set.
     */
    private static final String KEY_EW_LAST_CHECK_INTERVAL = "com.vivo.website.KEY_EW_LAST_CHECK_INTERVAL";
    /**
     * Interval in milliseconds. getEwBootCheckInterval returns eight hours when it has not been
     * set.
     */
    private static final String KEY_EW_BOOT_CHECK_INTERVAL = "com.vivo.website.KEY_EW_BOOT_CHECK_INTERVAL";
    /**
     * Stored as an int, unlike the long times around it.
     */
    private static final String KEY_EW_EXTENDED_TIME = "com.vivo.website.KEY_EW_EXTENDED_TIME"; // 延长时间

    /**
     * A separate timestamp for the red-count check, kept apart from the EW last-check time.
     */
    private static final String KEY_EW_RED_COUNT_LAST_CHECK_TIME = "com.vivo.website.KEY_EW_RED_COUNT_LAST_CHECK_TIME";
    /**
     * Delay in seconds. The getter never returns less than 4, whatever value is stored.
     */
    private static final String KEY_APP_JOBSERVICE_DELAY = "com.vivo.website.KEY_APP_JOBSERVICE_DELAY";
    /**
     * Public local-delay key. Its getter applies no floor, unlike KEY_APP_JOBSERVICE_DELAY.
     */
    public static final String KEY_APP_JOBSERVICE_LOCAL_DELAY = "com.vivo.website.KEY_APP_JOBSERVICE_LOCAL_DELAY";

    // 记录启动页数据
    private static final String KEY_SPALSH_REQUEST_DATA = "com.vivo.website.KEY_SPALSH_REQUEST_DATA";

    /**
     * Also the event name that setCartNum posts when the count changes.
     */
    private static final String KEY_CART_NUM = "com.vivo.website.KEY_CART_NUM";
    /**
     * Cart link string, with no change event.
     */
    private static final String KEY_CART_LINK = "com.vivo.website.KEY_CART_LINK";
    /**
     * Empty string when no avatar URL has been saved.
     */
    private static final String KEY_ACCOUNT_WITH_AVATAR_URL = "com.vivo.website.KEY_ACCOUNT_WITH_AVATAR_URL";

    /**
     * Icon id plus two version-code strings and a refresh timestamp. Each is read and written on
     * its own.
     */
    private static final String KEY_APP_ICON_ID = "com.vivo.website.KEY_APP_ICON_ID";
    /**
     * Long timestamp with a default of 0.
     */
    private static final String KEY_APP_ICON_NETCHANGE_REFRESH_TIME = "com.vivo.website.KEY_APP_ICON_NETCHANGE_REFRESH_TIME";
    /**
     * Version code kept as a string, not an int.
     */
    private static final String KEY_APP_ICON_SIMPLE_VERCODE = "com.vivo.website.KEY_APP_ICON_SIMPLE_VERCODE";
    /**
     * Same form as the simple vercode key, under a separate entry.
     */
    private static final String KEY_APP_ICON_ELEGANT_VERCODE = "com.vivo.website.KEY_APP_ICON_ELEGANT_VERCODE";

    //激活EW卡前是否需要登录
    private static final String KEY_IS_NEED_LOGIN_BEFORE_ACTIVATE_EW_CARD = "com.vivo.website.KEY_IS_NEED_LOGIN_BEFORE_ACTIVATE_EW_CARD";

    // 谷歌商店升级弹窗显示时间
    private static final String KEY_GOOGLE_PLAY_UPDATE_DIALOG_SHOW_TIME = "com.vivo.website.KEY_GOOGLE_PLAY_UPDATE_DIALOG_SHOW_TIME";

    // 谷歌商店升级弹窗不再重复提醒
    private static final String KEY_GOOGLE_PLAY_UPDATE_NO_REMIND_REPEAT = "com.vivo.website.KEY_GOOGLE_PLAY_UPDATE_NO_REMIND_REPEAT";

    // Cookie 隐私声明开关标志及版本
    private static final String STATEMENT_COOKIE_PRIVACY_STATUS = "com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS";
    /**
     * The version and entry type are always written in the same call as the agree flag, by
     * saveStatementCookiePrivacyStatus.
     */
    private static final String STATEMENT_COOKIE_PRIVACY_STATUS_VER = "com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS_VER";
    /**
     * Entry type string, empty until the statement status is first saved.
     */
    private static final String STATEMENT_COOKIE_PRIVACY_STATUS_FROM_TYPE = "com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS_FROM_TYPE";
    // 时间显示格式
    private static final String KEY_TIME_FORMAT = "com.vivo.website.KEY_TIME_FORMAT";

    // 社区开关
    public static boolean isCommunityAvailable() {
        // True only when the stored community flag is on and WebsitePrefs gives a non-empty
        // community host. A missing host disables the community even when the flag is set.
        return isCommunityIsEnable() && !StringUtils.isEmptyText(WebsitePrefs.getCommunityHost());
    }

    public static boolean isProductEnable() {
        // Defaults to true, so products count as enabled until false is stored.
        return DataPrefs.getInstance().getBoolean(KEY_PRODUCT_IS_ENABLE, true);
    }

    public static void setProductIsEnable(boolean enable) {
        DataPrefs.getInstance().putBoolean(KEY_PRODUCT_IS_ENABLE, enable);
    }

    /**
     * Private. Outside callers go through isCommunityAvailable, which also checks the host.
     */
    private static boolean isCommunityIsEnable() {
        return DataPrefs.getInstance().getBoolean(KEY_COMMUNITY_IS_ENABLE, false);
    }

    /**
     * Writing true does not make the community available on its own, because isCommunityAvailable
     * also needs a host.
     */
    public static void setCommunityIsEnable(boolean enable) {
        DataPrefs.getInstance().putBoolean(KEY_COMMUNITY_IS_ENABLE, enable);
    }

    public static void setCommunityOnlyLikeExist(boolean likeOnly) {
        DataPrefs.getInstance().putBoolean(KEY_COMMUNITY_ONLY_LIKE_EXIST, likeOnly);
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean isCommunityOnlyLikeExist() {
        return DataPrefs.getInstance().getBoolean(KEY_COMMUNITY_ONLY_LIKE_EXIST, false);
    }

    /**
     * Returns an empty string when unset, never the default URL of another key.
     */
    public static String getPriceQueryUrl() {
        return DataPrefs.getInstance().getString(KEY_PRICE_QUERY_URL, "");
    }

    public static void setPriceQueryUrl(String priceQueryUrl) {
        // Reads the previous URL (an empty string if none) before writing, so the comparison is
        // against the old value and not the one just stored.
        String preUrl = getPriceQueryUrl();
        DataPrefs.getInstance().putString(KEY_PRICE_QUERY_URL, priceQueryUrl);
        // String.equals returns false for a null argument, so storing null after a real URL counts
        // as a change and posts the event.
        if (!preUrl.equals(priceQueryUrl)) {
            LocalBroadcastEventBus.getInstance().send(KEY_PRICE_QUERY_URL);
        }
    }

    /**
     * Empty string default when no policy URL has been stored.
     */
    public static String getWarrantyPolicyUrl() {
        return DataPrefs.getInstance().getString(KEY_WARRANTY_POLICY_URL, "");
    }

    /**
     * No event is posted, so listeners are not told when this URL changes.
     */
    public static void setWarrantyPolicyUrl(String warrantyPolicyUrl) {
        DataPrefs.getInstance().putString(KEY_WARRANTY_POLICY_URL, warrantyPolicyUrl);
    }

    public static void setSearchEnterOpen(boolean isOpen) {
        DataPrefs.getInstance().putBoolean(KEY_SEARCH_ENTER_OPEN, isOpen);
    }

    /**
     * Defaults to false, so the search entry stays hidden until it is enabled.
     */
    public static boolean isSearchEnterOpen() {
        return DataPrefs.getInstance().getBoolean(KEY_SEARCH_ENTER_OPEN, false);
    }

    public static void setMessageMatchRestrictState(boolean restricted) {
        DataPrefs.getInstance().putBoolean(KEY_MESSAGE_MATCH_RESTRICT_STATE, restricted);
    }

    /**
     * Defaults to false when never written.
     */
    public static boolean isMessageMatchRestrictState() {
        return DataPrefs.getInstance().getBoolean(KEY_MESSAGE_MATCH_RESTRICT_STATE, false);
    }

    /**
     * Has no effect on what isMessageCenterNotifyOn returns when
     * NotifyUtilsKt.isAndroid13OrAbove() is true.
     */
    public static void setMessageCenterNotifyOn(boolean on) {
        DataPrefs.getInstance().putBoolean(KEY_MESSAGE_CENTER_NOTIFY_ON, on);
    }

    public static boolean isMessageCenterNotifyOn() {
        // When that check is true, the stored switch is ignored and the result is always true.
        // Otherwise the stored value is used, defaulting to true.
        if (NotifyUtilsKt.isAndroid13OrAbove()) {
            return true;
        } else {
            return DataPrefs.getInstance().getBoolean(KEY_MESSAGE_CENTER_NOTIFY_ON, true);
        }
    }

    public static void setMessageCenterOpen(boolean on) {
        // The write happens before the event, so a listener that reads isMessageCenterOpen sees
        // the new value.
        DataPrefs.getInstance().putBoolean(KEY_MESSAGE_CENTER_OPEN, on);
        // Posted on every call, with no check for a change.
        LocalBroadcastEventBus.getInstance().send(KEY_MESSAGE_CENTER_OPEN);
    }

    public static boolean isMessageCenterOpen() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_MESSAGE_CENTER_OPEN, false);
    }

    public static void setMemberCenterOpen(boolean isOpen) {
        DataPrefs.getInstance().putBoolean(KEY_MEMBER_CENTER_OPEN, isOpen);
    }

    public static boolean isMemberCenterOpen() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_MEMBER_CENTER_OPEN, false);
    }

    public static boolean isLogOn() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_IS_LOG_ON, false);
    }

    public static void setLogOn(boolean isLogOn) {
        DataPrefs.getInstance().putBoolean(KEY_IS_LOG_ON, isLogOn);
    }

    public static void setLogDownloadUrl(String url) {
        DataPrefs.getInstance().putString(KEY_LOG_DOWNLOAD_URL, url);
    }

    public static String getLogDownloadUrl() {
        // Empty string when no log download URL is known.
        return DataPrefs.getInstance().getString(KEY_LOG_DOWNLOAD_URL, "");
    }

    public static void setRemoteApkSize(int size) {
        DataPrefs.getInstance().putInt(KEY_REMOTE_APK_SIZE, size);
    }

    public static int getRemoteApkSize() {
        // Returns 0 when unset, which callers cannot tell apart from a stored size of 0.
        return DataPrefs.getInstance().getInt(KEY_REMOTE_APK_SIZE, 0);
    }

    public static void setRemoteApkVersion(int versionCode) {
        DataPrefs.getInstance().putInt(KEY_REMOTE_APK_VERSION, versionCode);
    }

    public static int getRemoteApkVersion() {
        // Returns 0 when unset.
        return DataPrefs.getInstance().getInt(KEY_REMOTE_APK_VERSION, 0);
    }

    public static void setRemoteApkEncrypt(String encrypt) {
        DataPrefs.getInstance().putString(KEY_REMOTE_APK_ENCRYPT, encrypt);
    }

    public static String getRemoteApkEncrypt() {
        // Empty string when unset.
        return DataPrefs.getInstance().getString(KEY_REMOTE_APK_ENCRYPT, "");
    }

    public static void setRemoteDownloadUrl(String url) {
        DataPrefs.getInstance().putString(KEY_REMOTE_DOWNLOAD_URL, url);
    }

    public static String getRemoteDownloadUrl() {
        // Empty string when unset.
        return DataPrefs.getInstance().getString(KEY_REMOTE_DOWNLOAD_URL, "");
    }

    public static void setApkSize(int size) {
        DataPrefs.getInstance().putInt(KEY_APK_SIZE, size);
    }

    public static int getApkSize() {
        // Returns 0 when unset.
        return DataPrefs.getInstance().getInt(KEY_APK_SIZE, 0);
    }

    public static void setLogApkFilePath(String logApkFilePath) {
        DataPrefs.getInstance().putString(LOG_APK_FILE_PATH, logApkFilePath);
    }

    public static String getLogApkFilePath() {
        // Empty string when no package path is stored.
        return DataPrefs.getInstance().getString(LOG_APK_FILE_PATH, "");
    }

    public static void setNewComerGiftTime(long giftTime) {
        DataPrefs.getInstance().putLong(KEY_NEW_COMER_GIFT_TIME, giftTime);
    }

    public static long getNewComerGiftTime() {
        // Returns 0 when the gift time was never stored.
        return DataPrefs.getInstance().getLong(KEY_NEW_COMER_GIFT_TIME, 0);
    }

    public static void setServiceCenterUrl(String url) {
        DataPrefs.getInstance().putString(KEY_SERVICE_CENTER_URL, url);
    }

    public static String getServiceCenterUrl() {
        // Java evaluates the default argument before the call, so getDefaultServiceCenterUrl runs
        // and builds a host helper even when a stored URL exists.
        return DataPrefs.getInstance().getString(KEY_SERVICE_CENTER_URL, getDefaultServiceCenterUrl());
    }

    public static String getDefaultServiceCenterUrl() {
        // The checks run from top to bottom and the first true one picks the host helper and the
        // region path. A build that matches several checks gets the earliest branch, and the final
        // else is the fallback, using TrackerUtils with "/en".
        if (AppVariant.isVivoEshop()) {
            return new TrackerUtils().getBaseUrl() + "/in/support/service-center";
        } else if (AppVariant.isIqooOverseas()) {
            return new IqooHost().getBaseUrl() + "/in/support/service-center";
        } else if (AppVariant.isGdprApp()) {
            return new TrackerUtils().getBaseUrl() + "/eu/support/service-center";
        } else if (AppVariant.isIqooNotOverseas()) {
            return new IqooHost().getBaseUrl() + "/en/support/service-center";
        } else if (AppVariant.isJoviApp()) {
            return new ChannelUtils().getBaseUrl() + "/br/support/service-center";
        } else {
            return new TrackerUtils().getBaseUrl() + "/en/support/service-center";
        }
    }

    public static void setScanQrEnterState(boolean isOpen) {
        DataPrefs.getInstance().putBoolean(KEY_SCAN_QR_ENTER_STATE, isOpen);
    }

    public static boolean isScanQrEnterState() {
        return DataPrefs.getInstance().getBoolean(KEY_SCAN_QR_ENTER_STATE, false);
    }

    public static void setScanQrWhiteList(HashSet<String> whiteLists) {
        // A null set becomes an empty set, so a null argument clears the stored list rather than
        // passing null to putStringSet.
        if (null == whiteLists) {
            whiteLists = new HashSet<>();
        }
        DataPrefs.getInstance().putStringSet(KEY_SCAN_QR_WHITE_LIST, whiteLists);
    }

    public static HashSet<String> getScanQrWhiteList() {
        // The cast needs the Set that DataPrefs returns to be a HashSet at runtime. When the key
        // is absent, the new empty HashSet default is returned.
        return (HashSet<String>) DataPrefs.getInstance().getStringSet(KEY_SCAN_QR_WHITE_LIST, new HashSet<String>());
    }

    /**
     * The old value is read before writing so the event only fires on a real change. It also needs
     * the activity check (no activity passes, as in BranotroManager.setEwActivated). An unchanged
     * due time never broadcasts.
     */
    public static void setEwDueTime(long time) {
        long preTime = getEwDueTime();
        DataPrefs.getInstance().putLong(KEY_EW_DUETIME, time);
        // Because of the && short-circuit, the activity check runs only when the time actually
        // changed. The "EVENT_EW_CHANGE" name and false payload are the same ones
        // setNeedLoginBeforeActivateEwCard posts.
        if (preTime != time && ActivityStateChecker.INSTANCE.check(null)) {
            LocalBroadcastEventBus.getInstance().sendBoolean("EVENT_EW_CHANGE", false);
        }
    }

    public static long getEwDueTime() {
        // Returns 0 when no due time was stored. A first setEwDueTime call with a non-zero time
        // therefore counts as a change.
        return DataPrefs.getInstance().getLong(KEY_EW_DUETIME, 0);
    }

    public static void setEwLastCheckTime(long time) {
        DataPrefs.getInstance().putLong(KEY_EW_LAST_CHECK_TIME, time);
    }

    public static long getEwLastCheckTime() {
        return DataPrefs.getInstance().getLong(KEY_EW_LAST_CHECK_TIME, 0);
    }

    public static void setEwBootCheckInterval(long time) {
        DataPrefs.getInstance().putLong(KEY_EW_BOOT_CHECK_INTERVAL, time);
    }

    public static long getEwBootCheckInterval() {
        // 8*60*60*1000 is 28,800,000 ms, or eight hours. It is computed in int range and widened
        // to long.
        return DataPrefs.getInstance().getLong(KEY_EW_BOOT_CHECK_INTERVAL, 8 * 60 * 60 * 1000);
    }

    public static void setEwLastCheckInterval(long time) {
        DataPrefs.getInstance().putLong(KEY_EW_LAST_CHECK_INTERVAL, time);
    }

    public static long getEwLastCheckInterval() {
        // 4*60*60*1000 is 14,400,000 ms, or four hours.
        return DataPrefs.getInstance().getLong(KEY_EW_LAST_CHECK_INTERVAL, 4 * 60 * 60 * 1000);
    }

    public static void setEwExtendedTime(int time) {
        DataPrefs.getInstance().putInt(KEY_EW_EXTENDED_TIME, time);
    }

    public static int getEwExtendedTime() {
        // Returns 0 when no extended time was stored.
        return DataPrefs.getInstance().getInt(KEY_EW_EXTENDED_TIME, 0);
    }

    public static void setEwRedCountLastCheckTime(long time) {
        DataPrefs.getInstance().putLong(KEY_EW_RED_COUNT_LAST_CHECK_TIME, time);
    }

    public static long getEwRedCountLastCheckTime() {
        return DataPrefs.getInstance().getLong(KEY_EW_RED_COUNT_LAST_CHECK_TIME, 0);
    }

    public static void setAppJobServiceDelay(int sec) {
        DataPrefs.getInstance().putInt(KEY_APP_JOBSERVICE_DELAY, sec);
    }

    public static int getAppJobServiceDelay() {
        // Applies a floor of 4: a stored 2 gives 4, a stored 10 gives 10, and an unset key gives
        // 4.
        return Math.max(DataPrefs.getInstance().getInt(KEY_APP_JOBSERVICE_DELAY, 4), 4);
    }

    public static void setAppJobServiceLocalDelay(int sec) {
        DataPrefs.getInstance().putInt(KEY_APP_JOBSERVICE_LOCAL_DELAY, sec);
    }

    public static int getAppJobServiceLocalDelay() {
        // No floor here: a stored 1 returns 1. Only an absent key gives 4.
        return DataPrefs.getInstance().getInt(KEY_APP_JOBSERVICE_LOCAL_DELAY, 4);
    }

    public static long getMsgNotifyCallbackCloseLastTime() {
        // The key is an inline literal, not a constant, so the getter and setter must keep the
        // same text.
        return DataPrefs.getInstance().getLong("com.vivo.website.KEY_MSG_NOTIFY_CALLBACK_CLOSE_LAST_TIME", 0);
    }

    public static void setMsgNotifyCallbackCloseLastTime(long time) {
        DataPrefs.getInstance().putLong("com.vivo.website.KEY_MSG_NOTIFY_CALLBACK_CLOSE_LAST_TIME",
                time);
    }

    /**
     * Inline literal key again. It must match setSpecialOffersBannerCloseLastTime exactly.
     */
    public static long getSpecialOffersBannerCloseLastTime() {
        return DataPrefs.getInstance().getLong("com.vivo.website.KEY_SPECIAL_OFFERS_BANNER_CLOSE_LAST_TIME", 0);
    }

    public static void setSpecialOffersBannerCloseLastTime(long time) {
        DataPrefs.getInstance().putLong("com.vivo.website.KEY_SPECIAL_OFFERS_BANNER_CLOSE_LAST_TIME",
                time);
    }

    public static void setSplashRequestData(String requestData) {
        DataPrefs.getInstance().putString(KEY_SPALSH_REQUEST_DATA, requestData);
    }

    public static String getSplashRequestData() {
        // Empty string when no splash request data was saved.
        return DataPrefs.getInstance().getString(KEY_SPALSH_REQUEST_DATA, "");
    }

    public static void setCartNum(int cartNum) {
        // Reads the old count before writing, so the event is posted only when the count differs,
        // for example 2 to 3, and not 3 to 3.
        int pre = getCartNum();
        DataPrefs.getInstance().putInt(KEY_CART_NUM, cartNum);
        if (pre != cartNum) {
            LocalBroadcastEventBus.getInstance().send(KEY_CART_NUM);
        }
    }

    public static int getCartNum() {
        return DataPrefs.getInstance().getInt(KEY_CART_NUM, 0);
    }

    public static String getCartLink() {
        // Empty string when no cart link was saved.
        return DataPrefs.getInstance().getString(KEY_CART_LINK, "");
    }

    public static void setCartLink(String cartUrl) {
        DataPrefs.getInstance().putString(KEY_CART_LINK, cartUrl);
    }

    public static void setAccountWithAvatarUrl(String url) {
        DataPrefs.getInstance().putString(KEY_ACCOUNT_WITH_AVATAR_URL, url);
    }

    public static String getAccountWithAvatarUrl() {
        // Empty string when no avatar URL was stored.
        return DataPrefs.getInstance().getString(KEY_ACCOUNT_WITH_AVATAR_URL, "");
    }

    public static void setAppIconId(String appIconId) {
        DataPrefs.getInstance().putString(KEY_APP_ICON_ID, appIconId);
    }

    public static String getAppIconId() {
        // Empty string when no icon id was stored.
        return DataPrefs.getInstance().getString(KEY_APP_ICON_ID, "");
    }

    public static void setAppIconNetchangeRefreshTime(long time) {
        DataPrefs.getInstance().putLong(KEY_APP_ICON_NETCHANGE_REFRESH_TIME, time);
    }

    public static long getAppIconNetchangeRefreshTime() {
        // Returns 0 when never refreshed.
        return DataPrefs.getInstance().getLong(KEY_APP_ICON_NETCHANGE_REFRESH_TIME, 0);
    }

    public static void setAppIconSimpleVercode(String vercode) {
        DataPrefs.getInstance().putString(KEY_APP_ICON_SIMPLE_VERCODE, vercode);
    }

    public static String getAppIconSimpleVercode() {
        return DataPrefs.getInstance().getString(KEY_APP_ICON_SIMPLE_VERCODE, "");
    }

    public static void setAppIconElegantVercode(String vercode) {
        DataPrefs.getInstance().putString(KEY_APP_ICON_ELEGANT_VERCODE, vercode);
    }

    public static String getAppIconElegantVercode() {
        return DataPrefs.getInstance().getString(KEY_APP_ICON_ELEGANT_VERCODE, "");
    }

    public static int getMsgCenterMsgCount() {
        // Stored without any event, unlike the cart count.
        return DataPrefs.getInstance().getInt(KEY_MSG_CENTER_MSG_COUNT, 0);
    }

    public static void setMsgCenterMsgCount(int count) {
        DataPrefs.getInstance().putInt(KEY_MSG_CENTER_MSG_COUNT, count);
    }

    public static String getLogApkEncrypt() {
        // Empty string when no log package encrypt value was stored.
        return DataPrefs.getInstance().getString(KEY_LOG_APK_ENCRYPT, "");
    }

    public static void setLogApkEncrypt(String logApkEncrypt) {
        DataPrefs.getInstance().putString(KEY_LOG_APK_ENCRYPT, logApkEncrypt);
    }

    public static boolean isNeedLoginBeforeActivateEwCard() {
        // Defaults to true, so login is required until false is stored.
        return DataPrefs.getInstance().getBoolean(KEY_IS_NEED_LOGIN_BEFORE_ACTIVATE_EW_CARD, true);
    }

    public static void setNeedLoginBeforeActivateEwCard(boolean needLogin) {
        // Reads the old flag first. On a fresh store the old value is true, so passing true posts
        // nothing and passing false posts the event.
        boolean isNeedLoginBackup = isNeedLoginBeforeActivateEwCard();
        DataPrefs.getInstance().putBoolean(KEY_IS_NEED_LOGIN_BEFORE_ACTIVATE_EW_CARD, needLogin);
        if (isNeedLoginBackup != needLogin) {
            LocalBroadcastEventBus.getInstance()
                    .sendBoolean("EVENT_EW_CHANGE", false);
        }
    }

    public static void setGooglePlayUpdateDialogShowTime() {
        // Stores the current wall-clock time in milliseconds rather than a value passed in.
        DataPrefs.getInstance().putLong(KEY_GOOGLE_PLAY_UPDATE_DIALOG_SHOW_TIME,
                System.currentTimeMillis());
    }

    public static long getGooglePlayUpdateDialogShowTime() {
        // Returns 0 when the dialog has never been shown.
        return DataPrefs.getInstance().getLong(KEY_GOOGLE_PLAY_UPDATE_DIALOG_SHOW_TIME, 0);
    }

    public static void setIndependentUpgradeDialogLaunchShowTime() {
        // Same pattern as the update dialog above: it records the moment of the call.
        DataPrefs.getInstance().putLong(KEY_INDEPENDENT_UPGRADE_DIALOG_LAUNCH_SHOW_TIME,
                System.currentTimeMillis());
    }

    public static long getIndependentUpgradeDialogLaunchShowTime() {
        return DataPrefs.getInstance().getLong(KEY_INDEPENDENT_UPGRADE_DIALOG_LAUNCH_SHOW_TIME, 0);
    }

    public static void setGooglePlayUpdateNoRemindRepeat(boolean enableNoRemindRepeat) {
        DataPrefs.getInstance().putBoolean(KEY_GOOGLE_PLAY_UPDATE_NO_REMIND_REPEAT,
                enableNoRemindRepeat);
    }

    public static boolean isGooglePlayUpdateNoRemindRepeat() {
        // Defaults to false, so reminders continue until this is set.
        return DataPrefs.getInstance().getBoolean(KEY_GOOGLE_PLAY_UPDATE_NO_REMIND_REPEAT, false);

    }

    public static void setNeedRemindingNewcomer(boolean remindingNewcomer) {
        DataPrefs.getInstance().putBoolean(KEY_NEED_REMINDING_NEWCOMER, remindingNewcomer);
    }

    public static boolean isNeedRemindingNewcomer() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_NEED_REMINDING_NEWCOMER, false);

    }

    public static void setCommunityRedIconPointerNumber(int number) {
        DataPrefs.getInstance().putInt(KEY_COMMUNITY_RED_ICON_POINTER_NUMBER, number);

    }

    public static int getCommunityRedIconPointerNumber() {
        // Returns 0 when no count was stored.
        return DataPrefs.getInstance().getInt(KEY_COMMUNITY_RED_ICON_POINTER_NUMBER, 0);
    }

    public static void setConfigCountLastCheckTime(long time) {
        // Inline literal key. getConfigCountLastCheckTime must use the same string.
        DataPrefs.getInstance().putLong("com.vivo.website.KEY_CONFIG_COUNT_LAST_CHECK_TIME", time);
    }

    public static long getConfigCountLastCheckTime() {
        return DataPrefs.getInstance().getLong("com.vivo.website.KEY_CONFIG_COUNT_LAST_CHECK_TIME",
                0);
    }

    public static void saveSearchHistory(List<String> historyList, String indexFlag) {
        // A null or empty list clears the history. It reads the old size, removes each indexed
        // entry that is not empty, then stores a size of 0 so that reads return nothing.
        if (historyList == null || historyList.size() == 0) {
            int size = DataPrefs.getInstance().getInt(indexFlag + "size", 0);
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmptyText(DataPrefs.getInstance().getString(indexFlag + i, ""))) {
                    DataPrefs.getInstance().remove(indexFlag + i);
                }
            }
            DataPrefs.getInstance().putInt(indexFlag + "size", 0);
        } else {
            // Writes the new size first, then overwrites indices 0 to n-1. Extra entries from a
            // longer old list stay stored but are never read, because reads stop at the size; for
            // example, going from size 5 to 3 leaves indices 3 and 4 behind.
            DataPrefs.getInstance().putInt(indexFlag + "size", historyList.size());
            for (int i = 0; i < historyList.size(); i++) {
                DataPrefs.getInstance().remove(indexFlag + i);
                DataPrefs.getInstance().putString(indexFlag + i, historyList.get(i));
            }
        }
    }

    public static List<String> getSearchHistoryList(String indexFlag) {
        List<String> historyList = new ArrayList<>();
        // Reads up to the stored size and skips empty entries, so the result can be shorter than
        // the size.
        int size = DataPrefs.getInstance().getInt(indexFlag + "size", 0);

        for (int i = 0; i < size; i++) {
            if (!StringUtils.isEmptyText(DataPrefs.getInstance().getString(indexFlag + i, ""))) {
                historyList.add(DataPrefs.getInstance().getString(indexFlag + i, ""));
            }
        }
        return historyList;
    }

    public static void addSearchHistoryWord(String word) {
        List<String> hotHistoryWords = getSearchHistoryList(SEARCH_HISTORY_WORD);
        // Puts the new word first so the newest entry leads the list.
        hotHistoryWords.add(0, word);
        // LinkedHashSet keeps the first occurrence in insertion order, so an older copy of the
        // word is dropped. Adding b to [a,b,c] gives [b,a,b,c], which becomes [b,a,c].
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(hotHistoryWords);
        List<String> historyWords = new ArrayList<>(linkedHashSet);
        // Removes only one trailing element, so the cap of seven holds as long as the stored list
        // had at most seven entries before the add.
        if (historyWords.size() > 7) {
            historyWords.remove(historyWords.size() - 1);
        }
        AppSettings.saveSearchHistory(historyWords, AppSettings.SEARCH_HISTORY_WORD);
    }

    public static List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean> getSearchHistoryWords() {
        List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean> result = new ArrayList<>();
        List<String> hotHistoryWords = AppSettings.getSearchHistoryList(SEARCH_HISTORY_WORD);
        // Entries that are empty are skipped again, so only non-empty words become beans, in
        // stored order.
        if (hotHistoryWords.size() > 0) {
            for (String word : hotHistoryWords) {
                if (!StringUtils.isEmptyText(word)) {
                    SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean searchRecommendWord =
                            new SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean();
                    searchRecommendWord.mSearchRecommendWord = word;
                    result.add(searchRecommendWord);
                }
            }
        }
        return result;
    }

    public static void clearSearchHistory() {
        // Uses the empty-list branch of saveSearchHistory, which removes the entries and sets the
        // size to 0.
        AppSettings.saveSearchHistory(new ArrayList<>(), AppSettings.SEARCH_HISTORY_WORD);
    }

    public static void addCommunitySearchHistoryWord(String word) {
        // Same steps as addSearchHistoryWord, under the community prefix, so the two histories
        // never mix.
        List<String> hotHistoryWords = getSearchHistoryList(COMMUNITY_SEARCH_HISTORY_WORD);
        hotHistoryWords.add(0, word);
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(hotHistoryWords);
        List<String> historyWords = new ArrayList<>(linkedHashSet);
        if (historyWords.size() > 7) {
            historyWords.remove(historyWords.size() - 1);
        }
        AppSettings.saveSearchHistory(historyWords, AppSettings.COMMUNITY_SEARCH_HISTORY_WORD);
    }

    public static List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean> getCommunitySearchHistoryWords() {
        // Builds beans from the community list in newest-first order.
        List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean> result = new ArrayList<>();
        List<String> hotHistoryWords = AppSettings.getSearchHistoryList(COMMUNITY_SEARCH_HISTORY_WORD);
        if (hotHistoryWords.size() > 0) {
            for (String word : hotHistoryWords) {
                if (!StringUtils.isEmptyText(word)) {
                    SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean searchRecommendWord =
                            new SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean();
                    searchRecommendWord.mSearchRecommendWord = word;
                    result.add(searchRecommendWord);
                }
            }
        }
        return result;
    }

    public static void clearCommunitySearchHistory() {
        // Clears only the community history. The main search history is left unchanged.
        AppSettings.saveSearchHistory(new ArrayList<>(), AppSettings.COMMUNITY_SEARCH_HISTORY_WORD);
    }

    public static void setTimeFormat(String value) {
        // Stored as a raw string with no checking of its format.
        DataPrefs.getInstance().putString(KEY_TIME_FORMAT, value);
    }

    public static void setAppUpgradeShowOnDesktop(boolean isAllow) {
        DataPrefs.getInstance().putBoolean(KEY_APP_UPGRADE_SHOW_ON_DESKTOP,
                isAllow);
    }

    public static boolean isAppUpgradeShowOnDesktop() {
        // Defaults to true when never written.
        return DataPrefs.getInstance().getBoolean(KEY_APP_UPGRADE_SHOW_ON_DESKTOP, true);
    }

    public static void setSupportStore(boolean isSupportStore) {
        // Reads the current flag before writing, so KEY_IS_SUPPORT_STORE is posted only when the
        // value flips.
        boolean currentSupportStore = isSupportStore();
        DataPrefs.getInstance().putBoolean(KEY_IS_SUPPORT_STORE, isSupportStore);
        if (currentSupportStore != isSupportStore) {
            LocalBroadcastEventBus.getInstance().send(KEY_IS_SUPPORT_STORE);
        }
    }

    public static boolean isSupportStore() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_IS_SUPPORT_STORE, false);
    }

    public static void setSupportGuestMode(boolean isSupportGuestMode) {
        DataPrefs.getInstance().putBoolean(KEY_SUPPORT_GUEST_MODE, isSupportGuestMode);
    }

    public static boolean isSupportGuestMode() {
        // Defaults to false.
        return DataPrefs.getInstance().getBoolean(KEY_SUPPORT_GUEST_MODE, false);
    }

    public static void saveStatementCookiePrivacyStatus(boolean agree, int ver, String entryType) {
        DataPrefs.getInstance().putBoolean(STATEMENT_COOKIE_PRIVACY_STATUS, agree);
        DataPrefs.getInstance().putInt(STATEMENT_COOKIE_PRIVACY_STATUS_VER, ver);
        DataPrefs.getInstance().putString(STATEMENT_COOKIE_PRIVACY_STATUS_FROM_TYPE,
                entryType);
        // Reports only on agreement, passing the version just stored and read back.
        if (agree) {
            StatementReporter.report(agree, 10805, getStatementCookiePrivacyStatusVer());
        }
        // The status event is posted on every call, agree or not, with agree as the payload, even
        // when nothing changed.
        LocalBroadcastEventBus.getInstance().sendBoolean(STATEMENT_COOKIE_PRIVACY_STATUS, agree);
    }

    public static boolean isStatementCookiePrivacyStatus() {
        return DataPrefs.getInstance().getBoolean(STATEMENT_COOKIE_PRIVACY_STATUS, false);
    }

    public static int getStatementCookiePrivacyStatusVer() {
        return DataPrefs.getInstance().getInt(STATEMENT_COOKIE_PRIVACY_STATUS_VER, 0);
    }

    public static String getStatementCookiePrivacyStatusFromType() {
        return DataPrefs.getInstance().getString(STATEMENT_COOKIE_PRIVACY_STATUS_FROM_TYPE, "");
    }

    public static String getDeviceAiLastClickSkuId() {
        // The default is the string "0", not an empty string, so callers testing for empty will
        // not see an unset value.
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_DEVICEAI_LASTCLICK_SKUID", "0");
    }

    public static void setDeviceAiLastClickSkuId(String skuId) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_DEVICEAI_LASTCLICK_SKUID", skuId);
    }

    /**
     * The constant name differs from its key text. Code must use the constant to reach the stored
     * JSON.
     */
    private static final String APP_CENTER_FUNCTION_JSON = "com.vivo.website.KEY_SHOP_FUNCTION_JSON";
    /**
     * Stores the JSON string as given, with no parsing or change event.
     */
    public static void setShopFunctionJson(String json) {
        DataPrefs.getInstance().putString(APP_CENTER_FUNCTION_JSON, json);
    }

}
