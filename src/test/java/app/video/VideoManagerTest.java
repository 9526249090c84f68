/*
 * Drives the singleton VideoManager through one video's life in a Robolectric activity. initVideo
 * gets two anonymous hosts: one hands out a small FrameLayout and the other a full one, and the
 * full-screen host records each change in a one-element array. The test reads the manager's
 * private player field by reflection to see the play state, clicks the player view's full-screen
 * control, then calls onBackPressed twice. The order of those two calls matters: the first leaves
 * full screen and returns true, and the second has nothing to undo and returns false.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;
import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * A video item (as the FAQ answer and new-arrival floors bind it) plays through the player SDK
 * stand-in in its small container, pauses, switches to the full-screen container and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class VideoManagerTest {

    @Test
    public void videoPlaysSmallAndSwitchesToFullScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        final FrameLayout small = new FrameLayout(activity);
        final FrameLayout full = new FrameLayout(activity);
        root.addView(small);
        root.addView(full);
        activity.setContentView(root);
        // A one-element array lets the anonymous FullScreenHost write a flag the asserts can read,
        // because it can only capture effectively final locals.
        final boolean[] fullScreen = {false};

        VideoManager.getInstance().initVideo(activity, new VideoManager.SmallScreenHost() {
            @Override
            public ViewGroup getSmallContainer() {
                return small;
            }

            @Override
            public void releaseSmallScreen() {
            }
        }, new VideoManager.FullScreenHost() {
            @Override
            public ViewGroup getFullContainer() {
                return full;
            }

            @Override
            public void setFullScreen(boolean isFull) {
                fullScreen[0] = isFull;
            }
        }, "https://video.example/answer.mp4");

        // initVideo puts exactly one child, the player view, into the small container, and the
        // cast on the next line relies on that.
        assertEquals(1, small.getChildCount());
        VivoPlayerView player = (VivoPlayerView) small.getChildAt(0);
        // The opened video plays, and the page's pause pauses it.
        Field engineField = VideoManager.class.getDeclaredField("player");
        // The field is private, so reflection is how this test reaches the engine; renaming the
        // field in VideoManager makes the lookup above throw NoSuchFieldException.
        engineField.setAccessible(true);
        UnitedPlayer engine = (UnitedPlayer) engineField.get(VideoManager.getInstance());
        assertEquals(Constants.PlayerState.STARTED, engine.getCurrentPlayState());
        VideoManager.getInstance().pause();
        assertEquals(Constants.PlayerState.PAUSED, engine.getCurrentPlayState());
        View toFull = player.findViewById(com.vivo.website.module.faq.R.id.full_screen);
        assertNotNull(toFull);

        // The click moves the same player view instance from the small container to the full one
        // and sets the host flag to true, which the next four asserts check.
        toFull.performClick();
        assertTrue(fullScreen[0]);
        assertEquals(0, small.getChildCount());
        assertEquals(player, full.getChildAt(0));
        assertNotNull(player.findViewById(com.vivo.website.module.faq.R.id.btn_exit));

        // Back leaves full screen first.
        assertTrue(VideoManager.getInstance().onBackPressed());
        assertFalse(fullScreen[0]);
        assertEquals(player, small.getChildAt(0));
        // Back in the small container there is nothing left to undo, so the manager reports this
        // press as not handled.
        assertFalse(VideoManager.getInstance().onBackPressed());
    }
}
