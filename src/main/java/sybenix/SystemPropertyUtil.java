/*
 * Reads Android system properties through reflection and maps the display refresh rate to a level.
 */
package sybenix;

import android.content.Context;
import android.view.WindowManager;

public class SystemPropertyUtil {

    public static float getFloatProperty(String key, float defaultValue) {
        // The default goes through String.valueOf and back, and a property holding non-numeric
        // text makes parseFloat throw NumberFormatException.
        return Float.parseFloat(getProperty(key, String.valueOf(defaultValue)));
    }

    public static String getProperty(String key, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is looked up reflectively; any
            // failure in the lookup or the call yields defaultValue.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", String.class, String.class).invoke(cls, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getRefreshRateLevel(Context context) {
        float rate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        SybeNixLog.verbose("getRefreshRate", "rate=" + rate);
        // Rates fall into buckets: for example, 61 Hz gives 60 and 100 Hz gives 90. Below 20 Hz or
        // from 150 Hz up, the rate is truncated, so 165.5 gives 165.
        if (rate >= 20 && rate < 59) {
            return 30;
        }
        if (rate >= 59 && rate < 65) {
            return 60;
        }
        if (rate >= 65 && rate < 90) {
            return 72;
        }
        if (rate >= 90 && rate < 120) {
            return 90;
        }
        if (rate >= 120 && rate < 140) {
            return 120;
        }
        if (rate >= 140 && rate < 150) {
            return 144;
        }
        return (int) rate;
    }
}
