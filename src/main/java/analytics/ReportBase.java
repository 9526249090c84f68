/*
 * Defines the reporter contract that ReportFacade forwards to, plus a cached read of the system
 * user-experience setting. Subclasses supply the two SDK numbers, a readiness check, a flush of
 * pending events and the two dispatch forms.
 */
package analytics;

import android.provider.Settings;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportBase {
  private static final String TAG = "ReportCall";

  // -1 until the setting has been read
  private static int privacySwitchState = -1;
  protected abstract int getSdkVersion();

  protected abstract int getSdkBuild();

  protected abstract boolean isReady();

  protected abstract void flushPending();

  protected abstract void dispatchEvent(String eventCid, Map<String, String> paramMap);

  protected abstract void dispatchEventWithCount(String eventCid, int duration,
      HashMap<String, String> paramMap);

  /**
   * Reads the setting as an int with a default of 0. Any exception is logged and also yields 0.
   */
  private static int readPrivacySwitch() {
    try {
      return Settings.System.getInt(
          BaseApplication.getInstance().getContentResolver(),
          "user_experience_improve_plan", 0);
    } catch (Exception e) {
      LogUtils.info(TAG, "getPrivacySwitchState exception, default value 0");
    }
    return 0;
  }

  public static boolean isUserExperienceOpen() {
    // The first result is cached, including the 0 from a failed read, so the setting is not read
    // again in this process. Only the value 1 counts as open.
    if (privacySwitchState < 0) {
      privacySwitchState = readPrivacySwitch();
    }
    LogUtils.info(TAG, "userExperienceIsOpen sPrivacySwitchState=" + privacySwitchState);
    return privacySwitchState == 1;
  }
}
