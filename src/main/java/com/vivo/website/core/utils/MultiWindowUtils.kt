/*
 * Helpers for multi-window decisions: whether an unfolded foldable may use multiple windows,
 * whether an activity is in multi-window mode, and whether its task is in free-form mode. The
 * free-form check walks framework fields and a method by reflection. It falls back to false on API
 * levels below 30, on an empty task list or on any reflection failure.
 */
package com.vivo.website.core.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * 多窗口工具类
 */
object MultiWindowUtils {

    private val TAG = "MultiWindowsUtils"

    /**
     * 折叠屏且未处于折叠状态时可使用多窗口
     */
    fun canUseMultiWindow(context: Context): Boolean {
        // Non-foldable devices never qualify, whatever their fold state.
        return if (!SystemInfoUtils.isFoldable()) {
            false
        } else {
            !SystemInfoUtils.isFoldedState(context)
        }
    }

    /**
     * 是否处于多窗口模式
     */
    fun isInMultiWindowMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode()
    }

    /**
     * SDK>=30 获取窗口是否处于自由窗口形态
     */
    fun isInFreeForm(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < 30) return false
        try {
            val am = activity.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
            // Only the first entry of the running task list is inspected.
            val taskInfoList = am.getRunningTasks(1)
            if (taskInfoList.isEmpty()) {
                LogUtils.debug(TAG, "No running tasks found")
                return false
            }

            val taskInfo = taskInfoList[0]
            val taskInfoClazz = taskInfo.javaClass
            // getField finds only public fields; a missing field throws and ends in the catch
            // below.
            val taskConfigField = taskInfoClazz.getField("configuration")
            taskConfigField.isAccessible = true
            val taskConfiguration = taskConfigField.get(taskInfo) as Configuration

            val configurationClazz = taskConfiguration.javaClass
            val winConfigurationField = configurationClazz.getField("windowConfiguration")
            winConfigurationField.isAccessible = true
            val winConfiguration = winConfigurationField.get(taskConfiguration)

            val winConfigurationClazz = winConfiguration.javaClass
            val getWinModeMethod = winConfigurationClazz.getMethod("getWindowingMode")
            // The result is boxed through reflection and cast to Int; a different return type
            // throws into the same catch.
            val windowingMode = getWinModeMethod.invoke(winConfiguration) as Int
            LogUtils.info(TAG, "isWindowInFreeForm, windowingMode: $windowingMode")

            // 自由窗口的窗口模式值：SDK>=34 为 106，否则为 5
            return if (Build.VERSION.SDK_INT >= 34)
                windowingMode == 106
            else
                windowingMode == 5
        } catch (e: Exception) {
            LogUtils.error(TAG, "Reflection failed: ${e.message}")
        }
        return false
    }
}
