/*
 * Starts MainActivity with the FULL user model and watches for the newcomer gift dialog or its
 * float window; the gift's last-shown time in AppSettings decides which one appears. await()
 * drains the main looper until a condition holds or 20 seconds pass, and shownGift() reads the
 * latest Robolectric dialog. The float-window test drives a drag with raw touch events, steps the
 * settle frame by frame, and restores the saved gift time afterwards.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newcomer.NewGiftFloatWindow;
import com.vivo.website.unit.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.features.AppSettings;
import app.userlevel.UserModelManager;
import newcomer.gift.NewGiftDialog;

/**
 * Home pop-ups on the Home tab of the started main screen: a visitor gets the newcomer gift of the
 * API stand-in as a dialog, closed by its button; the dialog shows once a week, so the next start
 * shows the gift's float window instead.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeGiftPopupTest {

    /**
     * Returns quietly on timeout; each caller asserts the condition itself afterwards.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Returns the latest dialog only if it is a NewGiftDialog that is showing, so a closed dialog
     * or any other kind reads as null.
     */
    private static NewGiftDialog shownGift() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof NewGiftDialog && dialog.isShowing() ? (NewGiftDialog) dialog : null;
    }

    @Test
    public void giftDialogOnFirstStartThenTheFloatWindowTheSameWeek() throws InterruptedException {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        // Idling after setStrategy runs any main-thread work it posted before MainActivity is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shownGift() != null);
        NewGiftDialog gift = shownGift();
        assertNotNull(gift);
        gift.findViewById(R.id.main_gift_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gift.isShowing());
        first.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // Clearing the shadow's dialog record hides the first start's dialog from shownGift(), so
        // a null afterwards shows the second start showed none.
        ShadowDialog.reset();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        View floatWindow = second.findViewById(R.id.main_new_user_gift);
        await(() -> floatWindow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, floatWindow.getVisibility());
        assertTrue(shownGift() == null);
    }

    @Test
    public void giftDialogShowsAgainAYearAfterItWasLastShown() throws InterruptedException {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        // 52 weeks back: the same week number, but last year's week
        AppSettings.setNewComerGiftTime(System.currentTimeMillis() - 364L * 24 * 60 * 60 * 1000);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> shownGift() != null);
        assertNotNull(shownGift());
    }

    @Test
    public void theFloatWindowDroppedWithItsCentreRightOfTheMiddleSnapsToTheRightEdge() throws InterruptedException {
        // The saved time is put back in finally so this test's "shown this week" time does not
        // carry into other tests.
        long giftTime = AppSettings.getNewComerGiftTime();
        try {
            UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
            // the dialog was shown this week: the float window shows instead
            AppSettings.setNewComerGiftTime(System.currentTimeMillis());
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NewGiftFloatWindow window = main.findViewById(R.id.main_new_user_gift);
            View gift = window.findViewById(R.id.main_float_window);
            await(() -> window.getVisibility() == View.VISIBLE && gift.getWidth() > 0);
            int middle = window.getWidth() / 2;
            // The resting left edge is the window width minus its end padding minus the gift
            // width, which places the gift flush against the right padding.
            int rightEdge = window.getWidth() - window.getPaddingEnd() - gift.getWidth();
            assertEquals(rightEdge, gift.getLeft());

            // drag it left until its left edge is left of the middle but its centre still right of it
            int dx = middle - gift.getWidth() / 4 - gift.getLeft();
            // The touch starts 10 px inside the gift's bottom-right corner so the down event lands
            // on the gift.
            float x = gift.getRight() - 10;
            float y = gift.getBottom() - 10;
            long down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // past the touch slop: the window takes the gesture from here
            x -= 20;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
            assertTrue(gift.getLeft() < middle && gift.getLeft() + gift.getWidth() / 2 > middle);
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
            // frame by frame, with no layout pass between that would put the window back
            for (int frame = 0; frame < 200; frame++) {
                // 200 frames of 16 ms move the shadow clock 3.2 seconds in all, and computeScroll
                // is called by hand each frame to advance the settle.
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                window.computeScroll();
            }
            // The centre ended right of the middle, so the gift must come to rest at the same
            // right-edge position it started from.
            assertEquals(rightEdge, gift.getLeft());
        } finally {
            AppSettings.setNewComerGiftTime(giftTime);
        }
    }
}
