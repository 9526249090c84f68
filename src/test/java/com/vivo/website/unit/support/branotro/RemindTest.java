/*
 * Sets up a moment and device state in which the e-warranty reminder is due, then calls
 * BranotroManager.checkAutoRemind directly on the application. @Before moves the default time zone
 * so local time is about noon, advances the shadow clock two days and makes usage stats report the
 * default home launcher as just used; @After restores the zone. The test expects the first check
 * to start BranotroRemindActivity and the second to start nothing, then builds that activity from
 * the captured intent and presses its dialog's positive button.
 */
package com.vivo.website.unit.support.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.torviria.widget.dialog.VDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.branotro.BranotroManager;

/**
 * The reminder to activate the e-warranty: in the daytime, on the home screen, an unregistered
 * phone gets the reminder dialog once (the next reminder waits two days), and the dialog's button
 * opens the e-warranty page.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    /**
     * The same package is given to the HOME resolution and to the usage stats entry, so both point
     * to one launcher.
     */
    private static final String LAUNCHER = "com.example.launcher";
    /**
     * The default zone before the change, restored after each test because TimeZone.setDefault
     * affects the whole JVM.
     */
    private TimeZone zone;

    @Before
    public void noonOnTheHomeScreenLongAfterBoot() {
        zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes since midnight UTC, from 0 to 1439.
        int minutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // a zone where it is now about noon
        int offset = ((12 * 60 - minutes) % 1440 + 1440) % 1440;
        // Folds the offset into -719 to +720 minutes; the 1230 above becomes -210, a zone 3.5
        // hours behind UTC where it is 12:00.
        if (offset > 12 * 60) {
            offset -= 1440;
        }
        TimeZone.setDefault(new SimpleTimeZone(offset * 60_000, "noon"));
        // Moves the Robolectric system clock forward two days.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));

        Application app = RuntimeEnvironment.getApplication();
        // Granted so the app may query usage stats.
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        Intent home = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = LAUNCHER;
        launcher.activityInfo.name = "Launcher";
        // Marked as the default match for the HOME intent added below.
        launcher.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        // Last used one second ago, within the one minute the entry covers, so the launcher is the
        // most recently used package.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(LAUNCHER)
                        .setFirstTimeStamp(System.currentTimeMillis() - 60_000)
                        .setLastTimeStamp(System.currentTimeMillis() - 1000)
                        .setLastTimeUsed(System.currentTimeMillis() - 1000).build());
    }

    @After
    public void backToTheZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theFirstReminderIsTheDialogOnceAndItOpensTheEwarrantyPage() {
        Application app = RuntimeEnvironment.getApplication();
        BranotroManager.checkAutoRemind(app);
        // The reminder is started from the application context, so its intent is read from the
        // application's shadow.
        Intent remind = shadowOf(app).getNextStartedActivity();
        assertEquals(BranotroRemindActivity.class.getName(), remind.getComponent().getClassName());

        // the next reminder is due only two days later
        BranotroManager.checkAutoRemind(app);
        // Null here means the second check started no activity, since the previous call already
        // removed the first intent.
        assertNull(shadowOf(app).getNextStartedActivity());

        BranotroRemindActivity page = Robolectric.buildActivity(BranotroRemindActivity.class, remind).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((VDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri link = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("/app/branotro", link.getPath());
        // The origin parameter is asserted as it stands.
        assertEquals("2", link.getQueryParameter("toBranotroOrigin"));
        // The reminder page closes itself once it has opened the link.
        assertTrue(page.isFinishing());
    }
}
