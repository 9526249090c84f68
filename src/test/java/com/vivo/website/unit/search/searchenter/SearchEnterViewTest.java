/*
 * Tests the search bar's rotating default words with a paused main looper, so scheduled switches
 * run only when the test idles it. loadRecommendData asks the local API server for default words.
 * awaitWord polls the switcher's two text views until the first word appears, while the second
 * word must still be absent. Idling five seconds of looper time must then bring the second word
 * in.
 */
package com.vivo.website.unit.search.searchenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The search bar of the Home and Shop tabs: it asks the API stand-in for the default words and
 * shows them in turn, the next one after five seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchEnterViewTest {

    /**
     * Started once. The request count is read before loading, so the test can show a new request
     * went out.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /** The words on the switcher's two text views (Robolectric's switcher shadow keeps its own index). */
    private static List<String> shownWords(SearchEnterView view) {
        TextSwitcher switcher = view.findViewById(R.id.search_enter_text_switcher);
        List<String> words = new ArrayList<>();
        // Reads every child, not only the displayed one, so a word counts as shown once either
        // view holds it.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            words.add(((TextView) switcher.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /**
     * Unlike the other waits, this does not assert: after 15 seconds it returns whatever is shown,
     * and the caller checks it.
     */
    private static List<String> awaitWord(SearchEnterView view, String word) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !shownWords(view).contains(word)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shownWords(view);
    }

    @Test
    public void defaultWordsFromTheServerTakeTurns() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchEnterView view = new SearchEnterView(activity, null);
        activity.setContentView(view);
        int asked = server.requests("/search/defaultWords").size();

        view.loadRecommendData(true);

        List<String> first = awaitWord(view, "X200 Pro");
        assertTrue(first.contains("X200 Pro"));
        assertFalse(first.contains("Earphones"));
        assertTrue(server.requests("/search/defaultWords").size() > asked);
        // In paused mode, idleFor advances the looper clock by five seconds and runs the tasks
        // that fall due, including the switch to the next word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shownWords(view).contains("Earphones"));
    }
}
