package com.vivo.website.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.model.bean.FaqItemTopicBean;
import com.vivo.website.faq.unit.question.detail.FaqQuestionDetailFragment;
import com.vivo.website.faq.unit.question.hot.HotQuestionActivity;
import com.vivo.website.faq.unit.question.search.SearchQuestionFragment;
import com.vivo.website.faq.widget.ExpandMoreLayout;
import com.vivo.website.faq.widget.SecondCategoryView;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.faq.unit.question.hot.faqcategory.FaqCategoryPageFragment;
import com.vivo.website.faq.unit.question.hot.faqquestionlist.FaqQuestionListPageFragment;
import com.vivo.website.faq.unit.question.hot.faqscenes.FaqScenesPageFragment;
import com.vivo.website.faq.unit.question.hot.faqtopic.FaqTopicsPageFragment;
import com.vivo.website.module.faq.R;

import apiserver.ApiRequest;
import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The FAQ hub from its route: scenes, topics, categories, question list, question detail with the
 * not-helpful reasons, and back through the fragment stack; data from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FaqHubTest {

    private ApiServer api;
    /**
     * Set by open; every helper that reads pages or presses back needs open to have run.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        api = ApiServer.startForApp();
    }

    @Test
    public void routeLeadsFromScenesToAnAnswerAndItsFeedback() {
        open("website://com.vivo.website/module_faq/faq");
        assertTrue(activity instanceof HotQuestionActivity);
        // The old feedback route leads to the same hub.
        assertEquals(HotQuestionActivity.class.getName(), DeeplinkUtils.getDeepLinkIntent(
                RuntimeEnvironment.getApplication(), "website://com.vivo.website/module_feedback/faq", false)
                .getComponent().getClassName());

        clickItem(FaqScenesPageFragment.class, R.id.recycleview,
                item -> item instanceof FaqItemSceneBean && ((FaqItemSceneBean) item).mId == 2);
        clickItem(FaqTopicsPageFragment.class, R.id.faq_topic_recycleview,
                item -> item instanceof FaqItemTopicBean && ((FaqItemTopicBean) item).mId == 21);
        clickItem(FaqCategoryPageFragment.class, R.id.faq_category_recycleview,
                item -> item instanceof FaqItemCategoryBean && ((FaqItemCategoryBean) item).mId == 211);
        clickItem(FaqQuestionListPageFragment.class, R.id.faq_question_list_recycleview,
                item -> item instanceof FaqItemQuestionBean && ((FaqItemQuestionBean) item).mId == 2002);
        View page = waitForPage(FaqQuestionDetailFragment.class);
        RecyclerView list = page.findViewById(R.id.faq_question_detail_recycleview);
        // The detail list fills asynchronously; searching it for the button before it has items
        // would fail straight away.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // "Not helpful", then the second reason of the dialog.
        View comment = findInList(list, R.id.useless_button);
        comment.performClick();
        idle();
        // Taken as the most recently shown dialog, so the not-helpful click must be the last thing
        // to open one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView reasons = dialog.findViewById(R.id.faq_reasons_dialog_listview);
        // A ListView creates its row views only during layout, so without this getChildAt(1), the
        // second reason row, would be null.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        reasons.getChildAt(1).performClick();
        waitUntil(() -> !api.requests("/v1.3/question/submitFeedback").isEmpty());
        ApiRequest sent = api.requests("/v1.3/question/submitFeedback").get(0);
        // The question id is the one clicked in the list; feedbackType 1 goes with the not-helpful
        // button and reasonId 2 with the second row chosen.
        assertEquals("2002", sent.param("questionId"));
        assertEquals("1", sent.param("feedbackType"));
        assertEquals("2", sent.param("reasonId"));

        // Back walks the stack: detail, list, categories, topics, scenes.
        back();
        // Each back pops one page; the idle inside back lets the pop finish before top() is read.
        assertTrue(top() instanceof FaqQuestionListPageFragment);
        back();
        assertTrue(top() instanceof FaqCategoryPageFragment);
        back();
        assertTrue(top() instanceof FaqTopicsPageFragment);
        back();
        assertTrue(top() instanceof FaqScenesPageFragment);
    }

    @Test
    public void backShowsTheEarlierPageFromItsCacheWithoutAskingAgain() {
        open("website://com.vivo.website/module_faq/faq");
        clickItem(FaqScenesPageFragment.class, R.id.recycleview,
                item -> item instanceof FaqItemSceneBean && ((FaqItemSceneBean) item).mId == 1);
        clickItem(FaqTopicsPageFragment.class, R.id.faq_topic_recycleview,
                item -> item instanceof FaqItemTopicBean && ((FaqItemTopicBean) item).mId == 11);
        waitForPage(FaqCategoryPageFragment.class);
        // Counted before going back; the same count afterwards shows the topics page was rebuilt
        // from its cache, not from a new scene query.
        int sceneQueries = api.requests("/v1.3/question/querySceneInfo").size();

        back();
        View topics = waitForPage(FaqTopicsPageFragment.class);
        RecyclerView list = topics.findViewById(R.id.faq_topic_recycleview);
        // Topic 12 being listed shows the topics page has been rebuilt, so the request count
        // compared next is final.
        waitUntil(() -> indexOf(list, item -> item instanceof FaqItemTopicBean
                && ((FaqItemTopicBean) item).mId == 12) >= 0);
        assertEquals(sceneQueries, api.requests("/v1.3/question/querySceneInfo").size());
        // The other scenes are listed under the topics, the open one is not.
        assertTrue(indexOf(list, item -> item instanceof FaqItemSceneBean
                && ((FaqItemSceneBean) item).mId == 2) >= 0);
        assertEquals(-1, indexOf(list, item -> item instanceof FaqItemSceneBean
                && ((FaqItemSceneBean) item).mId == 1));
    }

    @Test
    public void searchShowsHotWordsThenTheQuestionsThatHoldEveryWord() {
        open("website://com.vivo.website/module_faq/faq");
        View scenes = waitForPage(FaqScenesPageFragment.class);
        SubTitleViewTabWidget title = scenes.findViewById(R.id.title);
        // Clicking the view that v(1) returns on the scenes page's title opens the search page.
        title.v(1).performClick();
        idle();
        View search = waitForPage(SearchQuestionFragment.class);
        waitUntil(() -> !api.requests("/v1.3/question/queryHotWords").isEmpty());

        // A tap on a hot word searches it.
        RecyclerView found = search.findViewById(R.id.search_recycler);
        waitUntil(() -> {
            // Laid out inside the wait, because the hot-word view exists only once the adapter has
            // items and a layout has bound them.
            layout(found);
            return found.findViewById(R.id.hot_key_word) != null;
        });
        TextView hotWord = found.findViewById(R.id.hot_key_word);
        hotWord.performClick();
        waitUntil(() -> !api.requests("/v1.3/question/searchByWord").isEmpty());
        assertEquals(hotWord.getText().toString(),
                api.requests("/v1.3/question/searchByWord").get(0).param("word"));

        SearchEditText box = search.findViewById(R.id.faq_search_edittext);
        box.setText("wi-fi router");
        // Waits on the newest logged search, since the hot-word search is already in the log.
        waitUntil(() -> "wi-fi router".equals(lastSearch()));
        // Two questions hold both words (in title or answer): the title row, the two questions and
        // the closing space.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 4);

        // An answer opened from the results goes back to the results.
        layout(found);
        // Position 1 is the first question, just after the title row at position 0.
        found.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        waitForPage(FaqQuestionDetailFragment.class);
        back();
        // The page's view is looked up again after back, and the results must again reach four
        // rows before the next search.
        search = waitForPage(SearchQuestionFragment.class);
        RecyclerView results = search.findViewById(R.id.search_recycler);
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 4);
        box = search.findViewById(R.id.faq_search_edittext);

        // Three categories hold "charging": two show, the third waits behind "show more".
        box.setText("charging");
        // The category row, the title row, four questions and the closing space.
        waitUntil(() -> results.getAdapter().getItemCount() == 7);
        layout(results);
        ExpandMoreLayout categories = results.findViewById(R.id.first_category_container);
        assertNotNull(categories);
        // Counts only visible SecondCategoryView children, so the show-more control at the end is
        // never counted.
        assertEquals(2, visibleCategories(categories));
        // The last child is the show-more control; after the click, all three categories are
        // visible.
        categories.getChildAt(categories.getChildCount() - 1).performClick();
        assertEquals(3, visibleCategories(categories));

        box.setText("zzzz");
        waitUntil(() -> "zzzz".equals(lastSearch()));
        DefaultImageLayout empty = search.findViewById(R.id.search_load_view);
        // A search with no match shows the empty view; waiting on its visibility covers the
        // asynchronous update.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Under it, the further-help rows with their titles.
        assertEquals(activity.getString(R.string.fragment_support_item_contact_us),
                ((VListContent) search.findViewById(R.id.contact_us_layout)).getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.fragment_support_item_feedback),
                ((VListContent) search.findViewById(R.id.feedback_layout)).getTitleView().getText().toString());
    }

    @Test
    public void oneBackKeyInTheSearchBoxLeavesOnlyTheSearch() {
        open("website://com.vivo.website/module_faq/faq");
        View scenes = waitForPage(FaqScenesPageFragment.class);
        ((SubTitleViewTabWidget) scenes.findViewById(R.id.title)).v(1).performClick();
        idle();
        View search = waitForPage(SearchQuestionFragment.class);
        SearchEditText box = search.findViewById(R.id.faq_search_edittext);

        // One press of back: its down and its up event.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The single press must pop only the search page, leaving the scenes page on top and the
        // activity open.
        assertTrue(top() instanceof FaqScenesPageFragment);
        assertFalse(activity.isFinishing());
    }

    private String lastSearch() {
        List<ApiRequest> searches = api.requests("/v1.3/question/searchByWord");
        // Null before any search; otherwise the word of the newest logged search, so a test can
        // wait for one particular query to go out.
        return searches.isEmpty() ? null : searches.get(searches.size() - 1).param("word");
    }

    private static int visibleCategories(ExpandMoreLayout categories) {
        int visible = 0;
        for (int i = 0; i < categories.getChildCount(); i++) {
            View child = categories.getChildAt(i);
            if (child instanceof SecondCategoryView && child.getVisibility() == View.VISIBLE) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * Resolves the link as the app would, builds the activity class the intent names with that
     * same intent, and idles so the first fragment transactions run.
     */
    private void open(String link) {
        Intent intent = DeeplinkUtils.getDeepLinkIntent(RuntimeEnvironment.getApplication(), link, false);
        assertNotNull(intent);
        assertNotNull(intent.getComponent());
        ActivityController<? extends android.app.Activity> controller =
                Robolectric.buildActivity(classOf(intent), intent);
        activity = (FragmentActivity) controller.setup().get();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, failing the test rather than needing a
            // checked exception.
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private interface ItemMatch {
        boolean matches(Object item);
    }

    /**
     * Once the item is in the adapter, the list is laid out, scrolled to the item and laid out
     * again so a holder exists at that position; a null holder fails the test.
     */
    private void clickItem(Class<? extends Fragment> pageType, int listId, ItemMatch match) {
        View page = waitForPage(pageType);
        RecyclerView list = page.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && indexOf(list, match) >= 0);
        int index = indexOf(list, match);
        layout(list);
        list.scrollToPosition(index);
        // scrollToPosition takes effect at the next layout, so this second layout is what binds
        // the item's row.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private static int indexOf(RecyclerView list, ItemMatch match) {
        // Callers check getAdapter for null first, since a list without an adapter would throw
        // here; -1 comes back when nothing matches.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (match.matches(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls and lays out row by row because only bound rows have views; returns the first row
     * holding the id and fails if no row does.
     */
    private View findInList(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null) {
                return holder.itemView.findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " in the list");
    }

    private View waitForPage(Class<? extends Fragment> pageType) {
        // Both conditions are needed: a fragment can be on top before its view has been created.
        waitUntil(() -> pageType.isInstance(top()) && top().getView() != null);
        return top().getView();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    private void back() {
        // Goes through the activity's back handling, which pops the fragment stack, then idles so
        // the pop completes.
        activity.onBackPressed();
        idle();
    }

    private static void layout(View view) {
        // An exact 1080 by 1920 size, so lists bind the rows that fit in that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        // Runs main-looper work due within the next 400 ms, enough for posted tasks such as
        // fragment transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Each round advances the main looper by 50 ms and sleeps 20 ms of real time so background
     * network threads can deliver; on interrupt it restores the flag and returns without failing,
     * leaving the caller's next assertion to decide.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
