package app.log;

import android.net.Uri;
import android.text.TextUtils;

/** Stand-in for the web-turbo SDK: an http(s) url with a host. */
public class UrlValidator {
    public static boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }
}
