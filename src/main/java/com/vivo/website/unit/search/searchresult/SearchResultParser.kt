/*
 * Turns a search response JSON string into a SearchResultBean whose mSearchResultList is a flat
 * sequence of rows for display: spacers, a no-result tips row, product rows, a divider,
 * recommended product rows or support cards. parseRaw checks the envelope through JsonParser2,
 * reads the paging fields, then picks a branch. If there are service cards, they replace products
 * and recommendations entirely. Otherwise products come first and recommendations follow.
 * refreshType is fixed for the parser's lifetime, and only when it is 0 does the list get its
 * leading spacers, the tips rows, the first product's top divider and the whole recommendation
 * block.
 */
package com.vivo.website.unit.search.searchresult

import com.vivo.website.core.mvp.base.JsonParser2
import com.vivo.website.core.utils.JsonParserUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.module.main.R
import com.vivo.website.unit.search.searchsupport.SearchSupportBean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * refreshType is copied onto the result as mRefreshType and tested against 0 throughout, while
 * emptyHeightType only chooses the spacer height used by the no-result tips.
 */
class SearchResultParser(private val refreshType: Int, emptyHeightType: Int) : JsonParser2<SearchResultBean>() {

    companion object {
        private const val TAG = "SearchResultParser"
    }

    /**
     * Resolved once at construction: emptyHeightType 0 gives qb_px_64 and any other value gives
     * qb_px_112. Only addNoResultTips reads it.
     */
    private val emptyHeight = if (emptyHeightType == 0) {
        R.dimen.qb_px_64
    } else {
        R.dimen.qb_px_112
    }

    /**
     * Never returns null and never lets a JSONException escape. A null input, a non-success code
     * or a missing data object each end early with a bean that holds at most the no-result tips
     * rows. A JSONException is caught, so rows added before it stay in the list and the tips rows
     * are appended after them.
     */
    override fun parseRaw(data: String?): SearchResultBean {
        LogUtils.info(TAG, "parserData start")
        val bean = SearchResultBean()
        if (data == null) {
            LogUtils.info(TAG, "parserData data is null")
            addNoResultTips(bean)
            return bean
        }
        try {
            with(JSONObject(data)) {
                if (!JsonParser2.isSuccess(this)) {
                    LogUtils.info(TAG, "parserData code!=200")
                    addNoResultTips(bean)
                    return bean
                }
                val objData = JsonParser2.getValueData(this)
                if (objData == null) {
                    LogUtils.info(TAG, "parserData objData is null")
                    addNoResultTips(bean)
                    return bean
                }
                // Envelope and paging fields are set only once the data object exists, so the
                // early-return paths leave them unset.
                bean.mCode = JsonParser2.getValueCode(this)
                bean.mMsg = JsonParser2.getValueMsg(this)
                bean.mRawData = data
                bean.mHasNext = JsonParserUtil.getBoolean("hasNext", objData)
                // Read before any item is parsed because parseProductItems copies mCurPageNum into
                // every product and checks mHasNext to mark the last product.
                bean.mCurPageNum = JsonParserUtil.getInt("curPage", objData)
                bean.mRefreshType = refreshType
                val searchProductListArray = JsonParserUtil.getJsonArray("searchProductList", objData)
                val recommendProductArray = JsonParserUtil.getJsonArray("recommendProductList", objData)
                val serviceCardsArray = JsonParserUtil.getJsonArray("serviceCards", objData)
                // When all three lists are missing or empty, the tips are added here and no later
                // branch adds rows, since each of them requires a non-empty array.
                if ((searchProductListArray == null || searchProductListArray.length() == 0)
                    && (recommendProductArray == null || recommendProductArray.length() == 0)
                    && (serviceCardsArray == null || serviceCardsArray.length() == 0)
                ) {
                    LogUtils.info(TAG, "parserData, no search result or recommend data")
                    addNoResultTips(bean)
                }

                // Service cards take precedence, so when present the product and recommendation
                // arrays are ignored even if they are non-empty. A qb_px_63 spacer heads the cards
                // only when refreshType is 0.
                if (serviceCardsArray != null && serviceCardsArray.length() > 0) {
                    if (refreshType == 0) {
                        bean.mSearchResultList.add(
                            SearchResultBean.SearchResultEmptyBean(
                                R.dimen.qb_px_63
                            )
                        )
                    }
                    bean.mHasSupport = true
                    parseSupportItems(bean, serviceCardsArray)
                } else {
                    bean.mHasSupport = false
                    // Example with refreshType 0, three products, two recommendations and hasNext
                    // false: a qb_px_112 spacer, then three product rows where the first shows a
                    // top divider and the third a bottom divider. After that come a divider row
                    // and two recommendation rows, the first showing the title and the second a
                    // bottom divider.
                    if (searchProductListArray != null && searchProductListArray.length() > 0) {
                        if (refreshType == 0) {
                            bean.mSearchResultList.add(
                                SearchResultBean.SearchResultEmptyBean(
                                    R.dimen.qb_px_112
                                )
                            )
                        }
                        parseProductItems(bean, searchProductListArray)
                    }
                    if (recommendProductArray != null && recommendProductArray.length() > 0) {
                        // Recommendations are parsed only when refreshType is 0. After products
                        // they are separated by a divider row, and without products the no-result
                        // tips rows go before them.
                        if (refreshType == 0) {
                            if (searchProductListArray != null && searchProductListArray.length() > 0) {
                                bean.mSearchResultList.add(SearchResultBean.SearchResultDividerBean())
                            } else {
                                addNoResultTips(bean)
                            }
                            parseRecommendItems(bean, recommendProductArray)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            LogUtils.error(TAG, "parserData error")
            addNoResultTips(bean)
        }
        return bean
    }

    /**
     * Adds a spacer of emptyHeight followed by the tips row, in that order, and adds nothing when
     * refreshType is non-zero.
     */
    private fun addNoResultTips(bean: SearchResultBean) {
        if (refreshType == 0) {
            bean.mSearchResultList.add(SearchResultBean.SearchResultEmptyBean(emptyHeight))
            bean.mSearchResultList.add(SearchResultBean.SearchNoResultTipsBean())
        }
    }

    /**
     * Sets mSearchResultStatus to 2 for five or more entries and 1 otherwise (4 entries give 1).
     * It then appends one item row per entry in array order, with mPosition as the index within
     * this page's array.
     */
    private fun parseProductItems(bean: SearchResultBean, searchProductArray: JSONArray) {
        bean.mSearchResultStatus = if (searchProductArray.length() >= 5) {
            2
        } else {
            1
        }
        for (index in 0 until searchProductArray.length()) {
            val jsonObject = searchProductArray.getJSONObject(index)
            if (jsonObject != null) {
                val product = SearchResultBean.SearchResultItemBean()
                // The top divider appears only on the first row of a page parsed with refreshType
                // 0. The bottom divider appears only on the last row, and only when the server
                // reports no further page.
                if (refreshType == 0 && index == 0) {
                    product.mIsShowTopDivider = true
                }
                if (!bean.mHasNext && index == searchProductArray.length() - 1) {
                    product.mIsShowBottomDivider = true
                }
                product.mPosition = index
                product.mSkuId = JsonParserUtil.getInt("skuId", jsonObject)
                product.mSpuId = JsonParserUtil.getInt("spuId", jsonObject)
                product.mName = JsonParserUtil.getString("shortProductName", jsonObject)
                product.mInfo = JsonParserUtil.getString("saleDes", jsonObject)
                product.mSalePrice = JsonParserUtil.getString("salePrice", jsonObject)
                product.mMarketPrice = JsonParserUtil.getString("marketPrice", jsonObject)
                product.mDiscountRatio = JsonParserUtil.getString("discount", jsonObject)
                product.mImgUrl = JsonParserUtil.getString("imgUrl", jsonObject)
                product.mProductUrl = JsonParserUtil.getString("prodDetailUrl", jsonObject)
                product.mIsSoldOut = JsonParserUtil.getBoolean("stockOut", jsonObject)
                product.mIsMarket = JsonParserUtil.getBoolean("marketable", jsonObject)
                product.mPageNum = bean.mCurPageNum
                bean.mSearchResultList.add(product)
            }
        }
    }

    /**
     * mSearchResultRecommendStatus is 1 for any non-empty array and 0 for an empty one. Each entry
     * becomes one row, and with a single entry that row gets both the top title and the bottom
     * divider.
     */
    private fun parseRecommendItems(bean: SearchResultBean, recommendArray: JSONArray) {
        bean.mSearchResultRecommendStatus = if (recommendArray.length() > 0) {
            1
        } else {
            0
        }
        for (index in 0 until recommendArray.length()) {
            val jsonObject = recommendArray.getJSONObject(index)
            if (jsonObject != null) {
                val recommendProduct = SearchResultBean.SearchResultRecommendItemBean()
                if (index == 0) {
                    recommendProduct.mIsShowTopTitle = true
                }
                if (index == recommendArray.length() - 1) {
                    recommendProduct.mIsShowBottomDivider = true
                }
                recommendProduct.mPosition = index
                recommendProduct.mSkuId = JsonParserUtil.getInt("skuId", jsonObject)
                recommendProduct.mSpuId = JsonParserUtil.getInt("spuId", jsonObject)
                recommendProduct.mName = JsonParserUtil.getString("shortProductName", jsonObject)
                recommendProduct.mInfo = JsonParserUtil.getString("saleDes", jsonObject)
                recommendProduct.mSalePrice = JsonParserUtil.getString("salePrice", jsonObject)
                recommendProduct.mMarketPrice = JsonParserUtil.getString("marketPrice", jsonObject)
                recommendProduct.mDiscountRatio = JsonParserUtil.getString("discount", jsonObject)
                recommendProduct.mImgUrl = JsonParserUtil.getString("imgUrl", jsonObject)
                recommendProduct.mProductUrl = JsonParserUtil.getString("prodDetailUrl", jsonObject)
                bean.mSearchResultList.add(recommendProduct)
            }
        }
    }


    /**
     * Uses the same five-entry threshold as products for mSearchResultStatus. Every card is marked
     * with mAssociateOrResult 1, which SearchItemSupportViewBinder uses to add a top margin and to
     * choose the report event.
     */
    private fun parseSupportItems(bean: SearchResultBean, searchSuppportArray: JSONArray) {
        bean.mSearchResultStatus = if (searchSuppportArray.length() >= 5) {
            2
        } else {
            1
        }
        for (index in 0 until searchSuppportArray.length()) {
            val jsonObject = searchSuppportArray.getJSONObject(index)
            if (jsonObject != null) {
                val support = SearchSupportBean()
                support.mType = JsonParserUtil.getString("type", jsonObject)
                support.mName = JsonParserUtil.getString("name", jsonObject)
                support.mSubtitle = JsonParserUtil.getString("subtitle", jsonObject)
                support.mIconUrl = JsonParserUtil.getString("iconUrl", jsonObject)
                support.mJumpLinkUrl = JsonParserUtil.getString("jumpLinkUrl", jsonObject)
                support.mPackageName = JsonParserUtil.getString("packageName", jsonObject)
                support.mAssociateOrResult = 1
                bean.mSearchResultList.add(support)
            }
        }
    }

}
