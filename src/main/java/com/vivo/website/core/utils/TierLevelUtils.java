/*
 * Reads the device tier level from the platform class android.os.FtBuild by reflection and keeps
 * one lazily created instance. The constructor decides once whether the device is high tier, while
 * getTierLevel queries the level on first use and caches it.
 */
package com.vivo.website.core.utils;

import java.lang.reflect.Method;

public class TierLevelUtils {
    /**
     * Created on the first getInstance call through LazyValue.compute.
     */
    private static LazyValue<TierLevelUtils> INSTANCE_HOLDER = new LazyValue<TierLevelUtils>() {
        @Override
        protected TierLevelUtils compute() {
            return new TierLevelUtils();
        }
    };

    private final boolean highTier;
    /**
     * -1 marks a level not yet queried; once queried it holds 0 or the platform's value.
     */
    private int tierLevel = -1;

    private TierLevelUtils() {
        highTier = isHighTier();
    }

    public static TierLevelUtils getInstance() {
        return INSTANCE_HOLDER.getValue();
    }

    /**
     * True when getTierLevel matches either the VIVO_TIER1 or the RSA4_FEATURE_TIER2 constant; a
     * missing class, method or field, or a non-Integer value, gives false.
     */
    private boolean isHighTier() {
        Class ftBuildClass = ReflectUtils.classForName("android.os.FtBuild");
        if (ftBuildClass != null) {
            Method getTierLevelMethod = ReflectUtils.getMethod(ftBuildClass, "getTierLevel", null);
            if (getTierLevelMethod != null) {
                // Invoked with no receiver, that is, as a static method.
                Object intResult = ReflectUtils.invokeMethod(null, getTierLevelMethod);
                Object vivoTier1Obj = ReflectUtils.getFieldValue(ftBuildClass, ftBuildClass, "VIVO_TIER1");
                Object rsa4FeatureTier2Obj = ReflectUtils.getFieldValue(ftBuildClass, ftBuildClass, "RSA4_FEATURE_TIER2");
                if (intResult instanceof Integer) {
                    if ((vivoTier1Obj instanceof Integer) && (((Integer) intResult).intValue() == ((Integer) vivoTier1Obj).intValue())) {
                        return true;
                    }
                    //RSA4_TIER2也需要判断为高配
                    if ((rsa4FeatureTier2Obj instanceof Integer) && (((Integer) intResult).intValue() == ((Integer) rsa4FeatureTier2Obj).intValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 whenever the class, the method or an Integer result is unavailable, logging which
     * step failed.
     */
    private int queryTierLevel() {
        Class ftBuildClass = ReflectUtils.classForName("android.os.FtBuild");
        if (ftBuildClass == null) {
            LogUtils.i("TierUtils", "innerGetTierLevel ftBuildClass == null");
            return 0;
        } else {
            Method getTierLevelMethod = ReflectUtils.getMethod(ftBuildClass, "getTierLevel", null);
            if (getTierLevelMethod == null) {
                LogUtils.i("TierUtils", "innerGetTierLevel getTierLevelMethod == null");
                return 0;
            } else {
                Object intResult = ReflectUtils.invokeMethod(null, getTierLevelMethod);
                if (intResult == null) {
                    LogUtils.i("TierUtils", "innerGetTierLevel intResult == null");
                    return 0;
                } else if (intResult instanceof Integer) {
                    return (Integer) intResult;
                } else {
                    LogUtils.i("TierUtils", "innerGetTierLevel intResult not Integer");
                    return 0;
                }
            }
        }
    }

    public int getTierLevel() {
        // A result of 0 is cached like any other, so a failed lookup is not retried; only a
        // negative platform value would be queried again on the next call.
        if (tierLevel < 0) {
            tierLevel = queryTierLevel();
        }
        LogUtils.i("TierUtils", "getTierLevel, mTierLevel=" + tierLevel);
        return tierLevel;
    }
}
