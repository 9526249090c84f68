/*
 * Resolves the community search deep link to CommunitySearchActivity, starts the activity with
 * Robolectric, types a word and fires the search editor action. It then checks that a WebFragment
 * fills the fragment box and that the WebView's last loaded URL holds the search path with the
 * keyword. It also checks that the history, cleared at the start, now holds one word. firstOf is a
 * depth-first search that finds the EditText and the WebView inside their container views.
 */
package com.vivo.website.unit.community.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.features.AppSettings;

/**
 * Community search opened by its route in the app itself: a submitted word is recorded in the
 * history and its results page, the stand-in's /search with the keyword, opens in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchActivityTest {

    @Test
    public void aSubmittedWordOpensItsResultsInTheWebPage() {
        AppSettings.clearCommunitySearchHistory();
        // A plain set-up Activity serves as the context for resolving the route.
        Intent route = DeeplinkUtils.getDeepLinkIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "website://com.vivo.website/app/community_search_activity");
        assertEquals(CommunitySearchActivity.class.getName(), route.getComponent().getClassName());
        CommunitySearchActivity activity = Robolectric.buildActivity(CommunitySearchActivity.class, route).setup().get();

        EditText edit = firstOf(activity.findViewById(R.id.community_search_title), EditText.class);
        edit.setText("camera");
        // Sending IME_ACTION_SEARCH to the edit text runs its editor-action handling as a keyboard
        // search key would. Idling the looper afterwards lets the fragment change and page load
        // take place.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box) instanceof WebFragment);
        WebView web = firstOf(activity.findViewById(R.id.fragment_box), WebView.class);
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the message, so a failed check shows what was actually loaded.
        assertTrue(url, url.contains("/search?keyword=camera"));
        List<?> history = AppSettings.getCommunitySearchHistoryWords();
        // The history was cleared at the start, so exactly one word means only this search was
        // recorded.
        assertEquals(1, history.size());
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match among its descendants
     * in child order, or null.
     */
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
