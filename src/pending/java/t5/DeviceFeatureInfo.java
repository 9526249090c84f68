/*
 * Lazily created singleton that reads device feature values once: the system effect type, the
 * device type, and the space system's level, version and border-light version. Each read sits in
 * its own try block, so one failing or unparsable attribute leaves only that value at its default.
 * The getters answer from these cached values, while isSystemEffectEnabled reads its properties
 * afresh on every call.
 */
package t5;

import android.os.FtBuild;
import android.os.SystemProperties;
import android.util.FtFeature;

public class DeviceFeatureInfo {
  private static final String TAG = "DeviceUtils";
  private static volatile DeviceFeatureInfo instance;
  /**
   * Static but set by the constructor; it stays 0 when the feature is missing or unparsable, which
   * isEffectTypeNone reports as true.
   */
  private static int effectType;
  private static String deviceType = "phone";
  /**
   * -1 means the value was not read, either because the feature is absent or because parsing
   * failed.
   */
  private int spaceLevel = -1;
  private int spaceVersion = -1;
  private int borderLightVersion = -1;
  private float romVersion = -1;

  private DeviceFeatureInfo() {
    //系统特效类型
    try {
      if (FtFeature.isFeatureSupport("vivo.software.systemeffect")) {
        effectType = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.systemeffect", "system_effect_type", "0"));
        FreLogger.logInfo(TAG, "system effect type = " + effectType);
      } else {
        FreLogger.logInfo(TAG, "system effect type not support");
      }
    } catch (Exception e) {
      FreLogger.logError(TAG, "system effect type error = " + e.getMessage());
    }

    //设备类型
    try {
      // Reflection calls SystemProperties.get with "phone" as the default.
      deviceType = (String) ReflectionUtils.invokeStatic("android.os.SystemProperties", "get", "ro.vivo.device.type", "phone");
      FreLogger.logInfo(TAG, "deviceType = " + deviceType);
    } catch (Exception e) {
      FreLogger.logError(TAG, "deviceType e : " + e.getMessage());
    }

    //空间系统等级
    try {
      if (FtFeature.isFeatureSupport("vivo.software.spacesystem")) {
        spaceLevel = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.spacesystem", "level", "-1"));
      }
    } catch (Exception e) {
      FreLogger.logError(TAG, "system space type error = " + e.getMessage());
    }

    //空间系统版本
    try {
      if (FtFeature.isFeatureSupport("vivo.software.spacesystem")) {
        spaceVersion = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.spacesystem", "version", "-1"));
      }
    } catch (Exception e) {
      FreLogger.logError(TAG, "system space version error = " + e.getMessage());
    }

    //空间系统关闭灯条特性
    try {
      if (FtFeature.isFeatureSupport("vivo.software.spacesystem.borderlight")) {
        borderLightVersion = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.software.spacesystem.borderlight", "version", "-1"));
      }
    } catch (Exception e) {
      FreLogger.logError(TAG, "system space close border light feature error = " + e.getMessage());
    }
  }

  public static DeviceFeatureInfo getInstance() {
    // Double-checked locking: the volatile field lets the unlocked first check see a fully built
    // instance.
    if (instance == null) {
      synchronized (DeviceFeatureInfo.class) {
        if (instance == null) {
          instance = new DeviceFeatureInfo();
        }
      }
    }
    return instance;
  }


  public int getBorderLightVersion() {
    return borderLightVersion;
  }

  public int getSpaceLevel() {
    return spaceLevel;
  }

  public int getSpaceVersion() {
    return spaceVersion;
  }

  public float getMinRomVersion() {
    // A positive romVersion wins; otherwise overseas builds need 7.0 and others 16.0.
    return romVersion > 0 ? romVersion : FtBuild.isOverSeas() ? 7.0F : 16.0F;
  }

  public boolean isBorderLightDisabled() {
    // Only version 0 counts as disabled; -1, where the feature is absent, does not.
    return borderLightVersion == 0;
  }

  public boolean isEffectTypeNone() {
    return effectType == 0;
  }

  public boolean isEffectTypeSpecial() {
    return effectType == 2;
  }

  public boolean isSystemEffectEnabled() {
    // Effects are on when the ROM meets the minimum or a debug property overrides it, and the
    // master property, true by default, is not cleared. An overseas ROM at 6.5 is below 7.0, so it
    // needs the override.
    return (FtBuild.getRomVersion() >= getMinRomVersion() || SystemProperties.getBoolean("persist.debug.systemeffect.support.version.switch", false)) &&
        SystemProperties.getBoolean("persist.debug.systemeffect.switch", true);
  }
}
