/*
 * Holds the recommended search words parsed from a response together with the raw JSON text, and
 * counts the data as valid only when at least one word is present.
 */
package com.vivo.website.unit.search.searchenter;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;

public class SearchEnterRecommendBean extends BaseResponseBean {
    // 原始数据
    public String mRawData = "";
    // 推荐搜索词列表
    public ArrayList<SearchRecommendWord> mSearchRecommendWordsList = new ArrayList<>();

    public boolean isDataValid() {
        return mSearchRecommendWordsList.size() > 0;
    }

    public static class SearchRecommendWord extends BaseItemBean {
        /**
         * The defaults are empty strings and 0 until the parser fills them in.
         */
        public String mSearchRecommendWordName = ""; //搜索推荐词
        public String mSearchRecommendWordLink = "";//跳转链接
        public int mSearchRecommendWordLinkType = 0;//跳转类型

    }
}
