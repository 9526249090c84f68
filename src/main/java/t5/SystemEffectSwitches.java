/*
 * Debug switches for system effects, read from system properties. A master switch is read once
 * when the class loads. While it is off, debug text stays off and each drawing switch reports on;
 * while it is on, each switch follows its own property.
 */
package t5;

import android.os.SystemProperties;

public class SystemEffectSwitches {

  protected static boolean sEnabled;

  static {
    try {
      // An exception here leaves sEnabled at its default false.
      sEnabled = SystemProperties.getBoolean("persist.debug.systemeffect.enable", false);
    } catch (Exception e) {

    }
  }

  public static boolean isEnabled() {
    return sEnabled;
  }

  public static boolean isDebugTextEnabled() {
    return sEnabled && SystemProperties.getBoolean("persist.debug.systemeffect.debugtext", false);
  }

  public static boolean isBlurNodeEnabled() {
    return !sEnabled || SystemProperties.getBoolean("persist.debug.systemeffect.blurnode", true);
  }

  public static boolean isDrawPathEnabled() {
    return !sEnabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawpath", true);
  }

  public static boolean isDrawRectEnabled() {
    return !sEnabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawrect", true);
  }

  public static boolean isDrawRoundRectEnabled() {
    return !sEnabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawroundrect", true);
  }
}
