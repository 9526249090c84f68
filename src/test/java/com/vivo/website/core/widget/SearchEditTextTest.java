/*
 * Drives SearchEditText, which holds a VSearchView2 under R.id.search_view, through a listener
 * that records each callback: text set on the widget arrives as changes, clearing it arrives as a
 * clear, and the search action on the inner EditText arrives as a submit. A second test lays the
 * widget out at a fixed width and checks where the back arrow sits next to the content box.
 */
package com.vivo.website.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import com.torviria.widget.search.VSearchView2;
import com.vivo.website.general.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search box of the search pages: its query callbacks as the user types, clears and submits. */
@RunWith(RobolectricTestRunner.class)
public class SearchEditTextTest {

    /**
     * Stores every callback as a string in arrival order, "kind:text" where text comes with it, so
     * one list can be checked for both content and order.
     */
    private static final class Recorder implements SearchEditText.TextChangeListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTextSubmitted(String text) {
            events.add("submit:" + text);
        }

        @Override
        public void onTextChange(String newText) {
            events.add("change:" + newText);
        }

        @Override
        public void onFocusGained() {
            events.add("focus");
        }

        @Override
        public void onTextCleared() {
            events.add("cleared");
        }
    }

    @Test
    public void typingClearingAndSearchingReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        SearchEditText search = new SearchEditText(context, null);
        VSearchView2 searchView = search.findViewById(R.id.search_view);
        EditText edit = searchView.getSearchEdit();
        Recorder recorder = new Recorder();
        search.setTextChangeListener(recorder);

        search.setText("  phone ");
        // getEditText hands back the trimmed text, "  phone " as "phone", and the first change
        // event carries the trimmed word too.
        assertEquals("phone", search.getEditText());
        search.setText("");
        // The search action fires with the box already empty, so the submit arrives as "submit:"
        // with empty text.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("change:phone", recorder.events.get(0));
        // containsAll checks presence only, not order; the indexOf check asks only that the clear
        // come after the first event.
        assertTrue(recorder.events.containsAll(List.of("cleared", "change:", "submit:")));
        assertTrue(recorder.events.indexOf("cleared") > 0);
    }

    @Test
    public void backArrowSitsLevelWithTheBoxAndTheBoxStartsAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        SearchEditText search = new SearchEditText(context, null);
        // Width exact at 720 and height unspecified, so the widget picks its own height, which the
        // layout call then uses.
        search.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        search.layout(0, 0, 720, search.getMeasuredHeight());
        VSearchView2 searchView = search.findViewById(R.id.search_view);
        View back = searchView.getBackImageView();
        View content = search.findViewById(R.id.minelin_search_content);

        // Midpoints use integer division, so the arrow and the box must share the same vertical
        // centre after rounding down.
        assertEquals((content.getTop() + content.getBottom()) / 2, (back.getTop() + back.getBottom()) / 2);
        int gap = content.getLeft() - back.getRight();
        // A negative gap would mean the box overlaps the arrow; the upper bound keeps the gap no
        // wider than the arrow itself.
        assertTrue("gap " + gap, gap >= 0 && gap <= back.getWidth());
    }
}
