/*
 * Builds TipsCard in code on an AppCompat-themed activity context and checks it through its
 * getters. The first test covers the title and content texts and the close callback. The second
 * covers the close button's transition alpha after a held press. The third covers the top layout's
 * margin under an overridden OS version property. Each test builds its own activity and card, and
 * the third sets the property before the card is constructed.
 */
package com.torviria.widget.tipscard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.core.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/** The tips banner: it shows its title and text, and its close button calls back. */
@RunWith(RobolectricTestRunner.class)
public class TipsCardTest {

    @Test
    public void showsItsTextsAndItsCloseButtonCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        TipsCard card = new TipsCard(context, null);
        // A one-element array, because the lambda can only capture effectively final locals; it
        // counts close clicks.
        int[] closes = {0};

        card.setTitleText("Special offers");
        card.setContentText("Save on accessories this week");
        card.setCloseButtonClick(v -> closes[0]++);
        // performClick skips touch handling and runs the listener set just above, so exactly one
        // call is expected.
        card.getCloseView().performClick();

        assertEquals("Special offers", card.getTitleView().getText().toString());
        assertEquals("Save on accessories this week", card.getContentView().getText().toString());
        assertEquals(1, closes[0]);
    }

    @Test
    public void pressingTheCloseButtonDoesNotFadeIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        TipsCard card = new TipsCard(context, null);
        card.setCloseButtonClick(v -> { });
        View close = card.getCloseView();

        // A down with no matching up leaves the button pressed, and 500 ms on the main looper
        // gives any press animation time to run before the alpha is read.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the card turns the close button's press animation off
        assertEquals(1f, close.getTransitionAlpha(), 0f);
    }

    @Test
    public void aButtonAddedToAnUntitledCardWithItsButtonsHiddenGivesTheButtonMargins() {
        // an older OS version: the card lays itself out the older way
        ShadowSystemProperties.override("ro.vivo.os.version", "5.0");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        TipsCard card = new TipsCard(context, null);
        card.setContentText("Turn on notifications");
        card.setBottomButtonVisible(false);

        card.addBottomButton("Turn on", v -> { });

        RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams)
                card.findViewById(R.id.top_layout).getLayoutParams();
        // The expected value goes through DensityUtils.dp2px, so the check holds at whatever
        // density the test display has.
        assertEquals(DensityUtils.dp2px(30f), top.topMargin);
    }
}
