package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.features.AppSettings;
import app.userlevel.UserModelManager;
import newcomer.gift.NewGiftDialog;

/**
 * Home pop-ups (job 10) on the Home tab of the started main screen: a visitor gets the newcomer
 * gift of the API stand-in as a dialog, closed by its button; the dialog shows once a week, so
 * the next start shows the gift's float window instead.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeGiftPopupTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static NewGiftDialog shownGift() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof NewGiftDialog && dialog.isShowing() ? (NewGiftDialog) dialog : null;
    }

    @Test
    public void giftDialogOnFirstStartThenTheFloatWindowTheSameWeek() throws InterruptedException {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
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
}
