/*
 * Static accessors for site settings kept in the DataPrefs store, separate from the CorePrefs
 * store behind AppPrefs. Each method reads or writes one string or boolean key. Every getter
 * defaults to an empty string except getWebsiteHost, which returns the caller's default when no
 * host is stored.
 */
package app.abe;

public class WebsitePrefs {
    /**
     * DataPrefs.getInstance is looked up on each call rather than kept in a field.
     */
    public static String getCacheDir() {
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_CACHE_DIR", "");
    }

    public static String getCommunityHost() {
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_COMMUNITY_HOST", "");
    }

    public static String getShopUuid() {
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_SHOP_UUID", "");
    }

    /**
     * Example: with nothing stored, getWebsiteHost(x) returns x; after setWebsiteHost(y), it
     * returns y.
     */
    public static String getWebsiteHost(String defaultHost) {
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_WEBSITE_HOST", defaultHost);
    }

    public static String getCookieWhiteList() {
        return DataPrefs.getInstance().getString("com.vivo.website.KEY_COOKIE_WHITE_LIST", "");
    }

    public static void setCacheDir(String cacheDir) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_CACHE_DIR", cacheDir);
    }

    public static void setCommunityHost(String host) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_COMMUNITY_HOST", host);
    }

    public static void setImageCheckerOn(boolean on) {
        DataPrefs.getInstance().putBoolean("com.vivo.website.KEY_IS_IMAGE_CHECKER_ON", on);
    }

    public static void setShopUuid(String uuid) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_SHOP_UUID", uuid);
    }

    public static void setWebsiteHost(String host) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_WEBSITE_HOST", host);
    }

    public static void setCookieWhiteList(String whiteList) {
        DataPrefs.getInstance().putString("com.vivo.website.KEY_COOKIE_WHITE_LIST", whiteList);
    }
}
