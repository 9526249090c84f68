/*
 * Static helpers that wrap other utilities or platform services for night mode, debug logging and
 * accessibility checks; none keep state.
 */
package t3;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.MinelinDrawableUtils;

import java.lang.reflect.Method;

public class AccessibilityUtils {
    public static boolean isNightMode(Context context) {
        return MinelinDrawableUtils.isNightModeEnabled(context);
    }

    public static void logDebug(String tag, String message) {
        if (LogUtils.isDebug) {
            LogUtils.debug(tag, message);
        }
    }

    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True only when accessibility is on and touch exploration is active, the mode screen
        // readers such as TalkBack switch on; a missing service counts as off.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Looks up a public setNightMode(int) on the named class and calls it on target. Any failure to
     * look it up or call it is ignored.
     */
    public static void invokeSetNightMode(String className, Object target, int mode) {
        Method method = null;
        try {
            // getMethod finds only public methods, inherited ones included, and the parameter must
            // be the primitive int, hence Integer.TYPE.
            method = Class.forName(className).getMethod("setNightMode", Integer.TYPE);
        } catch (Exception unused) {
        }
        if (method != null) {
            try {
                // With a null target this succeeds only for a static setNightMode; any failure is
                // swallowed like the lookup above.
                method.invoke(target, Integer.valueOf(mode));
            } catch (Exception unused2) {
            }
        }
    }
}
