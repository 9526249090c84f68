/*
 * Starts the main screen twice on the same stored preferences. On the first start the Home tab is
 * expected to fetch a newer privacy version and flag that the status needs updating. On the second
 * start, PrivacyUpdateActivity is expected among the activities it launches. Between the two
 * starts, state passes only through AppPrefs and the user-model singleton.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.privacy.PrivacyUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import app.abe.AppPrefs;
import app.userlevel.UserModelManager;

/**
 * The privacy re-consent pop-up of the Home tab: a member who agreed to an older privacy statement
 * has the Home tab learn the new version from the API stand-in on one start, and is asked again on
 * the next.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomePrivacyUpdateTest {

    @Test
    public void aNewPrivacyVersionLearnedOnOneStartAsksForConsentOnTheNext() throws InterruptedException {
        // Full mode is set on the singleton before any activity is built, so the main screen
        // starts as it does for a consenting user.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        // A stored version of 1 with an agreed status is the starting point; the loop below waits
        // for the stored version to move away from 1.
        AppPrefs.setStatementMainPrivacyNewVer(1);
        AppPrefs.setStatementMainPrivacyStatus(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20_000;
        // Allows up to 20 seconds, idling the main looper on each pass; the flag below is checked
        // whether or not the version changed before the limit.
        while (AppPrefs.getStatementMainPrivacyNewVer() == 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(AppPrefs.isMainPrivacyStatusUpdate());
        first.finish();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean asked = false;
        // Drains every started intent, since other screens may be queued before the consent
        // screen; the |= keeps a match once found, and intents with no component are skipped.
        for (Intent started; (started = shadowOf(second).getNextStartedActivity()) != null; ) {
            asked |= started.getComponent() != null
                    && PrivacyUpdateActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(asked);
    }
}
