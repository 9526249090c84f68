/*
 * Posts and cancels the app's local notifications: an upgrade prompt, pushed messages and a
 * branotro activation prompt. Each public show method builds an Intent and the texts, then hands
 * them to showNotification. That method picks the icons, wraps the Intent in a PendingIntent and
 * posts under a fixed or message-derived id. Two notification channels are created lazily the
 * first time any entry point runs, guarded by the shared static flag sCreatedChannels, so the
 * channel ids passed to showNotification are registered before posting. The fixed ids 100000 and
 * 200000 let a repost replace the earlier notification and let cancelBranotroNotify remove the
 * activation one.
 */
package app.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.DrawableRes;

import com.torviria.core.utils.w_2;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.DeviceInfoUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.push.PushGuideActivity;

import app.helper.TipsIntentUtil;
import app.message.MessageInfo;

import java.util.HashMap;

import analytics.ReportFacade;

public class LocalNotificationManager {

    private static final String TAG = "LocalNotificationManager";
    /**
     * Shared by every method here and never set back to false. Callers set it even when channel
     * creation failed, because createNotificationChannels catches its own exceptions, so later
     * calls skip channel setup.
     */
    private static boolean sCreatedChannels = false;

    /**
     * Runs the same lazy channel setup as the other entry points before cancelling; cancelling an
     * id with nothing posted has no effect.
     */
    public static void cancelBranotroNotify() {
        if (!sCreatedChannels) {
            createNotificationChannels();
            sCreatedChannels = true;
        }

        LogUtils.debug(TAG, "cancel branotro notify");
        NotificationManager manager =
                (NotificationManager)
                        BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Must match the id used in showBranotroActivateNotify.
            manager.cancel(200000);
        }
    }

    /**
     * Returns true only when versionCode exceeds BaseApplication.getAppId() by more than 100. For
     * example, 5200 against 5050 gives 150 and true, while 5150 gives exactly 100 and false.
     */
    private static boolean isBigUpgrade(int versionCode) {
        if (!sCreatedChannels) {
            createNotificationChannels();
            sCreatedChannels = true;
        }

        if (versionCode - BaseApplication.getInstance().getAppId() > 100) {
            LogUtils.info(TAG, "checkShowAppUpdateNotify the version is a big upgrade");
            return true;
        }
        LogUtils.info(TAG, "checkShowAppUpdateNotify the version is not a big upgrade");
        return false;
    }

    /**
     * Chooses the small icon by device series from DeviceInfoUtils and always returns an ard8
     * drawable; unlike the summary icon picked in showNotification, it does not consult w_2.i.
     */
    @DrawableRes
    private static int getNotifyIcon() {
        LogUtils.info(TAG, "getNotifyIcon");
        if (!sCreatedChannels) {
            sCreatedChannels = true;
            createNotificationChannels();
        }
        if (DeviceInfoUtils.isIqooSeries()) {
            LogUtils.info(TAG, "getNotifyIcon iQOO icon");
            LogUtils.info(TAG, "getNotifyIcon iQOO ard8 icon");
            return R.drawable.iqoo_push_ard8_icon;
        } else if (DeviceInfoUtils.isJoviSeries()) {
            return R.drawable.jovi_push_ard8_icon;
        } else {
            LogUtils.info(TAG, "getNotifyIcon vivo icon");
            LogUtils.info(TAG, "getNotifyIcon vivo ard8 icon");
            return R.drawable.vivo_push_ard8_icon;
        }
    }

    /**
     * Registers the two channels whose ids are passed to showNotification. Both use high
     * importance and no sound, and they differ only in lights and vibration. Creating a channel
     * whose id already exists does not reset settings the user changed.
     */
    private static void createNotificationChannels() {
        Context context = BaseApplication.getInstance();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String updateString = context.getString(R.string.main_notification_update);
        String systemString = context.getString(R.string.main_notification_system);

        // Used by showAppUpgradeNotify.
        NotificationChannel channelSlient =
                new NotificationChannel("websit_channel_silent", updateString, NotificationManager.IMPORTANCE_HIGH);
        channelSlient.enableLights(false);
        channelSlient.enableVibration(false);
        channelSlient.setSound(null, null);

        // Used by showAppTransmissionNotify and showBranotroActivateNotify.
        NotificationChannel channelVibrate =
                new NotificationChannel("websit_channel_vibration", systemString, NotificationManager.IMPORTANCE_HIGH);
        channelVibrate.enableLights(true);
        channelVibrate.enableVibration(true);
        channelVibrate.setSound(null, null);

        if (manager != null) {
            // Failures are only printed and the caller still sets sCreatedChannels, so a failed
            // creation is not attempted again.
            try {
                manager.createNotificationChannel(channelSlient);
                manager.createNotificationChannel(channelVibrate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared poster for every show method: requestCode identifies the PendingIntent, notifyId the
     * notification slot, and channelId must be one of the two ids registered in
     * createNotificationChannels.
     */
    private static void showNotification(
            int requestCode,
            Intent baseIntent,
            int notifyId,
            String title,
            String message,
            String channelId) {
        if (!sCreatedChannels) {
            sCreatedChannels = true;
            createNotificationChannels();
        }

        NotificationManager notificationManager =
                (NotificationManager)
                        BaseApplication.getInstance()
                                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(BaseApplication.getInstance());

        boolean iqooFamily = DeviceInfoUtils.isIqooSeries();
        boolean jovi = DeviceInfoUtils.isJoviSeries();
        int resId;
        // w_2.i chooses between the ard16 and ard8 sets of summary icons; within each set the
        // device series picks the drawable, and the last branch is the default.
        if (w_2.i(BaseApplication.getInstance())) {
            if (iqooFamily) {
                resId = R.drawable.iqoo_push_ard16_notifyicon;
            } else if (jovi) {
                resId = R.drawable.jovi_push_ard16_notifyicon;
            } else {
                resId = R.drawable.vivo_push_ard16_notifyicon;
            }
        } else if (iqooFamily) {
            resId = R.drawable.iqoo_push_ard8_notifyicon;
        } else if (jovi) {
            resId = R.drawable.jovi_push_ard8_notifyicon;
        } else {
            resId = R.drawable.vivo_push_ard8_notifyicon;
        }

        // 代码动态设置二级小图标
        Bundle bundle = new Bundle();
        // The chosen resource id travels in the notification extras under this key, separately
        // from the small icon that getNotifyIcon supplies below.
        bundle.putInt("vivo.summaryIconRes", resId);
        builder.setExtras(bundle);
        builder.setChannelId(channelId);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // repost with the same requestCode and an equal Intent opens with the newest data.
        // FLAG_IMMUTABLE stops the sender's Intent from being filled in or changed by whoever
        // fires it.
        Notification notification =
                builder
                        .setSmallIcon(getNotifyIcon())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentIntent(
                                PendingIntent.getActivity(
                                        BaseApplication.getInstance(),
                                        requestCode,
                                        baseIntent,
                                        PendingIntent.FLAG_IMMUTABLE
                                                | PendingIntent.FLAG_UPDATE_CURRENT))
                        .setShowWhen(true)
                        .build();
        // Clearing FLAG_NO_CLEAR keeps the notification removable by a clear-all action, in
        // addition to auto-cancel on tap.
        notification.flags &= ~Notification.FLAG_NO_CLEAR;
        // Cancelling first removes any notification with the same id, so the new one is posted
        // fresh rather than updated in place.
        notificationManager.cancel(notifyId);
        notificationManager.notify(notifyId, notification);
        LogUtils.info(TAG, "notify");
    }

    /**
     * The PushGuideActivity Intent carries the message id, title, jump target and source fields as
     * string extras. Message type 3 also gets the integer extra tab_id = 3.
     */
    public static void showAppTransmissionNotify(MessageInfo msg) {
        LogUtils.info(TAG, "showAppTransmissionNotify");
        if (!sCreatedChannels) {
            sCreatedChannels = true;
            createNotificationChannels();
        }
        String title = msg.msgTitle;
        String message = msg.msgContent;

        Intent pushIntent = TipsIntentUtil.createActivityIntent(PushGuideActivity.class);
        pushIntent.putExtra("push_jump", msg.msgJump);
        pushIntent.putExtra("push_jump_from", "push_message");
        pushIntent.putExtra("push_id", String.valueOf(msg.msgId));
        pushIntent.putExtra("push_title", title);
        pushIntent.putExtra("auto", msg.extraText);
        pushIntent.putExtra("auto_type", String.valueOf(msg.subMessageSource));

        if (msg.msgType == 3) {
            pushIntent.putExtra("tab_id", 3);
            LogUtils.info(TAG, "showAppTransmissionNotify community type");
        }
        pushIntent.putExtra("message_type", String.valueOf(msg.msgType));
        // The msgId string is parsed as a long and narrowed to int, which keeps the low 32 bits.
        // "42" gives 42, and 4294967338 (2^32 + 42) also gives 42, so both map to the same
        // notification. A non-numeric or null msgId throws NumberFormatException before anything
        // is posted.
        int requestCode = (int) Long.parseLong(msg.msgId);
        // Using the same value as notifyId means a later push with the same id replaces the
        // earlier one.
        int notifyId = requestCode;
        showNotification(
                requestCode,
                pushIntent,
                notifyId,
                title,
                message,
                "websit_channel_vibration");
    }

    /**
     * Only versions that isBigUpgrade accepts are announced; smaller ones return after logging.
     * The notification opens MainActivity with the upgrade extra, uses the silent channel and the
     * fixed id 100000, so each newer upgrade notice replaces the last.
     */
    public static void showAppUpgradeNotify(String updateVersionName, int updateVersionCode) {
        LogUtils.info(
                TAG,
                "showAppUpgradeNotify, versionName="
                        + updateVersionName
                        + ";versionCode="
                        + updateVersionCode);
        if (!sCreatedChannels) {
            sCreatedChannels = true;
            createNotificationChannels();
        }
        if (isBigUpgrade(updateVersionCode)) {
            LogUtils.info(TAG, "showAppUpgradeNotify is big versionCode");
        }
        if (!isBigUpgrade(updateVersionCode)) {
            LogUtils.info(TAG, "showAppUpgradeNotify is small versionCode");
            return;
        }
        // showBranotroActivateNotify also uses requestCode 0. The two PendingIntents stay distinct
        // because one Intent targets a component and the other uses an action with data.
        int requestCode = 0;
        Intent notficationIntent = TipsIntentUtil.createActivityIntent(MainActivity.class);
        notficationIntent.putExtra(
                "com.vivo.website.action.INTENT_ACTION_WEBSITE_UPGRADE_NOTIFY_MAINACTIVITY",
                String.valueOf(true));
        notficationIntent.putExtra("jump_origin", "6");
        Resources resources = BaseApplication.getInstance().getResources();
        String notifyTitle =
                StringUtils.getFormattedString(
                        resources, R.string.version_upgrade_notication_title, updateVersionName);
        // getTieredString chooses one of three app-name resources to insert into the message.
        String notifyMessage =
                StringUtils.getFormattedString(
                        resources,
                        R.string.main_update_notify,
                        StringUtils.getTieredString(
                                BaseApplication.getInstance(),
                                R.string.website_app_name,
                                R.string.website_app_name_iqoo,
                                R.string.website_app_name_jovi));
        int notifyId = 100000;
        LogUtils.info(TAG, "showAppUpgradeNotify");
        showNotification(
                requestCode,
                notficationIntent,
                notifyId,
                notifyTitle,
                notifyMessage,
                "websit_channel_silent");
    }

    public static void showBranotroActivateNotify() {
        LogUtils.info(TAG, "showBranotroActivateNotify");
        if (!sCreatedChannels) {
            createNotificationChannels();
            sCreatedChannels = true;
        }

        // The report goes out with an empty parameter map before anything is built, so it is
        // counted on each call even if posting fails afterwards.
        HashMap<String, String> map = new HashMap<>();
        ReportFacade.reportWithCount("022|001|02|009", ReportFacade.sdkVersion, map);

        HashMap<String, String> params = new HashMap<>();
        params.put("target_tab", String.valueOf(2));
        params.put("target_tab_source", String.valueOf(2));
        params.put("jump_origin", "1");
        params.put("mode", "1");
        params.put("toBranotroOrigin", "1");

        String url = NetUtil.appendParams("website://route.example/app/branotro", params);
        Uri uri = Uri.parse(url);
        // An implicit VIEW Intent lets whichever activity handles this route receive it; the tab
        // and origin values travel as query parameters instead of extras.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);

        Resources resources = BaseApplication.getInstance().getResources();
        String title =
                StringUtils.getFormattedString(
                        resources,
                        R.string.main_common_branotro_activate_notify_title,
                        DeviceInfoUtils.getOEMNameShort());
        // This is the same id that cancelBranotroNotify cancels.
        int notifyId = 200000;
        String message =
                StringUtils.getFormattedString(
                        resources,
                        R.string.main_ew_notify,
                        StringUtils.getTieredString(
                                BaseApplication.getInstance(),
                                R.string.website_app_name,
                                R.string.website_app_name_iqoo,
                                R.string.website_app_name_jovi));

        showNotification(0, intent, notifyId, title, message, "websit_channel_vibration");
    }
}
