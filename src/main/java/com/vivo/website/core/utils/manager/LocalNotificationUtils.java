/*
 * Cancels every notification this app has posted, using the application's NotificationManager. The
 * call is skipped when that service is unavailable.
 */
package com.vivo.website.core.utils.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

public class LocalNotificationUtils {

    public static void cancelAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            LogUtils.info("LocalNotificationManagerUtils", "cancelAllNotify");
            notificationManager.cancelAll();
        }
    }
}
