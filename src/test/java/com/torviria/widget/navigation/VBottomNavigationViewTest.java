/*
 * Exercises a VBottomNavigationView built in code with three tabs, added by addItemWithIcon and
 * sharing the same two icons. The tests cover listener calls on selection, badges that must be
 * created with addMenuBadge before setBadgeVisible, and the bar after a measure and layout pass at
 * a 720-pixel width. setUp builds a fresh bar for each test, so selection and badge state never
 * carry over from one test to the next.
 */
package com.torviria.widget.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import com.vivo.website.general.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen's bottom tabs: selecting a tab, the tabs' badges and their labels inside the bar. */
@RunWith(RobolectricTestRunner.class)
public class VBottomNavigationViewTest {
    private VBottomNavigationView navigation;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        navigation = new VBottomNavigationView(context, null);
        // The listener below reads menuItem.getTitle() and gets this first argument, not the
        // visible label; the order of the calls gives the tabs indexes 0, 1 and 2.
        navigation.addItemWithIcon("home", "Home", R.drawable.main_voice_open, R.drawable.main_voice_close, null);
        navigation.addItemWithIcon("shop", "Shop", R.drawable.main_voice_open, R.drawable.main_voice_close, null);
        navigation.addItemWithIcon("service", "Service", R.drawable.main_voice_open, R.drawable.main_voice_close, null);
    }

    @Test
    public void selectingATabTellsTheListenerOnce() {
        List<CharSequence> selected = new ArrayList<>();
        navigation.setItemSelectedListener(new VBottomNavigationView.ItemSelectedListener() {
            @Override
            public void onItemSelected(MenuItem menuItem) {
                selected.add(menuItem.getTitle());
            }
        });

        // The second call picks the tab that is already selected, and the third goes through
        // updateSelectedItem. The assert expects only the first call to reach the listener, while
        // the current index still moves to 2.
        navigation.selectItemAt(1, true);
        navigation.selectItemAt(1, true);
        navigation.updateSelectedItem(2, false, false, false);

        // the listener gets the tab by its menu id
        assertEquals(List.of("shop"), selected);
        assertEquals(2, navigation.getCurrentSelectedItemIndex());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void eachTabLabelIsWholeInsideTheBar() {
        // the bar as the main screen measures it: the screen's width, as tall as it needs
        navigation.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1520, android.view.View.MeasureSpec.AT_MOST));
        // The height comes from the AT_MOST 1520 measure, so the bar picks its own height, and
        // each label must end at or above that bottom edge.
        navigation.layout(0, 0, 720, navigation.getMeasuredHeight());
        android.view.ViewGroup items = navigation.getMenuLayout();
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View item = items.getChildAt(i);
            android.view.View label = item.findViewById(R.id.vivo_navigation_bar_item_small_label_view);
            android.graphics.Rect r = new android.graphics.Rect(0, 0, label.getWidth(), label.getHeight());
            // Turns the label's local rectangle into the bar's coordinates, so r.bottom can be
            // compared with the bar's height.
            navigation.offsetDescendantRectToMyCoords(label, r);
            assertTrue("label " + i + " " + r + " in a bar of " + navigation.getHeight(), r.bottom <= navigation.getHeight());
        }
    }

    @Test
    public void aBadgeShowsAndHidesOnlyOnATabThatHasOne() {
        navigation.addMenuBadge(1);
        navigation.setBadgeVisible(1, true);
        assertTrue(navigation.getBadgeDrawable(1).isVisible());
        navigation.setBadgeVisible(1, false);
        assertFalse(navigation.getBadgeDrawable(1).isVisible());
        // Tab 0 never got addMenuBadge, so setBadgeVisible is expected to throw
        // IllegalStateException instead of creating a badge.
        try {
            navigation.setBadgeVisible(0, true);
            fail("a tab without a badge has none to show");
        } catch (IllegalStateException expected) {
            // addMenuBadge must come first
        }
    }

    @Test
    public void aBadgeStaysOnItsTabAfterTheBarIsLaidOut() {
        navigation.addMenuBadge(2);
        navigation.setBadgeVisible(2, true);
        // the main screen lays the bar out, which lays out each tab's icon
        navigation.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1520, android.view.View.MeasureSpec.AT_MOST));
        // The measure and layout match eachTabLabelIsWholeInsideTheBar, but here the badge is
        // already shown when the layout pass runs over the tab's icon.
        navigation.layout(0, 0, 720, navigation.getMeasuredHeight());
        // still drawn in the icon's overlay (removing it from the overlay clears its callback)
        assertTrue(navigation.getBadgeDrawable(2).getCallback() != null);
    }
}
