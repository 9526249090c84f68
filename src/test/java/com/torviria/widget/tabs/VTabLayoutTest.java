package com.torviria.widget.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** The tab strip of the classify page and the message centre: adding, selecting and the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class VTabLayoutTest {
    private VTabLayout tabLayout;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        tabLayout = new VTabLayout(context, null);
        tabLayout.addTabText("Phones");
        tabLayout.addTabText("Audio");
        tabLayout.addTabWithAnimation("Wear", false);
        // the first tab's short grow animation
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tabLayout.addOnTabSelectedListener(new VTabLayoutInternal.TabSelectedListener() {
            @Override
            public void onTabSelected(VTabLayoutInternal.Tab tab) {
                events.add("selected " + tab.getText());
            }

            @Override
            public void onTabUnselected(VTabLayoutInternal.Tab tab) {
                events.add("unselected " + tab.getText());
            }

            @Override
            public void onTabReselected(VTabLayoutInternal.Tab tab) {
                events.add("reselected " + tab.getText());
            }
        });
    }

    @Test
    public void theFirstTabStartsSelectedAndAClickMovesTheSelection() {
        assertEquals(3, tabLayout.getTabCount());
        assertEquals(0, tabLayout.getSelectedTabPosition());
        assertEquals("Phones Audio Wear ", tabLayout.getAllTabText());

        VTabLayoutInternal.Tab audio = tabLayout.getTabAt(1);
        assertTrue(audio.getCustomView() instanceof TextView);
        audio.tabView.performClick();

        assertEquals(1, tabLayout.getSelectedTabPosition());
        assertEquals(List.of("unselected Phones", "selected Audio"), events);
        assertTrue(audio.tabView.isSelected());
        // the selected tab announces its state to accessibility
        assertEquals("Selected", audio.tabView.getContentDescription().toString());

        // the selected tab's text grows to the selected size, the old one's shrinks back
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TextView phonesText = (TextView) tabLayout.getTabAt(0).getCustomView();
        TextView audioText = (TextView) audio.getCustomView();
        assertEquals(1f, phonesText.getScaleX(), 0.001f);
        assertTrue(audioText.getScaleX() > 1f);
    }

    @Test
    public void setSelectTabSelectsInRangeOnlyAndClearingForgetsTheTabs() {
        tabLayout.setSelectTab(5);
        tabLayout.setSelectTab(-1);
        assertEquals(0, tabLayout.getSelectedTabPosition());

        tabLayout.setSelectTab(2);
        tabLayout.setSelectTab(2);
        assertEquals(2, tabLayout.getSelectedTabPosition());
        assertEquals(List.of("unselected Phones", "selected Wear", "reselected Wear"), events);

        tabLayout.clearTabs();
        assertEquals(0, tabLayout.getTabCount());
        assertNull(tabLayout.getTabAt(0));
    }
}
