package config;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * A screen part that hears the configuration changes of the activity holding it.
 */
public interface ConfigurationAware {
    void onConfigurationUpdate(@NonNull Configuration newConfig);

    /** The tab fragments' hooks (TabExposureFragment overrides them); no-ops unless overridden. */
    default void onAppConfigurationChanged(@NonNull Configuration newConfig) {
    }

    default void onUiModeChanged(int newUiMode) {
    }
}
