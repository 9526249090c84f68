/*
 * Builds SubTitleViewTabWidget directly, gives it a title, two button images and two click
 * listeners, then clicks the views that v(2) and v(1) return and expects the second listener to
 * fire and then the first, with the title text read back unchanged.
 */
package com.vivo.website.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.vivo.website.general.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The title bar of the app's pages: its two icon buttons each reach their own listener. */
@RunWith(RobolectricTestRunner.class)
public class SubTitleViewTabWidgetTest {

    @Test
    public void eachTitleButtonCallsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        SubTitleViewTabWidget titleBar = new SubTitleViewTabWidget(context, null);
        List<String> clicks = new ArrayList<>();

        titleBar.setTitleText("Messages");
        titleBar.setFirstButtonImage(R.drawable.main_voice_open);
        titleBar.setSecondButtonImage(R.drawable.main_voice_close);
        titleBar.setFirstButtonOnClickListener(v -> clicks.add("first"));
        titleBar.setSecondButtonOnClickListener(v -> clicks.add("second"));

        View second = titleBar.v(2);
        assertNotNull(second);
        // Clicking in reverse order makes the recorded list show that each listener fired from its
        // own click, not both from one.
        second.performClick();
        titleBar.v(1).performClick();

        assertEquals(List.of("second", "first"), clicks);
        assertEquals("Messages", titleBar.getTitle().toString());
    }
}
