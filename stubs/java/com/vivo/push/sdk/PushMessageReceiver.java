package com.vivo.push.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.util.NotifyAdapterUtil;

/**
 * Stand-in for the push SDK's receiver base class. The push service is not on this machine; it
 * would deliver a message as a broadcast with action {@link #ACTION_RECEIVE}, which this class
 * reads:
 * <ul>
 * <li>extra {@link #EXTRA_COMMAND} = {@link #COMMAND_NOTIFICATION}: extras msg_id (long), title,
 * content, icon_url, skip_content; the subclass decides in onNotificationMessageArrived, and
 * unless it intercepts, the notification is posted with its intent as the tap action;</li>
 * <li>{@link #COMMAND_TRANSMISSION}: extras msg_id, message: onTransmissionMessage;</li>
 * <li>{@link #COMMAND_CLICK}: onNotificationMessageClicked; {@link #COMMAND_REG_ID}: extra
 * reg_id: onReceiveRegId.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command";
    public static final String COMMAND_NOTIFICATION = "notification";
    public static final String COMMAND_TRANSMISSION = "transmission";
    public static final String COMMAND_CLICK = "click";
    public static final String COMMAND_REG_ID = "reg_id";
    public static final String CHANNEL_ID = "push_channel";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_NOTIFICATION.equals(command)) {
            UPSNotificationMessage msg = notificationMessage(intent);
            NotifyArriveCallbackByUser answer = onNotificationMessageArrived(context, msg);
            if (answer != null && !answer.isIntercept()) {
                postNotification(context, msg, answer.getIntent());
            }
        } else if (COMMAND_CLICK.equals(command)) {
            onNotificationMessageClicked(context, notificationMessage(intent));
        } else if (COMMAND_TRANSMISSION.equals(command)) {
            UnvarnishedMessage msg = new UnvarnishedMessage();
            msg.setMsgId(intent.getLongExtra("msg_id", 0));
            msg.setMessage(intent.getStringExtra("message"));
            onTransmissionMessage(context, msg);
        } else if (COMMAND_REG_ID.equals(command)) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        }
    }

    private static UPSNotificationMessage notificationMessage(Intent intent) {
        UPSNotificationMessage msg = new UPSNotificationMessage();
        msg.setMsgId(intent.getLongExtra("msg_id", 0));
        msg.setTitle(intent.getStringExtra("title"));
        msg.setContent(intent.getStringExtra("content"));
        msg.setIconUrl(intent.getStringExtra("icon_url"));
        msg.setSkipContent(intent.getStringExtra("skip_content"));
        return msg;
    }

    private static void postNotification(Context context, UPSNotificationMessage msg, Intent tap) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.sym_def_app_icon;
        builder.setSmallIcon(icon).setContentTitle(msg.getTitle()).setContentText(msg.getContent())
                .setAutoCancel(true);
        if (tap != null) {
            tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, (int) msg.getMsgId(), tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(NotifyAdapterUtil.getNotifyId(), builder.build());
    }

    public abstract NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage msg);

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
    }

    /** Whether the SDK may use the network; the app may refuse it. */
    public boolean isAllowNet(Context context) {
        return true;
    }
}
