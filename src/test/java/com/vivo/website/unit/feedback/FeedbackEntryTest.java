/*
 * Launches TempSplashActivity with a main/launcher intent and checks where it forwards under two
 * consent strategies, each set through UserModelManager before the launch. launch() requires the
 * splash to finish itself and returns the next intent it started.
 */
package com.vivo.website.unit.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.main.ActiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import app.userlevel.UserModelManager;

/** The second launcher entry: the feedback alias opens the in-app feedback page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedbackEntryTest {

    private static Intent launch() {
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(TempSplashActivity.class, entry).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutTheFeedbackAppTheComplaintRouteOpensTheFeedbackPage() {
        // With the FULL strategy the splash goes straight to FeedbackActivity, which is then
        // started with that same intent to show it stays open.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        Intent next = launch();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void withoutConsentTheEntryAsksForItFirst() {
        // With the DISABLED strategy the splash routes to ActiveActivity instead, and the intent
        // must carry jump_origin as the string "2".
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.DISABLED, false, null);
        Intent next = launch();
        assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("jump_origin"));
    }
}
