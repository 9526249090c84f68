/*
 * Drives the search page against a local API server and reads what it shows straight from the
 * adapters of its recycler views. Each test starts from a history holding one word. The page is
 * opened either by its deeplink route or by the intent the search bar builds, and the test then
 * types, submits, scrolls or taps. Answers arrive off the main thread, so await idles the main
 * looper in a loop until its condition holds or fifteen seconds pass. Afterwards, the server's
 * request log shows which pages, sort rules and keywords were asked for, and AppSettings shows how
 * submitted words entered the history.
 */
package com.vivo.website.unit.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.Finger;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.general.ui.widget.pullandpushrefresh.recycleview.PullRecyclerViewAdapter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean;
import com.vivo.website.unit.search.searchenter.SearchEnterView;
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean;
import com.vivo.website.unit.search.searchresult.SearchResultBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.features.AppSettings;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Product search as a user meets it: history and recommended words while idle, association words
 * while typing, paged results for a submitted word, and a refused empty query.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchActivityTest {

    /**
     * Started once for the class. Its request log builds up across tests, so counts are filtered
     * by parameter or compared with a value read earlier.
     */
    private static ApiServer server;
    private SearchActivity activity;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Before
    public void oneHistoryWord() {
        // Clearing before adding gives every test the same one-word history, whatever ran before.
        // This is why a later check can expect exactly the submitted word followed by this one.
        AppSettings.clearSearchHistory();
        AppSettings.addSearchHistoryWord("Y36");
    }

    /**
     * Sets the field that items, edit and resultNames read, so open must be called before any of
     * them.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** What the search bar opens: the route /app/search_activity. */
    private static Intent route() {
        // Builds the intent from the route on a throwaway activity and checks that it resolves to
        // SearchActivity, as the search bar's link would.
        Intent intent = DeeplinkUtils.getDeepLinkIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "website://com.vivo.website/app/search_activity");
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Each round first idles the main looper so posted callbacks run, then sleeps 50 ms to let
     * background work progress. The final assertion fails the test if the condition still does not
     * hold after 15 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The results list wraps its MultiTypeAdapter in a PullRecyclerViewAdapter, so that wrapper is
     * unwrapped first. The cast fails if a list holds any other kind of adapter.
     */
    private List<?> items(int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof PullRecyclerViewAdapter) {
            adapter = ((PullRecyclerViewAdapter) adapter).getInnerAdapter();
        }
        return ((MultiTypeAdapter) adapter).getItems();
    }

    private EditText edit() {
        // The search_edit id names a container, so the text field inside it is found depth first.
        return firstEditText(activity.findViewById(R.id.search_edit));
    }

    /**
     * Checks the view itself first, then its children in order, and returns the first EditText
     * found, or null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only product rows and skips spacers and other row kinds, so the size equals the number
     * of products shown.
     */
    private List<String> resultNames() {
        List<String> names = new ArrayList<>();
        for (Object item : items(R.id.search_result_recycler_view)) {
            if (item instanceof SearchResultBean.SearchResultItemBean) {
                names.add(((SearchResultBean.SearchResultItemBean) item).getMName());
            }
        }
        return names;
    }

    @Test
    public void idleWordsThenAssociationsThenPagedResults() throws InterruptedException {
        open(route());

        // Idle: the history block, then the recommended words from the server.
        await(() -> items(R.id.search_recommend_recycler_view).size() >= 2);
        // Waiting for at least two rows ensures both exist before the casts. Row 0 must be the
        // history block and row 1 the server's recommended words.
        List<?> idle = items(R.id.search_recommend_recycler_view);
        SearchRecommendBean.SearchHistoryListBean history = (SearchRecommendBean.SearchHistoryListBean) idle.get(0);
        assertEquals("Y36", history.getMHistoryWordBeanList().get(0).mSearchRecommendWord);
        SearchRecommendBean.SearchRecommendListBean words = (SearchRecommendBean.SearchRecommendListBean) idle.get(1);
        assertEquals("X200", words.getMList().get(0).getMSearchRecommendWord());

        // Typing: association words for the typed text.
        edit().setText("x200");
        // Setting the text alone must trigger the association request. The list filling is not
        // enough: its scroll layout must also turn visible.
        await(() -> !items(R.id.search_associational_recycler_view).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_associational_scroll_layout).getVisibility());
        List<String> suggested = new ArrayList<>();
        for (Object item : items(R.id.search_associational_recycler_view)) {
            if (item instanceof SearchAssociationBean.SearchAssociationalWordListBean) {
                for (SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean w
                        : ((SearchAssociationBean.SearchAssociationalWordListBean) item).getMWordBeanList()) {
                    suggested.add(w.getMKeyWord());
                }
            }
        }
        assertTrue(suggested.toString(), suggested.contains("X200 Pro"));

        // Submitting: the first page of results (ten), then the next page on scrolling down.
        edit().setText("e");
        // Submitting puts the word at the front of the history, ahead of the older word. The first
        // page holds ten products.
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> resultNames().size() == 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_scroll_layout).getVisibility());
        assertEquals(Arrays.asList("e", "Y36"), historyWords());

        RecyclerView results = activity.findViewById(R.id.search_result_recycler_view);
        // Scrolling to the last row and then 100 pixels further reaches the list's end, which
        // loads page 1 (the first page is page 0). That page's single product makes eleven names.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        results.scrollBy(0, 100);
        await(() -> resultNames().size() == 11);
        assertEquals(1, pageRequests(1));

        // The second page was the last one: scrolling on asks for no more.
        results.scrollBy(0, 100);
        // Idling once more lets any load the second scroll posted run. The count for page 1
        // staying at one shows that no further page was requested.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pageRequests(1));
    }

    /**
     * Counts logged result requests whose pageNum equals the page. A missing parameter is read as
     * an empty string, so it never matches.
     */
    private static long pageRequests(int page) {
        return server.requests("/search/query/result").stream()
                .filter(r -> String.valueOf(page).equals(r.param("pageNum", ""))).count();
    }

    @Test
    public void thePriceTabSortsTheResultsFromLowToHigh() throws InterruptedException {
        open(route());
        edit().setText("x200");
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first name is checked before sorting so that, after the tab click, a change in first
        // place shows the new order arrived.
        await(() -> resultNames().size() == 4);
        assertEquals("X200 Pro", resultNames().get(0));

        // A touch where the user sees the first result (its name) opens its page.
        await(() -> shownText(activity.findViewById(R.id.search_result_recycler_view), "X200 Pro") != null);
        // The filter tabs share one row, which lies over the list's top; the first result starts right under it.
        View categories = activity.findViewById(R.id.first_tab_layout);
        View price = activity.findViewById(R.id.third_tab_layout);
        // The price tab must sit at the same top as the categories tab, and to its right.
        assertTrue(categories.getTop() == price.getTop() && price.getLeft() >= categories.getRight());
        int[] bar = new int[2];
        int[] row = new int[2];
        // Compares window coordinates: the first row's container must begin exactly at the filter
        // bar's top plus its height.
        activity.findViewById(R.id.search_result_filter_tab_layout).getLocationInWindow(bar);
        ((View) activity.findViewById(R.id.search_result_item_layout).getParent()).getLocationInWindow(row);
        assertEquals(bar[1] + activity.findViewById(R.id.search_result_filter_tab_layout).getHeight(), row[1]);
        // The tap goes to the shown name view of the first result. The intent it starts must carry
        // a product page path in its data or extras.
        Finger.tap(shownText(activity.findViewById(R.id.search_result_recycler_view), "X200 Pro"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null && String.valueOf(opened.getDataString() + opened.getExtras()).contains("/web/products/"));

        activity.findViewById(R.id.third_tab_layout).performClick();
        // Clicking the price tab asks again. Waiting until the first name differs avoids reading
        // the old order; the prices are then parsed as doubles and must already be ascending.
        await(() -> resultNames().size() == 4 && !"X200 Pro".equals(resultNames().get(0)));
        List<Double> prices = new ArrayList<>();
        for (Object item : items(R.id.search_result_recycler_view)) {
            if (item instanceof SearchResultBean.SearchResultItemBean) {
                prices.add(Double.parseDouble(((SearchResultBean.SearchResultItemBean) item).getMSalePrice()));
            }
        }
        List<Double> sorted = new ArrayList<>(prices);
        // A null comparator sorts the doubles in their natural, ascending order.
        sorted.sort(null);
        assertEquals(sorted, prices);
        // The server log must hold a result request whose sortRule is 3.
        assertTrue(server.requests("/search/query/result").stream().anyMatch(r -> "3".equals(r.param("sortRule", ""))));
    }

    @Test
    public void theSearchBarOpensTheSearchWithItsWordWhichAnEmptySubmitSearches() throws InterruptedException {
        // A bare activity hosts the search bar on its own.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchEnterView bar = new SearchEnterView(home, null);
        home.setContentView(bar);
        bar.loadRecommendData(true);
        TextSwitcher words = bar.findViewById(R.id.search_enter_text_switcher);
        // The switcher's two children swap roles as words rotate, so either child may hold the
        // word.
        await(() -> "X200 Pro".contentEquals(((TextView) words.getChildAt(1)).getText())
                || "X200 Pro".contentEquals(((TextView) words.getChildAt(0)).getText()));
        bar.jumpToSearch();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        // jumpToSearch must pass the shown word as EXTRA_RECOMMEND_WORD_NAME.
        assertEquals("X200 Pro", opened.getStringExtra(SearchActivity.EXTRA_RECOMMEND_WORD_NAME));

        open(opened);
        // Submitting with an empty edit box searches the word passed in the extra. That word then
        // leads the history.
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> resultNames().contains("X200 Pro"));
        assertEquals(Arrays.asList("X200 Pro", "Y36"), historyWords());
    }

    @Test
    public void aTouchOnARecommendedWordSearchesItEachTime() throws InterruptedException {
        open(route());
        // Runs twice to show that tapping the same word again searches again. The clear button
        // returns the page to its recommended words between rounds.
        for (int i = 0; i < 2; i++) {
            await(() -> shownText(activity.findViewById(R.id.search_recommend_recycler_view), "Buds Air") != null);
            Finger.tap(shownText(activity.findViewById(R.id.search_recommend_recycler_view), "Buds Air"));
            await(() -> resultNames().equals(Arrays.asList("Buds Air")));
            activity.findViewById(R.id.minelin_search_clear_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One request with this keyword for each tap.
        assertEquals(2, server.requests("/search/query/result").stream().filter(r -> "Buds Air".equals(r.param("searchKeyword", ""))).count());
    }

    /** The shown text view with this text under the view, laid out with an area, or null. */
    private static View shownText(View view, String text) {
        // A match must be shown and have a laid-out width, so hidden or unmeasured copies of the
        // text are skipped. The search is depth first and returns the first match.
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEmptyQueryIsRefused() throws InterruptedException {
        open(route());
        // Read before submitting, so an unchanged count shows that no request was sent.
        int asked = server.requests("/search/query/result").size();
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty submit must show the no-result toast and leave the history exactly as setUp
        // made it.
        assertEquals(activity.getString(R.string.main_search_no_result), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests("/search/query/result").size());
        assertEquals(Arrays.asList("Y36"), historyWords());
    }

    /**
     * Copies the stored history words in stored order; the tests expect the newest word first.
     */
    private static List<String> historyWords() {
        List<String> words = new ArrayList<>();
        for (SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean bean : AppSettings.getSearchHistoryWords()) {
            words.add(bean.mSearchRecommendWord);
        }
        return words;
    }
}
