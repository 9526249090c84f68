/*
 * Robolectric tests drive both banners through the close timestamps stored in AppSettings and
 * through the shadowed NotificationManager. They then check show's return value, isCardShown and
 * the banner's first child. Each test gets a fresh Activity from setUp. Close times are written
 * relative to the current clock by daysAgo, so the outcome depends only on the wait thresholds and
 * not on any fixed date.
 */
package com.vivo.website.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.vivo.website.core.CoreTestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.features.AppSettings;

/**
 * The message centre's two cards: the notification card waits 30 days after a close and never
 * shows with notifications on; the offers card waits 7 days and never shows in China.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class MessageBannersTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns an epoch-millisecond time that many whole days before now. For 10 it subtracts
     * 864,000,000 ms, which lands inside a 30-day wait, while 31 lands outside it.
     */
    private static long daysAgo(int days) {
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    }

    @Test
    public void notifyCardFollowsNotificationsAndTheThirtyDayWait() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications start disabled so that only the stored close time decides the two show
        // calls that follow.
        shadowOf(manager).setNotificationsEnabled(false);
        NotifyCallbackBanner banner = new NotifyCallbackBanner(activity, null);

        AppSettings.setMsgNotifyCallbackCloseLastTime(daysAgo(10));
        assertFalse(banner.show(v -> { }, null));
        assertFalse(banner.isCardShown());

        AppSettings.setMsgNotifyCallbackCloseLastTime(daysAgo(31));
        assertTrue(banner.show(v -> { }, null));
        assertTrue(banner.isCardShown());

        // After a successful show, turning notifications on makes shouldShow false even though the
        // close time is still 31 days old.
        shadowOf(manager).setNotificationsEnabled(true);
        assertFalse(banner.shouldShow());
    }

    @Test
    public void offersCardHidesInChinaAndForSevenDaysAfterAClose() {
        SpecialOffersBanner banner = new SpecialOffersBanner(activity, null);

        // Three days is inside the seven-day wait, so show returns false and the banner's first
        // child stays GONE.
        AppSettings.setSpecialOffersBannerCloseLastTime(daysAgo(3));
        assertFalse(banner.show(false, v -> { }));
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());

        AppSettings.setSpecialOffersBannerCloseLastTime(daysAgo(8));
        assertTrue(banner.show(false, v -> { }));
        assertTrue(banner.isCardShown());
        // The same banner, passed true as the first argument, refuses to show even though the wait
        // has already passed.
        assertFalse(banner.show(true, v -> { }));
    }
}
