/*
 * Reads the match_language string resource, so the value follows the context's active locale
 * resources.
 */
package app.locale;

import android.content.Context;

import com.vivo.localehelper.R;

public class LocaleMatcher {
    public LocaleMatcher() {
    }

    public static String getMatchLanguage(Context context) {
        return context.getString(R.string.match_language);
    }
}
