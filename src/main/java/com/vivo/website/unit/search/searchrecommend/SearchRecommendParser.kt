/*
 * Turns the search-recommend JSON response into a SearchRecommendBean. parseRaw reads the response
 * code, message and raw text. On success it builds one SearchRecommendListBean from the data's
 * searchWords array, through parseWordList, and from its searchBanner object. That list bean is
 * added to the result only if it holds at least one word or a banner picture URL, so callers can
 * get an empty mList even from a successful response.
 */
package com.vivo.website.unit.search.searchrecommend

import com.vivo.website.core.mvp.base.JsonParser2
import com.vivo.website.core.utils.JsonParserUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("NestedBlockDepth") class SearchRecommendParser : JsonParser2<SearchRecommendBean>() {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun parseRaw(jsonData: String?): SearchRecommendBean? {
        LogUtils.debug(TAG, "parserData start")
        // Null or empty input yields null rather than an empty bean.
        if (jsonData == null || jsonData.length == 0) {
            LogUtils.debug(TAG, "parserData, jsonData is null")
            return null
        }
        val bean = SearchRecommendBean()
        try {
            val jsonObject = JSONObject(jsonData)
            bean.mCode = getValueCode(jsonObject)
            LogUtils.debug(TAG, "parserData, code=" + bean.mCode)
            bean.mMsg = getValueMsg(jsonObject)
            bean.mRawData = jsonData!!
            if (isSuccess(jsonObject)) {
                // A successful response with no data object also yields null, which drops the code
                // and message already parsed.
                val dataObject = getValueData(jsonObject) ?: return null
                val wordsArray = JsonParserUtil.getJsonArray(SEARCH_WORDS, dataObject)
                val bannerObject = JsonParserUtil.getJsonObject(SEARCH_BANNER, dataObject)
                val wordBeanList = parseWordList(wordsArray)
                val listBean = SearchRecommendBean.SearchRecommendListBean()
                listBean.mPicUrl = JsonParserUtil.getString(IMG_URL, bannerObject)
                listBean.mJumpLinkUrl = JsonParserUtil.getString(JUMP_LINK_URL, bannerObject)
                listBean.mPicJumpType = JsonParserUtil.getInt(BANNER_JUMP_TYPE, bannerObject)
                listBean.mName = JsonParserUtil.getString(SEARCH_BANNER_TITLE, bannerObject)
                if (wordBeanList != null && wordBeanList.size > 0) {
                    LogUtils.debug(TAG, "parserData, have SearchRecommendListBean")
                    listBean.mList.addAll(wordBeanList)
                }
                // A banner title or jump fields alone do not count; either a picture URL or a word
                // is required.
                if (listBean.mList.size > 0 || !StringUtils.isEmptyText(listBean.mPicUrl)) {
                    LogUtils.debug(TAG, "parserData, have SearchRecommendListBean or SearchRecommendBanner")
                    bean.mList.add(listBean)
                    return bean
                }
            }
            // Reached for a non-success code or when there are neither words nor a banner picture;
            // the bean then carries only the code, message and raw text.
            return bean
        } catch (e: JSONException) {
            LogUtils.debug(TAG, "parser data failed")
            // On malformed JSON the partly filled bean is returned, not null.
            return bean
        }
    }

    /**
     * Converts each array entry into a word bean. Entries that are not JSON objects are logged and
     * skipped, and the rest keep their order. Returns null instead of an empty list when the array
     * is null or no entry could be read.
     */
    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught")
    private fun parseWordList(array: JSONArray?): ArrayList<SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean>? {
        val list = ArrayList<SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean>()
        if (array != null) {
            for (i in 0 until array.length()) {
                try {
                    val jsonObject = array.getJSONObject(i)
                    val bean = SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean()
                    bean.mSearchRecommendWord = JsonParserUtil.getString(SEARCH_RECOMMEND_WORD_NAME, jsonObject)
                    bean.mSearchRecommendWordLink = JsonParserUtil.getString(SEARCH_RECOMMEND_WORD_LINK, jsonObject)
                    bean.mIconUrl = JsonParserUtil.getString(ICON, jsonObject)
                    bean.mIconWidth = JsonParserUtil.getInt(ICON_WIDTH, jsonObject)
                    bean.mIconHeight = JsonParserUtil.getInt(ICON_HEIGHT, jsonObject)
                    bean.mJumpType = JsonParserUtil.getInt(JUMP_TYPE, jsonObject)
                    list.add(bean)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return if (list.size > 0) {
            list
        } else null
    }

    companion object {
        private const val TAG = "SearchRecommendParser"
        private const val SEARCH_WORDS = "searchWords"
        private const val SEARCH_BANNER = "searchBanner"
        private const val IMG_URL = "imgUrl"
        private const val JUMP_LINK_URL = "jumpLink"
        /**
         * Shares the key jumpType with JUMP_TYPE, but this one is read from the banner object,
         * while JUMP_TYPE is read from each word object.
         */
        private const val BANNER_JUMP_TYPE = "jumpType"
        private const val SEARCH_BANNER_TITLE = "title"
        private const val JUMP_TYPE = "jumpType"
        private const val SEARCH_RECOMMEND_WORD_NAME = "searchRecommendWordName"
        private const val SEARCH_RECOMMEND_WORD_LINK = "searchRecommendWordLink"
        private const val ICON = "icon"
        private const val ICON_WIDTH = "iconW"
        private const val ICON_HEIGHT = "iconH"
    }
}
