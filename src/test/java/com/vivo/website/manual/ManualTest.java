/*
 * Opens the manual's activities with Robolectric, from intents or a deep link, and checks both the
 * screens they start next and the requests they send to a local ApiServer. Every test uses the
 * same few helpers. open builds and sets up an activity from the intent's component class, and
 * clickRow waits for a list row and clicks it. nextStarted takes the next started intent from the
 * application's shadow, and last waits for a request to a path and returns the newest one.
 * Requests are read only from the index recorded in setUp onward. waitUntil pumps the main looper
 * and sleeps in real time, so replies from other threads can arrive.
 */
package com.vivo.website.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.manual.manualHome.ManualHomeActivity;
import com.vivo.website.manual.manualLanguage.ManualLanguageSelectActivity;
import com.vivo.website.manual.manualSub.ManualSubActivity;
import com.vivo.website.manual.manualthird.ManualThirdActivity;
import com.vivo.website.manual.ui.ManualDetailActivity;
import com.vivo.website.manual.ui.ManualSearchActivity;
import com.vivo.website.core.widget.SearchEditText;

import apiserver.ApiReply;
import apiserver.ApiRequest;
import apiserver.ApiServer;
import apiserver.ManualApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The user manual from its route: menu, chapter, section, page; the language choice; data from
 * the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManualTest {

    /**
     * Obtained from startForApp before each test; the server's request log outlives a single test.
     */
    private ApiServer api;
    /** Requests of earlier tests in this JVM come first in the shared server's log. */
    private int earlier;

    @Before
    public void setUp() {
        api = ApiServer.startForApp();
        // Recording the log size here lets ours skip every entry logged before this test began.
        // For example, with 12 earlier entries it reads from index 12.
        earlier = api.requests().size();
    }

    @Test
    public void routeLeadsFromTheMenuThroughChapterAndSectionToAPage() {
        Activity home = open(DeeplinkUtils.getDeepLinkIntent(RuntimeEnvironment.getApplication(),
                "website://com.vivo.website/module_manual/manual_home?intentManualLanguage=en_US", false));
        assertTrue(home instanceof ManualHomeActivity);
        // The language in the deep link's query reaches the menu request as its manualLanguageCode
        // parameter.
        assertEquals("en_US", last("/instructions/exportalApi/getMenu").param("manualLanguageCode"));

        // Row 0 of the home menu leads to the chapter screen. The sub and third screens both keep
        // their rows under the same list id.
        clickRow(home, R.id.manual_home_recyclerview, 0);
        Activity sub = open(nextStarted(ManualSubActivity.class));
        clickRow(sub, R.id.manual_sub_recyclerview, 1);
        Activity third = open(nextStarted(ManualThirdActivity.class));
        clickRow(third, R.id.manual_sub_recyclerview, 1);
        Intent page = nextStarted(ManualDetailActivity.class);
        // The page intent carries the chosen page's id and the language on to the detail screen,
        // which then requests that page's content.
        assertEquals("103", page.getStringExtra("intentPageId"));
        assertEquals("en_US", page.getStringExtra("intentManualLanguage"));

        Activity detail = open(page);
        ApiRequest content = last("/instructions/exportalApi/getContent");
        assertEquals("103", content.param("pageId"));
        WebView web = findWebView(detail.findViewById(R.id.web_view));
        assertNotNull(web);
        // The test expects the content to reach the WebView through loadDataWithBaseURL, possibly
        // after the reply arrives, so it waits until the shadow records such a call before reading
        // its data.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Open Settings, Wi-Fi"));
    }

    @Test
    public void chosenLanguageIsTheOneTheHomeAsksFor() {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ManualLanguageSelectActivity.class);
        pick.putExtra("intentManualLanguage", "en_US");
        Activity picker = open(pick);
        RecyclerView list = picker.findViewById(R.id.manual_language_recyclerview);
        // The picker fills its list only after a request, so the test waits for both the adapter
        // and its two entries.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        clickRow(picker, R.id.manual_language_recyclerview, 1);
        Intent home = nextStarted(ManualHomeActivity.class);
        assertEquals("es_ES", home.getStringExtra("intentManualLanguage"));
        // Choosing row 1 starts the home screen with that language and finishes the picker.
        assertTrue(picker.isFinishing());

        open(home);
        assertEquals("es_ES", last("/instructions/exportalApi/getMenu").param("manualLanguageCode"));
    }

    @Test
    public void languageWithoutAManualSendsToThePicker() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), ManualHomeActivity.class);
        home.putExtra("intentManualLanguage", "fr_FR");
        Activity page = open(home);
        // The home screen finishes itself when the language has no manual, so the test waits for
        // that before reading the picker intent. That intent carries the rejected language on to
        // the picker.
        waitUntil(page::isFinishing);
        Intent picker = nextStarted(ManualLanguageSelectActivity.class);
        assertEquals("fr_FR", picker.getStringExtra("intentManualLanguage"));
    }

    @Test
    public void searchListsThePagesHoldingTheWordAndOpensOne() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ManualSearchActivity.class);
        search.putExtra("intentManualLanguage", "en_US");
        Activity page = open(search);
        SearchEditText box = page.findViewById(R.id.search_edit_view);
        // Setting the text alone issues the search request; no editor action or button press
        // follows.
        box.setText("power saving");
        assertEquals("power saving", last("/instructions/exportalApi/getSearchData").param("keyWord"));
        RecyclerView results = page.findViewById(R.id.search_result);
        waitUntil(() -> results.getAdapter().getItemCount() == 1);

        clickRow(page, R.id.search_result, 0);
        Intent detail = nextStarted(ManualDetailActivity.class);
        assertEquals("202", detail.getStringExtra("intentPageId"));
        assertEquals("en_US", detail.getStringExtra("intentManualLanguage"));
    }

    @Test
    public void pageThatFailsToLoadOnlineOffersARetry() {
        // Replaces the content handler with a 500 reply for this test only. The finally block
        // registers the ManualApi handlers again, so later tests on the shared server get normal
        // content.
        api.on("/instructions/exportalApi/getContent", r -> ApiReply.fail(500, "busy"));
        try {
            Intent page = new Intent(RuntimeEnvironment.getApplication(), ManualDetailActivity.class);
            page.putExtra("intentPageId", "104");
            page.putExtra("intentManualLanguage", "en_US");
            Activity detail = open(page);
            // Waits until the failing request has actually been made before looking for the retry
            // text.
            last("/instructions/exportalApi/getContent");
            String retry = detail.getString(R.string.msg_try_again);
            waitUntil(() -> shownText(detail.findViewById(R.id.manual_detail_default_layout), retry));
        } finally {
            new ManualApi().register(api);
        }
    }

    /**
     * Walks the tree depth-first and returns true once a visible TextView shows exactly the given
     * text. Visibility is checked before recursing, so a hidden group hides its whole subtree;
     * text outside a TextView is never matched.
     */
    private static boolean shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shownText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search in child order that returns the first WebView it finds, or null when
     * there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity open(Intent intent) {
        assertNotNull(intent);
        // The activity class comes from the intent's component, so the intent must name one
        // explicitly; classOf turns an unknown class name into an AssertionError.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent);
        // The application's theme (an AppCompat one) is not in the manifest yet.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Activity activity = controller.setup().get();
        // Advancing the looper 400 ms lets startup work posted during creation run before the test
        // reads the screen.
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next intent from the application's queue of started activities, which also removes
     * it, so each call consumes one start. It fails when no activity was started or when the class
     * differs from the expected one.
     */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private ApiRequest last(String path) {
        // After the wait the list is built again, because the one built inside the condition is
        // discarded.
        waitUntil(() -> !ours(path).isEmpty());
        List<ApiRequest> requests = ours(path);
        return requests.get(requests.size() - 1);
    }

    private List<ApiRequest> ours(String path) {
        List<ApiRequest> all = api.requests();
        List<ApiRequest> requests = new java.util.ArrayList<>();
        // Starting the sub-list at earlier drops every request that earlier tests left in the
        // shared log.
        for (ApiRequest r : all.subList(earlier, all.size())) {
            if (r.path().equals(path)) {
                requests.add(r);
            }
        }
        return requests;
    }

    private static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the adapter exists and holds the position; for example, position 1 needs at
        // least two items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A manual 1080×1920 layout makes the RecyclerView bind holders for the visible rows.
        // Without it, findViewHolderForAdapterPosition would have no holder to return.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        // idleFor moves the looper clock forward 400 ms and runs any delayed tasks that fall due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Polls for up to 15 seconds of wall-clock time. Each round advances the main looper by 50 ms
     * and sleeps 20 ms, so background threads can deliver replies. A timeout throws
     * AssertionError, while an interrupt restores the flag and returns without the condition
     * having held.
     */
    private static void waitUntil(BooleanSupplier condition) {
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
