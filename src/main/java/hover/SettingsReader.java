package hover;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * SettingsReader.
 */
public class SettingsReader {

    /**
     * Reads an int value from the secure settings.
     *
     * @param context A context that used to get the content resolver.
     * @return The stored value, or the default value if the setting is not found.
     */
    public static int getSecureInt(Context context, String key, int defValue) {
        // Returns defValue when the key is absent or its stored value cannot be read as an int,
        // because both surface as SettingNotFoundException. context must be non-null.
        int value = defValue;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            value = Settings.Secure.getInt(contentResolver, key);
        } catch (Settings.SettingNotFoundException e) {
            value = defValue;
            HoverDebugLog.logError("getValueFromSettingSecure settingNotFoundException: " + e.toString());
        }
        return value;
    }
}
