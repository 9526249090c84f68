/*
 * Feeds ACTION_VIEW intents to DeeplinkActivity and reads the first activity it starts. With
 * consent, the link's mode parameter decides the route: mode 2 opens the target screen directly,
 * and mode 1 opens MainActivity with the whole link attached as jump_uri. Without consent, the
 * splash screen is started instead.
 */
package com.vivo.website.unit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.faq.unit.question.hot.HotQuestionActivity;
import com.vivo.website.unit.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import app.userlevel.UserModelManager;

/** Deep links from outside: the entry activity and its modes. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeeplinkEntryTest {

    @Before
    public void fullMode() {
        // The mode lives in a singleton, so it is reset to full before each test; the last test
        // changes it to disabled.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
    }

    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity entry = Robolectric.buildActivity(DeeplinkActivity.class, view).setup().get();
        // The entry activity is expected to finish itself once it has started the next screen.
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void modeTwoOpensTheTargetAlone() {
        Intent next = follow("website://com.vivo.website/module_faq/faq?mode=2");
        assertEquals(HotQuestionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void modeOneOpensTheMainScreenWithTheLink() {
        String link = "website://com.vivo.website/app/mainpage?target_tab=2&mode=1";
        Intent next = follow(link);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The link passes through unchanged, mode parameter included, in the jump_uri extra.
        assertEquals(link, next.getStringExtra("jump_uri"));
    }

    @Test
    public void withoutConsentEveryModeGoesThroughTheSplash() {
        // Replaces the full mode set in @Before for this test only; the next @Before sets it back.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.DISABLED, false, null);
        Intent next = follow("website://com.vivo.website/module_faq/faq?mode=2");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
