/*
 * Follows the background upgrade check from a broadcast through to the notification and then to
 * the main screen. Before each test, the overseas system property is set and the device type
 * manager's cached overseasFlag is cleared by reflection, so the next read takes the property. The
 * test sends the broadcast and polls the notification manager's shadow for notification id 100000
 * while idling the main looper. It reads the tap intent from the notification's PendingIntent and
 * starts MainActivity with it. Last, it searches every shown dialog for the busy text to find the
 * checking dialog, and checks that the dialog has been closed.
 */
package com.vivo.website.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;

import app.abe.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

/**
 * The upgrade SDK check through the app's broadcast receiver: the daemon's network-change
 * broadcast, with the app in the background, runs the background upgrade check; the SDK's query
 * finds the newer package the server announces, and the upgrade notification opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VersionUpgradeManagerTest {

    @Before
    public void overseasDevice() throws Exception {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        // The flag is cached in the singleton. Unless it is set back to null, a value read earlier
        // would win over the overridden property.
        Field flag = DeviceTypeInfoManager.class.getDeclaredField("overseasFlag");
        flag.setAccessible(true);
        flag.set(DeviceTypeInfoManager.getInstance(), null);
    }

    @Test
    public void netChangeInBackgroundPostsTheUpgradeNotificationThatOpensTheMainScreen()
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from a notify time of zero so a time stored by an earlier run does not carry into
        // this one.
        AppPrefs.setAppUpgradeNotifyTime(0L);
        app.sendBroadcast(new Intent("vivoDaemon.branotro.action.NET_CHANGED"));

        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Up to 200 rounds with 50 ms sleeps, about 10 seconds; each round idles the main looper
        // first so a notification posted from it can appear.
        for (int i = 0; i < 200 && notification == null; i++) {
            ShadowLooper.idleMainLooper();
            notification = shadowOf(manager).getNotification(100000);
            if (notification == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no upgrade notification", notification);
        assertTrue(AppPrefs.isAppNewUpgrade());
        assertTrue(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)),
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
                        .contains("5.2.0.0"));

        // The PendingIntent's shadow keeps the intent it was built from, so the tap target can be
        // read without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("true", tap.getStringExtra(
                "com.vivo.website.action.INTENT_ACTION_WEBSITE_UPGRADE_NOTIFY_MAINACTIVITY"));

        // The tapped main screen checks again as the user would: the checking dialog shows until
        // the SDK answers (here already within the screen's start).
        AppPrefs.setAppNewUpgrade(false);
        // The tap intent gives the main screen the notify extra; the flag was cleared just before,
        // so only this screen's own check can set it again.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        // Waits up to about 10 seconds for that check to set the flag, idling after each sleep.
        for (int i = 0; i < 200 && !AppPrefs.isAppNewUpgrade(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Another of the main screen's dialogs may have shown after it.
        Dialog checking = null;
        // The last matching dialog wins, and dialogs without the busy text are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (hasText(shown.getWindow().getDecorView(), app.getString(R.string.check_version_busy))) {
                checking = shown;
            }
        }
        assertNotNull("no checking dialog", checking);
        // Found but no longer showing, so the checking dialog was closed once the answer arrived.
        assertFalse(checking.isShowing());
        assertTrue(AppPrefs.isAppNewUpgrade());
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. contentEquals compares
     * characters, so styled text matches too; text must not be null.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
