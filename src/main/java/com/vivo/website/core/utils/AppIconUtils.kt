/*
 * Decides once, when the object is first used, whether replacing app icons is supported, and
 * serves that cached answer. Only overseas devices qualify. API levels below 35 are unsupported
 * and those above 35 are supported, while exactly 35 depends on a platform feature attribute read
 * by reflection.
 */
package com.vivo.website.core.utils

import android.os.Build
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager

object AppIconUtils {
    private var isSupported = checkIconReplaceSupport()

    private fun checkIconReplaceSupport(): Boolean {
        // 必须为海外版本，且35及以上版本才支持
        return if (DeviceTypeInfoManager.getInstance().isOverseas) {
            if (Build.VERSION.SDK_INT < 35) {
                false
            } else if (Build.VERSION.SDK_INT == 35) {
                // Any failure, including a null result failing the String cast, yields false;
                // parseBoolean is true only for "true" in any letter case.
                try {
                    val result = ReflectionHelper.invokeStaticMethod(
                        ReflectionHelper.loadClass("android.util.FtFeature"),
                        "getFeatureAttribute",
                        arrayOf(String::class.java, String::class.java, String::class.java),
                        "vivo.software.iconredraw",
                        "vmic_icons_replace",
                        "false"
                    ) as String
                    LogUtils.debug("AppIconUtils", "isSupportIconReplace:$result")
                    java.lang.Boolean.parseBoolean(result)
                } catch (th: Throwable) {
                    LogUtils.errorWithThrowable("AppIconUtils", "isSupportIconReplace error", th)
                    false
                }
            } else {
                true
            }
        } else false
    }

    fun isSupportIconReplace(): Boolean {
        return isSupported
    }

}
