/*
 * Reads device facts from system properties, ABI lists and hidden platform classes reached by
 * reflection. getDeviceType caches its answer in the static deviceType field, which isFoldable
 * compares against "foldable". Each reflective read falls back to a plain value when the hidden
 * member cannot be reached.
 */
package com.vivo.website.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import androidx.annotation.Nullable;

import com.vivo.website.core.ui.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemInfoUtils {

    /**
     * 获取系统设备类型<br>
     * 非 rom 上返回 phone
     *
     */
    public static String getDeviceType() {
        // deviceType starts as an empty string, and any answer stored below is non-empty, so the
        // reflective lookup normally runs only on the first call.
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }

        try {
            Class fdiClass = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceTypeMethod = fdiClass.getDeclaredMethod("getDeviceType");
            getDeviceTypeMethod.setAccessible(true);
            String ftDeviceType =  (String) getDeviceTypeMethod.invoke(null);
            if (!TextUtils.isEmpty(ftDeviceType)) {
                deviceType = ftDeviceType;
            } else {
                deviceType = "phone";
            }
        } catch (Exception e) {
            LogUtils.debug("SystemInfoUtils", "getDeviceType is not rom ");
            // Any failure, such as the class being absent, settles on "phone" and caches it like a
            // real answer.
            deviceType = "phone";
        }
        return deviceType;
    }

    public static boolean isArm64() {
        boolean is64 = false;
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            for (String abi : abis) {
                // Uses a substring match, so an entry such as "arm64-v8a" counts; the first match
                // ends the scan.
                if (abi.contains("arm64")) {
                    is64 = true;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
        return is64;
    }


    public static boolean isFoldable() {
        return "foldable".equals(getDeviceType());
    }

    public static boolean isFoldedState(@Nullable Context context){
        try {
            DisplayManager displayManager = (DisplayManager) BaseApplication.getInstance().getSystemService(Context.DISPLAY_SERVICE);
            // Display 0 is the default display; a hidden DisplayInfo uniqueId equal to
            // "local:secondary" is taken as the folded state.
            Display display = displayManager.getDisplay(0);
            //反射
            Field displayInfoField = Display.class.getDeclaredField("mDisplayInfo");
            displayInfoField.setAccessible(true);
            Object displayInfo = displayInfoField.get(display);
            //反射
            Class displayInfoClass =Class.forName("android.view.DisplayInfo");
            Field uniqueId = displayInfoClass.getDeclaredField("uniqueId");
            uniqueId.setAccessible(true);
            String uniqueIdName = (String) uniqueId.get(displayInfo);
            if ("local:secondary".equals(uniqueIdName)){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            LogUtils.infoWithThrowable("SystemInfoUtils", "isFolderState exception", e);
            // Fallback when reflection fails. For an Activity context, folded means the
            // configuration text lacks "multi-landscape". Otherwise the application's screenLayout
            // must not be SCREENLAYOUT_LONG_NO, and a missing application, resources or
            // configuration gives false.
            if (context instanceof Activity && context.getResources() != null
                    && context.getResources().getConfiguration() != null) {
                return !(context.getResources().getConfiguration().toString().contains("multi-landscape"));
            }
            return BaseApplication.getInstance() != null && BaseApplication.getInstance().getResources() != null
                    && BaseApplication.getInstance().getResources().getConfiguration() != null
                    && (BaseApplication.getInstance().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_LONG_MASK)
                    != Configuration.SCREENLAYOUT_LONG_NO;
        }
    }


    public static boolean isCtsTest() {
        // True only when the property reads exactly "yes", with "no" used when it is unset;
        // isFactoryTest below follows the same rule.
        String  ctsTest = SystemPropUtils.getProperty("persist.vivo.cts.adb.enable", "no");
        LogUtils.info("SystemInfoUtils", "isInCTSTest, ctsTest=" + ctsTest);
        return "yes".equals(ctsTest);
    }

    public static boolean isFactoryTest() {
        String isFactoryTest = SystemPropUtils.getProperty("persist.sys.factory.mode", "no");
        LogUtils.info("SystemInfoUtils", "isInFactoryTest, isInFactoryTest=" + isFactoryTest);
        return "yes".equals(isFactoryTest);
    }

    private static String deviceType = "";


}
