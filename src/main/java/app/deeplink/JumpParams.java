/*
 * Reads deep-link jump metadata from an Intent's string extras, giving each key a fallback: an
 * empty string for module, package and URI.
 */
package app.deeplink;

import android.content.Intent;

import com.vivo.website.core.utils.IntentExtras;

public class JumpParams {
    public static String getFromModule(Intent intent) {
        return IntentExtras.getStringExtra(intent, "from_module", "");
    }

    public static String getFromPackage(Intent intent) {
        return IntentExtras.getStringExtra(intent, "from_package", "");
    }

    public static String getJumpUri(Intent intent) {
        return IntentExtras.getStringExtra(intent, "jump_uri", "");
    }

    public static String getJumpOrigin(Intent intent) {
        // Unlike the other getters, origin falls back to "0" rather than an empty string.
        return IntentExtras.getStringExtra(intent, "jump_origin", "0");
    }
}
