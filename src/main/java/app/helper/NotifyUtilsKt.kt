/*
 * Holds notification permission helpers. They decide whether to show a recall dialog asking the
 * user to enable notifications, check the system and per-channel switches, open the app's
 * notification settings, and report dialog shows and clicks. isNeedShowRecallDialog first asks
 * isSystemNotifyEnabled and only then compares the current time with the last show time stored in
 * AppPrefs. The permission check and the settings launcher catch exceptions and fall back to
 * false.
 */
@file:JvmName("NotifyUtilsKt")

package app.helper

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import analytics.ReportFacade
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import app.abe.AppPrefs

import java.util.HashMap

import vivo.util.VLog

/**
 * 是否展示弹窗
 */
fun isNeedShowRecallDialog(dialogRecallInterval: Long): Boolean {
    LogUtils.info("NotifyUtils", "isNeedShowNotifyRecallDialog")
    if (isSystemNotifyEnabled()) {
        LogUtils.info("NotifyUtils", "isNeedShowNotifyRecallDialog system notify open")
        return false
    }
    LogUtils.info("NotifyUtils", "isNeedShowNotifyRecallDialog system notify close")
    val dialogShowTime = AppPrefs.getNotifyDialogShowTime()
    val currentTime = System.currentTimeMillis()
    val interval = currentTime - dialogShowTime
    // A stored show time of zero or below, or a non-positive clock, always shows the dialog.
    if (currentTime <= 0 || dialogShowTime <= 0) {
        LogUtils.info(
            "NotifyUtils",
            "isNeedShowNotifyRecallDialog default show---$currentTime---$dialogShowTime---$interval"
        )
        return true
    } else if (interval in 0 until dialogRecallInterval) {
        LogUtils.info(
            "NotifyUtils",
            "isNeedShowNotifyRecallDialog hide---$currentTime---$dialogShowTime---$interval"
        )
        return false
    }
    // This is reached when the interval is negative (the clock is behind the stored time) or at
    // least dialogRecallInterval: with an interval of 100 and a stored time of 1000, a current
    // time of 1100 shows the dialog, while 1099 hides it.
    LogUtils.info(
        "NotifyUtils",
        "isNeedShowNotifyRecallDialog show---$currentTime---$dialogShowTime---$interval"
    )
    return true
}

/**
 * 检查指定通知频道是否开启
 */
fun isNotificationChannelEnabled(channelId: String): Boolean {
    val notificationManager = BaseApplication.getInstance().getSystemService(
        NotificationManager::class.java)
    val notificationChannel: NotificationChannel? = notificationManager?.getNotificationChannel(channelId)
    // A channel that is not found, or a null manager, counts as enabled; only importance NONE
    // counts as switched off.
    return notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
}

/**
 * 是否是Android 13 及以上版本
 */
fun isAndroid13OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

/**
 * 系统通知权限是否开启
 */
fun isSystemNotifyEnabled(): Boolean {
    // Starts false, so an exception while reading the setting reports notifications as off, which
    // lets isNeedShowRecallDialog go on to consider showing the dialog.
    var enable = false
    try {
        enable = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
        VLog.i("NotifyUtils", "isSystemNotifyEnabled: $enable")
    } catch (e: Exception) {
        VLog.i("NotifyUtils", "isSystemNotifyEnabled ERROR")
    }
    return enable
}

fun openNotificationSettings(activity: Activity): Boolean {
    return try {
        val packageName = activity.packageName
        val applicationInfo = activity.applicationInfo
        val intent = Intent().apply {
            // The literal strings equal Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE, and the uid is sent alongside under app_uid.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("android.provider.extra.APP_PACKAGE", packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
        activity.startActivity(intent)
        // Returns true once startActivity returns and false if it throws, for example when no
        // activity handles the action.
        true
    } catch (e: Exception) {
        VLog.i("NotifyUtils", "start settingspage error: ${e.message}")
        false
    }
}

// 上报弹窗点击
fun reportDialogButtonClick(reportId: String, isAgree: Int) {
    LogUtils.info("NotifyUtils", "pushDialogBtnClickReport, reportId=$reportId, isAgree=$isAgree")
    val params = HashMap<String, String>()
    // isAgree is sent as its decimal string under the agree key.
    params["agree"] = isAgree.toString()
    ReportFacade.reportWithCount(reportId, ReportFacade.sdkBuild, params)
}

// 上报弹窗展示
fun reportDialogShow(reportId: String) {
    LogUtils.info("NotifyUtils", "pushDialogShowReport, reportId=$reportId")
    // Show reports pass ReportFacade.sdkVersion with no params, while click reports pass sdkBuild
    // with the agree param.
    ReportFacade.reportWithCount(reportId, ReportFacade.sdkVersion, null)
}
