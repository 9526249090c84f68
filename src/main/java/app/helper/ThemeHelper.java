/*
 * A lazily created singleton that reports theme state. getLevel returns a theme overlay style
 * resource chosen by a device check, and isActive reports whether a secure system setting's JSON
 * has the material_you_overlay_enable flag set to "1".
 */
package app.helper;

import android.provider.Settings;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.StatusProvider;
import com.vivo.website.module.main.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeHelper implements StatusProvider {

    /**
     * LazyValue builds the instance the first time getValue is called.
     */
    private static LazyValue<ThemeHelper> holder = new LazyValue<ThemeHelper>() {
        @Override
        protected ThemeHelper compute() {
            return new ThemeHelper();
        }
    };

    private ThemeHelper() {
    }

    public static ThemeHelper getInstance() {
        return holder.getValue();
    }

    @Override
    public int getLevel() {
        if (DeviceUtils.isVos7(BaseApplication.getInstance())) {
            return R.style.AppThemeOverlayVos7;
        } else {
            return R.style.AppThemeOverlay;
        }
    }

    @Override
    public boolean isActive() {
        try {
            String overlayPackages = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), "theme_customization_overlay_packages");
            // A missing setting is parsed as an empty object, which leads to false.
            JSONObject overlayPackagesJson = overlayPackages == null ? new JSONObject() : new JSONObject(overlayPackages);
            // optString returns an empty string for an absent key, so only an explicit "1" counts;
            // malformed JSON is caught below and also gives false.
            if ("1".equals(overlayPackagesJson.optString("material_you_overlay_enable"))) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }
}
