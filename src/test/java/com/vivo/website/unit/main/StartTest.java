/*
 * Follows the launch path from SplashActivity, through the consent screen ActiveActivity, to
 * MainActivity, reading each next screen from the shadow's queue of started intents. The
 * user-model singleton decides the route and is checked after each choice. waitForStart pumps the
 * looper in 200 ms steps with short real sleeps between them, because answers arrive on the app's
 * own threads.
 */
package com.vivo.website.unit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torviria.widget.dialog.VDialog;
import com.vivo.website.R;
import com.vivo.website.unit.splash.SplashActivity;

import app.userlevel.UserModelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.vivo.website.core.utils.userlevel.UserModelImp;

/**
 * App start and first-run consent from the launcher, with the app's own application and the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {

    @Test
    public void firstRunAsksForConsentAndAgreeingOpensTheMainScreenInFullMode() throws Exception {
        // the mode lives in a singleton that outlasts one test of this class
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.DISABLED, false, null);
        // In disabled mode the splash starts ActiveActivity and finishes itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent consent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The splash's own intent is reused to start ActiveActivity, so any extras it carries
        // reach the consent screen.
        Activity active = Robolectric.buildActivity(ActiveActivity.class, consent).setup().get();
        // The agreement and privacy links are drawn in the app's link colour.
        TextView agreeText = active.findViewById(R.id.active_agree_text);
        // updateDrawState writes the colour of the first ClickableSpan into a fresh paint, which
        // is then compared with the colour resource.
        TextPaint paint = new TextPaint();
        ((Spanned) agreeText.getText()).getSpans(0, agreeText.length(), ClickableSpan.class)[0].updateDrawState(paint);
        assertEquals(active.getColor(R.color.common_color_456fff), paint.getColor());
        // Agreeing is expected to switch the singleton to full mode and open the main screen.
        active.findViewById(R.id.main_btn_active_agree).performClick();
        Intent main = waitForStart(active);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserModelManager.INSTANCE.isFull());
    }

    @Test
    public void basicFeaturesGiveVisitorModeAndTheMainScreen() throws Exception {
        Activity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        // Disagreeing opens a retention dialog; the looper is idled so it shows, and its neutral
        // button picks basic features.
        active.findViewById(R.id.main_btn_active_disagree).performClick();
        idle();
        VDialog retention = (VDialog) ShadowDialog.getLatestDialog();
        retention.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent main = waitForStart(active);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Choosing basic features leaves the singleton in visitor mode.
        assertTrue(UserModelManager.INSTANCE.isVisitor());
    }

    @Test
    public void withConsentTheSplashLeadsToTheMainScreen() throws Exception {
        // In full mode the splash goes straight to the main screen, without the consent screen.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = waitForStart(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Runs the main looper (app time) while the stand-in answers on the app's threads. */
    private static Intent waitForStart(Activity from) throws InterruptedException {
        // Up to 150 passes, each advancing app time by 200 ms and sleeping 50 ms in real time:
        // about 30 seconds of app time and 7.5 seconds of sleep.
        for (int i = 0; i < 150; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // assertNotNull on a literal null always fails with this message, so the return below is
        // never reached.
        assertNotNull("no screen started", null);
        return null;
    }

    private static void idle() {
        // idleFor moves the looper clock forward by 200 ms and runs the tasks that fall due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
