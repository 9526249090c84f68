/*
 * Caches whether the secure setting "font_weight_adjustment" is nonzero, so callers can ask if
 * bold font weight is on without querying the content resolver every time. getInstance lazily
 * creates one shared instance using double-checked locking. The first call to isBoldFontWeightOpen
 * with a usable context stores the application context and reads the setting once. That same call
 * registers a ContentObserver on the main looper, which rereads the setting on each change and
 * updates the cached flag. Later calls return the cached flag.
 */
package app.fontweight;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;

public class FontWeightManager {

    private Context context;
    /**
     * Must be volatile for the double-checked locking in getInstance, so other threads never see a
     * partly constructed instance.
     */
    private volatile static FontWeightManager instance;
    /**
     * Never reset once set, so the setting is read and the observer registered at most once per
     * instance.
     */
    private boolean initialized = false;
    private boolean boldOpen;

    private FontWeightManager() {
    }

    public static FontWeightManager getInstance() {
        if (instance == null) {
            synchronized (FontWeightManager.class) {
                if (instance == null) {
                    instance = new FontWeightManager();
                }
            }
        }
        return instance;
    }

    private ContentObserver observer = null;

    /**
     * Usable without the singleton. Any nonzero value counts as on: 1 gives true, while 0, a
     * missing setting or a thrown exception gives false.
     */
    public static boolean readFontWeightSetting(Context context) {
        boolean result = false;
        try {
            boolean boldIsOpen = android.provider.Settings.Secure.getInt(context.getContentResolver(), "font_weight_adjustment", 0) != 0;
            if (boldIsOpen) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            LogUtils.e("VFontWeightManger", "isBoldFontWeightOpen error" + e.getMessage());
        }
        return result;
    }

    public boolean isBoldFontWeightOpen(Context iContext) {

        // Checked before initialization, so on an unsupported ROM nothing is cached or registered
        // and the answer is always false.
        if (!ReflectUtils.isRomSupported()) {
            return false;
        }

        // Once initialized, the context argument is ignored entirely.
        if (initialized) {
            return boldOpen;
        }
        if (iContext == null || iContext.getApplicationContext() == null) {
            LogUtils.log("VFontWeightManger", "context is null");
            return false;
        }
        if (!initialized) {
            initialized = true;
            // Keeping the application context rather than the caller's avoids tying the long-lived
            // observer to a shorter-lived context.
            this.context = iContext.getApplicationContext();
            boldOpen = readFontWeightSetting(context);
            LogUtils.log("VFontWeightManger", "isBoldFontWeightOpen init:" + boldOpen);

            // The main-looper handler makes onChange run on the main thread.
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {

                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    boolean newState = readFontWeightSetting(context);
                    LogUtils.log("VFontWeightManger", "isBoldFontWeightOpen:" + newState);
                    if (boldOpen != newState) {
                        boldOpen = newState;
                    }
                }
            };
            // With notifyForDescendants false, only changes to this exact setting URI trigger
            // onChange.
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("font_weight_adjustment"), false, observer);
        }
        return boldOpen;
    }

}
