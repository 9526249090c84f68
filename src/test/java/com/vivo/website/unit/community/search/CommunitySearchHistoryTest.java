/*
 * Tests the community search history through CommunityViewModel and
 * CommunitySearchRecordsFragment, hosted in a plain FragmentActivity, and reads the stored words
 * from AppSettings. Both the community history and the general history are cleared before each
 * test. open builds a fresh activity, gets the view model scoped to it and adds the fragment, so a
 * second call shows only what the earlier activity stored in settings. historyBlock lays out the
 * records list so its first child can be searched, and shownWords reads the words from the flow
 * view in display order. The tests cover newest-first order, the URL a search produces, the limit
 * of seven words, a repeated word moving to the front, tapping a word and clearing.
 */
package com.vivo.website.unit.community.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.listitem.VListHeading;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.features.AppSettings;

/**
 * Community search: a search records its word and opens the results page; the history page lists
 * the words, taps one to search it again, and clears only the community history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class CommunitySearchHistoryTest {

    /**
     * The activity, model and fragment are replaced on each call to open, so they always refer to
     * the latest one.
     */
    private FragmentActivity activity;
    private CommunityViewModel model;
    private CommunitySearchRecordsFragment fragment;

    @Before
    public void noHistory() {
        AppSettings.clearCommunitySearchHistory();
        AppSettings.clearSearchHistory();
    }

    private void open() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, so the views inflated during creation use the AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        model = new ViewModelProvider(activity).get(CommunityViewModel.class);
        fragment = new CommunitySearchRecordsFragment();
        // commitNow adds the fragment synchronously, so its view exists when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View historyBlock() {
        // A manual layout lets the list create its children, with the height capped at 1920 px;
        // its first child is the history block.
        ViewGroup list = fragment.getView().findViewById(R.id.community_search_records_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private List<String> shownWords() {
        ViewGroup flow = historyBlock().findViewById(R.id.search_records_flow_view);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView word = flow.getChildAt(i).findViewById(R.id.search_records_key_word);
            words.add(word.getText().toString());
        }
        return words;
    }

    private static List<String> stored() {
        List<String> words = new ArrayList<>();
        // Words come back in stored order, which the tests expect to be newest first.
        for (SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean bean : AppSettings.getCommunitySearchHistoryWords()) {
            words.add(bean.mSearchRecommendWord);
        }
        return words;
    }

    @Test
    public void searchRecordsTheWordAndTheHistoryPageListsItNewestFirst() {
        open();
        model.search("camera tips");
        CommunityViewModel.ViewState state = model.getState().getValue();
        assertTrue(state instanceof CommunityViewModel.ViewState.UrlState);
        String url = ((CommunityViewModel.ViewState.UrlState) state).getUrl();
        // The space in "camera tips" is percent-encoded as %20 in the results URL.
        assertTrue(url, url.endsWith("/search?keyword=camera%20tips"));
        model.search("battery");

        // The second open builds a new activity and fragment, which show the history as stored in
        // settings.
        open();
        // "battery" comes first because it was searched after "camera tips".
        assertEquals(Arrays.asList("battery", "camera tips"), shownWords());
    }

    @Test
    public void historyKeepsSevenWordsAndARepeatedWordMovesToTheFront() {
        open();
        // Eight searches go into a seven-word history, so w1, the oldest, drops out and w8 to w2
        // remain.
        for (int i = 1; i <= 8; i++) {
            model.search("w" + i);
        }
        assertEquals(Arrays.asList("w8", "w7", "w6", "w5", "w4", "w3", "w2"), stored());
        // w3 is already stored, so it moves from fifth place to the front; the list stays at seven
        // words and nothing else drops out.
        model.search("w3");
        assertEquals(Arrays.asList("w3", "w8", "w7", "w6", "w5", "w4", "w2"), stored());
    }

    @Test
    public void tappingAHistoryWordSearchesItAgain() {
        // Adding "old" and then "new" puts "new" at index 0 and "old" at index 1 of the flow.
        AppSettings.addCommunitySearchHistoryWord("old");
        AppSettings.addCommunitySearchHistoryWord("new");
        open();
        ViewGroup flow = historyBlock().findViewById(R.id.search_records_flow_view);
        // Child 1 is "old", so this taps the older word.
        flow.getChildAt(1).findViewById(R.id.search_records_key_word).performClick();
        idle();

        CommunityViewModel.ViewState state = model.getState().getValue();
        assertTrue(state instanceof CommunityViewModel.ViewState.KeywordState);
        assertEquals("old", ((CommunityViewModel.ViewState.KeywordState) state).getKeyword());
        // The stored order changes from new, old to old, new, so the tap records the word again as
        // the newest.
        assertEquals(Arrays.asList("old", "new"), stored());
    }

    @Test
    public void clearingEmptiesTheCommunityHistoryOnly() {
        AppSettings.addSearchHistoryWord("phone");
        AppSettings.addCommunitySearchHistoryWord("forum");
        open();
        VListHeading title = historyBlock().findViewById(R.id.records_title);
        // The heading's custom widget opens a confirmation dialog, and only its positive button
        // clears the history.
        title.getCustomWidget().performClick();
        idle();
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(stored().isEmpty());
        assertTrue(shownWords().isEmpty());
        // The word added to the general history is still there after the community history is
        // cleared.
        assertEquals("phone", AppSettings.getSearchHistoryWords().get(0).mSearchRecommendWord);
    }
}
