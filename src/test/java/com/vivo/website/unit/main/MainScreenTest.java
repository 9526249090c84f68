/*
 * Drives MainActivity through its tabController: the order of the tabs, back presses that return
 * to Home before finishing, a target_tab parameter inside a jump_uri extra, and an exit extra
 * delivered through onNewIntent. Each test first puts the user-model singleton into full mode.
 */
package com.vivo.website.unit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.home.HomeFragment;
import com.vivo.website.unit.support.SupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

import app.userlevel.UserModelManager;

/** The main screen: its tabs, back to Home, the exit extra. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainScreenTest {

    @Before
    public void fullMode() {
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
    }

    @Test
    public void homeComesFirstServiceLastAndBackFromAnotherTabReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by 500 ms of app time so that delayed tab setup can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The tab with id 2 is expected to be the last one, so its index plus one gives the tab
        // count; an index of 3, for example, means four tabs.
        int count = main.tabController.getTabIndexById(2) + 1;
        assertTrue(count >= 2);
        assertEquals(0, main.tabController.getTabIndexById(0));
        assertTrue(main.tabController.getCurrentTab().fragment instanceof HomeFragment);

        main.tabController.selectTabById(2);
        assertTrue(main.tabController.getCurrentTab().fragment instanceof SupportFragment);
        // The first back press from the Service tab only switches to Home and keeps the activity
        // open; the second, from Home, finishes it.
        main.onBackPressed();
        assertEquals(0, main.tabController.getCurrentTabId());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinkTargetTabSelectsThatTab() {
        // The tab is chosen from the target_tab=2 parameter inside the jump_uri extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("jump_origin", "3")
                .putExtra("jump_uri", "website://com.vivo.website/app/mainpage?target_tab=2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, main.tabController.getCurrentTabId());
    }

    @Test
    public void exitExtraClosesTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onNewIntent is called directly on the running activity, as a new launch intent carrying
        // exit=true would be.
        main.onNewIntent(new Intent().putExtra("exit", true));
        assertTrue(main.isFinishing());
    }
}
