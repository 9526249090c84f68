/*
 * Builds result pages as JSON strings and runs them through SearchResultParser, constructed with
 * the same number as the page's curPage and 0. Page 0 with two products yields a spacer and both
 * products, the first with a top divider. Page 1 holds only its product, tagged with page 1, with
 * a bottom divider and no top one. A page with no products but one recommendation yields the
 * spacer, the no-result tips and a titled recommendation row; a failed answer yields no rows.
 */
package com.vivo.website.unit.search.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.mvp.base.BaseItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Product search result pages: what the first page and a later page hold, and a search with no match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class SearchResultParserTest {

    /**
     * Every product shares spuId 1 and the same prices; only skuId, name and detail URL differ.
     */
    private static String product(int sku, String name) {
        return "{\"skuId\":" + sku + ",\"spuId\":1,\"shortProductName\":\"" + name + "\",\"salePrice\":\"9\","
                + "\"marketPrice\":\"10\",\"prodDetailUrl\":\"https://shop/" + sku + "\",\"stockOut\":false,\"marketable\":true}";
    }

    /**
     * products and recommends are comma-joined JSON fragments, and an empty string gives an empty
     * array. serviceCards is always empty here.
     */
    private static String page(int curPage, boolean hasNext, String products, String recommends) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"curPage\":" + curPage + ",\"hasNext\":" + hasNext
                + ",\"searchProductList\":[" + products + "],\"recommendProductList\":[" + recommends + "],\"serviceCards\":[]}}";
    }

    @Test
    public void firstPageStartsWithASpacerAndALaterPageHoldsOnlyProducts() {
        String products = product(1, "X200") + "," + product(2, "X200 Pro");
        SearchResultBean first = new SearchResultParser(0, 0).parseRaw(page(0, true, products, ""));
        List<BaseItemBean> rows = first.getMSearchResultList();
        assertEquals(3, rows.size());
        assertTrue(rows.get(0) instanceof SearchResultBean.SearchResultEmptyBean);
        SearchResultBean.SearchResultItemBean top = (SearchResultBean.SearchResultItemBean) rows.get(1);
        assertEquals("X200", top.getMName());
        assertTrue(top.getMIsShowTopDivider());
        assertTrue(first.getMHasNext());
        // Two products on page 0 mean isNoResult is false, and the hasNext flag comes through
        // unchanged.
        assertFalse(SearchResultBean.Companion.isNoResult(first));

        SearchResultBean last = new SearchResultParser(1, 0).parseRaw(page(1, false, product(3, "X200 FE"), ""));
        assertEquals(1, last.getMSearchResultList().size());
        SearchResultBean.SearchResultItemBean item = (SearchResultBean.SearchResultItemBean) last.getMSearchResultList().get(0);
        // The product's page number is 1. Unlike the first product on page 0, it shows no top
        // divider, but it does show a bottom one.
        assertEquals(1, item.getMPageNum());
        assertFalse(item.getMIsShowTopDivider());
        assertTrue(item.getMIsShowBottomDivider());
    }

    @Test
    public void noMatchShowsTheTipsThenRecommendationsAndALaterFailureAddsNothing() {
        SearchResultBean none = new SearchResultParser(0, 0).parseRaw(page(0, false, "", product(7, "Y36")));
        List<BaseItemBean> rows = none.getMSearchResultList();
        assertTrue(SearchResultBean.Companion.isNoResult(none));
        assertTrue(rows.get(0) instanceof SearchResultBean.SearchResultEmptyBean);
        assertTrue(rows.get(1) instanceof SearchResultBean.SearchNoResultTipsBean);
        SearchResultBean.SearchResultRecommendItemBean recommend = (SearchResultBean.SearchResultRecommendItemBean) rows.get(2);
        assertTrue(recommend.getMIsShowTopTitle());
        assertEquals("Y36", recommend.getMName());

        // A code 500 answer with no data gives an empty list rather than an error, so a failed
        // later page adds no rows.
        SearchResultBean failed = new SearchResultParser(1, 0).parseRaw("{\"code\":500,\"msg\":\"busy\"}");
        assertTrue(failed.getMSearchResultList().isEmpty());
    }
}
