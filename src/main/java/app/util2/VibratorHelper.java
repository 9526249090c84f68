/*
 * Plays one fixed haptic effect through a Vibrator method that is looked up by reflection. The
 * constructor reads a system property into a static flag shared by all instances. vibrate() does
 * nothing unless that flag is set, a Vibrator service exists and the haptic feedback setting is
 * not explicitly 0.
 */
package app.util2;

import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;

import java.lang.reflect.Method;

public class VibratorHelper {
    /**
     * Static, so each new instance overwrites it for all others.
     */
    private static boolean supportsLra;
    private Context context;
    private Vibrator vibrator;

    public VibratorHelper(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        boolean supported = false;
        // Only the exact value "1" sets the flag, and a missing property reads as "0".
        if ("1".equals(ReflectionUtils.getSystemProperty("persist.vivo.support.lra", "0"))) {
            supported = true;
        }
        supportsLra = supported;
    }

    public void vibrate() {
        if (supportsLra) {
            Vibrator vibrator = this.vibrator;
            if (vibrator == null) {
                return;
            }
            // An unset setting reads as -1 and still allows vibration.
            if (Settings.System.getInt(this.context.getContentResolver(), "haptic_feedback_enabled", -1) == 0) {
                return;
            }
            Class<?> cls = vibrator.getClass();
            // If the method is absent or the call fails, the exception is swallowed and nothing
            // happens.
            try {
                Method declaredMethod = cls.getDeclaredMethod("vibratorPro", new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE});
                if (declaredMethod != null) {
                    ((Long) declaredMethod.invoke(this.vibrator, new Object[]{112, -1, -1})).longValue();
                }
            } catch (Exception e) {
            }
        }
    }
}
