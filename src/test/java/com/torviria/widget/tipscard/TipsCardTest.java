package com.torviria.widget.tipscard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The tips banner: it shows its title and text, and its close button calls back. */
@RunWith(RobolectricTestRunner.class)
public class TipsCardTest {

    @Test
    public void showsItsTextsAndItsCloseButtonCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        TipsCard card = new TipsCard(context, null);
        int[] closes = {0};

        card.setTitleText("Special offers");
        card.setContentText("Save on accessories this week");
        card.setCloseButtonClick(v -> closes[0]++);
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

        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the card turns the close button's press animation off
        assertEquals(1f, close.getTransitionAlpha(), 0f);
    }
}
