/*
 * Feeds SearchAssociationParser hand-written answers wrapped in a code 200 envelope and checks the
 * rows it builds. With a product card, a service card and three words, one of them blank, the rows
 * are a spacer, the product card and a list of the two other words. A service card alone still
 * gives a spacer and that card. An answer whose only word is blank gives no rows and counts as
 * empty for SearchAssociationUtils.
 */
package com.vivo.website.unit.search.searchassociate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.search.searchsupport.SearchSupportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import search.association.SearchAssociationUtils;

/**
 * The association panel's rows as the parser builds them from an answer: a spacer, at most one
 * card (a product before a service), then the words, blank words left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class SearchAssociationParserTest {

    private static SearchAssociationBean parse(String data) {
        // parseRaw takes the whole response string, so data is spliced into the envelope as raw
        // JSON.
        return new SearchAssociationParser().parseRaw("{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}");
    }

    @Test
    public void productCardComesBeforeTheWordsAndBlankWordsAreLeftOut() {
        SearchAssociationBean bean = parse("{\"sugCardCommodity\":{\"shortName\":\"X200 Pro\",\"skuId\":7,"
                + "\"skuUrl\":\"https://shop/7\",\"salePrice\":\"899\"},"
                + "\"sugServiceCard\":{\"name\":\"Service centre\"},"
                + "\"associationalWords\":[{\"keyWord\":\"X200 Pro\"},{\"keyWord\":\"  \"},{\"keyWord\":\"X200\"}]}");
        List<BaseItemBean> rows = bean.getMList();
        // Only one card row appears even though both cards were sent: the product card wins over
        // the service card.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0) instanceof SearchItemAssociationSpaceViewBinder.SearchAssociationSpaceViewBean);
        SearchAssociationBean.SearchSugCardCommodity card = (SearchAssociationBean.SearchSugCardCommodity) rows.get(1);
        assertEquals("X200 Pro", card.getMName());
        assertEquals("https://shop/7", card.getMJumpLink());
        List<SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean> words =
                ((SearchAssociationBean.SearchAssociationalWordListBean) rows.get(2)).getMWordBeanList();
        // The blank word is dropped, and the second kept word reports position 2.
        assertEquals(2, words.size());
        assertEquals("X200", words.get(1).getMKeyWord());
        assertEquals(2, words.get(1).getMPosition());
    }

    @Test
    public void withoutAProductTheServiceCardShowsAndAnAnswerWithNothingHasNoRows() {
        SearchAssociationBean service = parse("{\"sugServiceCard\":{\"name\":\"Service centre\",\"type\":\"2\"},"
                + "\"associationalWords\":[]}");
        // Two rows, the spacer and the service card; the empty word array adds no list.
        assertEquals(2, service.getMList().size());
        assertEquals("Service centre", ((SearchSupportBean) service.getMList().get(1)).getMName());

        SearchAssociationBean nothing = parse("{\"associationalWords\":[{\"keyWord\":\" \"}]}");
        assertTrue(nothing.getMList().isEmpty());
        assertTrue(SearchAssociationUtils.isAssociationEmpty(nothing));
    }
}
