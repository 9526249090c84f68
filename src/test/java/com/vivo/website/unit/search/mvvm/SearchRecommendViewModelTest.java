/*
 * Checks the search page's view model on its own. A new model asks the local API server for
 * recommended words and a banner. awaitWords idles the main looper and polls the model's UI state
 * until a SuccessState holds a bean with valid recommend data, or returns null after 15 seconds.
 * The test then checks the first word, that a banner picture URL came back, and that exactly one
 * request was logged.
 */
package com.vivo.website.unit.search.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import apiserver.ApiServer;

/**
 * The recommended words and banner of the search page, asked once from the API stand-in when the
 * page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchRecommendViewModelTest {

    /**
     * Started once. The log builds up, so the test counts from a value read before the model is
     * made.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    private static SearchRecommendBean awaitWords(SearchRecommendViewModel model) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Loading and error states, and a success with invalid data, all keep the loop going;
            // only a valid success ends it early.
            SearchRecommendViewModel.UiState state = model.getUiState().getValue();
            if (state instanceof SearchRecommendViewModel.UiState.SuccessState) {
                SearchRecommendBean bean = ((SearchRecommendViewModel.UiState.SuccessState) state).getBean();
                if (bean != null && bean.isRecommendDataValid()) {
                    return bean;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void wordsAndBannerComeFromTheServer() throws InterruptedException {
        int asked = server.requests("/search/words/banner/query").size();
        SearchRecommendBean words = awaitWords(newModel());
        assertTrue(words != null);
        // The answer's first row is the recommend list, which holds both the words and the banner
        // picture.
        SearchRecommendBean.SearchRecommendListBean list = (SearchRecommendBean.SearchRecommendListBean) words.getMList().get(0);
        assertEquals("X200", list.getMList().get(0).getMSearchRecommendWord());
        assertFalse(list.getMPicUrl().isEmpty());
        assertEquals(asked + 1, server.requests("/search/words/banner/query").size());
    }

    private static SearchRecommendViewModel newModel() {
        SearchRecommendViewModel model = new SearchRecommendViewModel();
        // Called right after construction, so the request is already on its way when awaitWords
        // starts polling.
        model.requestSearchRecommend(true);
        return model;
    }
}
