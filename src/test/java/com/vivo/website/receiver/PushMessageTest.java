/*
 * Sends a push broadcast to the app under Robolectric and follows it to a notification, a stored
 * message and the activity that the notification's tap opens. The test first runs SplashActivity
 * and polls until AppSettings reports the message centre open. It then sends the push and polls
 * until both a notification is posted and the message with push id 4242 can be read back from the
 * DB. Finally, it starts PushGuideActivity with the tap's saved intent and polls for the next
 * activity the guide starts. Each poll advances the main looper and also sleeps in real time, so
 * work on other threads can finish.
 */
package com.vivo.website.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.faq.unit.question.hot.HotQuestionActivity;
import com.vivo.website.unit.push.PushGuideActivity;
import com.vivo.website.unit.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import app.features.AppSettings;
import app.home.MessageCenterManager;
import app.message.MessageInfo;
import app.userlevel.UserModelManager;

/**
 * Push: a message from the push service is stored in the message DB and shown as a notification
 * whose tap opens the push guide, which opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushMessageTest {

    @Test
    public void arrivedMessageIsStoredNotifiedAndItsTapOpensTheLink() throws Exception {
        // Sets the full user model strategy before the start-up activity runs.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        // the app's start loads the config that opens the message centre
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Up to 100 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time.
        for (int i = 0; i < 100 && !AppSettings.isMessageCenterOpen(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to the app's own receivers. The extras carry the command, the
        // id, the title and text shown in the notification, and a JSON payload whose deep link is
        // the target the guide opens.
        Intent push = new Intent("com.vivo.pushclient.action.RECEIVE")
                .setPackage(app.getPackageName())
                .putExtra("command", "notification")
                .putExtra("msg_id", 4242L)
                .putExtra("title", "New FAQ")
                .putExtra("content", "Answers for your phone")
                .putExtra("skip_content", "{\"messageType\":1,"
                        + "\"deepLinkUrl\":\"website://com.vivo.website/module_faq/faq\"}");
        app.sendBroadcast(push);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = shadowOf(nm).getAllNotifications();
            // The loop stops only once both the notification and the stored message exist, since
            // the two may show up on different rounds.
            if (!shown.isEmpty() && !stored("4242").isEmpty()) {
                break;
            }
            Thread.sleep(50);
        }
        // If the loop ran out of rounds, shown holds the last poll's list, and this assertion
        // reports the failure.
        assertEquals(1, shown.size());
        assertEquals("New FAQ", stored("4242").get(0).msgTitle);

        // The notification's PendingIntent is read back through its shadow to get the intent a tap
        // would send.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PushGuideActivity.class.getName(), tap.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(PushGuideActivity.class, tap).setup().get();
        Intent target = null;
        // Up to 20 rounds of 100 ms looper time; the loop ends as soon as the guide has started
        // something.
        for (int i = 0; i < 20 && target == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            target = shadowOf(guide).getNextStartedActivity();
        }
        assertNotNull(target);
        // The FAQ deep link in the push payload resolves to HotQuestionActivity.
        assertEquals(HotQuestionActivity.class.getName(), target.getComponent().getClassName());
    }

    /** The message DB is read off the main thread, as the app does. */
    private static List<MessageInfo> stored(String pushId) throws Exception {
        // Each call submits the lookup to a new single-thread executor and blocks on get for the
        // result; a null result becomes an empty list.
        List<MessageInfo> found = Executors.newSingleThreadExecutor()
                .submit(() -> MessageCenterManager.getInstance().getByPushId(pushId)).get();
        return found == null ? java.util.Collections.emptyList() : found;
    }
}
