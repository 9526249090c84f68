package com.torviria.widget.tipscard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
