/*
 * Turns the JSON body of a search-suggestion response into a SearchAssociationBean whose mList
 * holds the rows to render, in display order: an optional spacer, at most one card (a commodity
 * card or, failing that, a service card), and one block of suggested words. parseRaw reads the
 * envelope code and message first and stops there when the response is not a success. Otherwise it
 * pulls three sections out of the data object, using the field names held by the nested
 * SearchAssociationKeys object. The whole parse runs inside one try, so a JSONException returns
 * the bean as it stood at that moment, with its row list still empty because rows are only added
 * after every section is read.
 */
package com.vivo.website.unit.search.searchassociate

import com.vivo.website.core.mvp.base.JsonParser2
import com.vivo.website.core.utils.JsonParserUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.module.main.R
import com.vivo.website.unit.search.searchsupport.SearchSupportBean
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class SearchAssociationParser : JsonParser2<SearchAssociationBean>() {
    private val tag = "SearchAssociationalParser"
    /**
     * Returns null for null or empty input and when a successful response has no data object.
     * Returns a bean with only code, message and raw text when the response is not a success, and
     * a fully populated bean otherwise.
     */
    override fun parseRaw(rawData: String?): SearchAssociationBean? {
        LogUtils.info(tag, "parserData start")
        if (rawData.isNullOrEmpty()) {
            LogUtils.info(tag, "parserData, jsonData is null")
            return null
        }
        var bean: SearchAssociationBean? = null
        try {
            // Because the bean exists before JSONObject is built, malformed text still returns a
            // non-null bean through the catch below, with no code or message set, rather than
            // null.
            bean = SearchAssociationBean()
            val rootObject = JSONObject(rawData)
            bean.mCode = JsonParser2.getValueCode(rootObject)
            LogUtils.info(tag, "parserData, code=" + bean.mCode)
            bean.mMsg = JsonParser2.getValueMsg(rootObject)
            bean.mRawData = rawData

            // 判断数据是否有效
            if (!JsonParser2.isSuccess(rootObject)) return bean
            // A success without a data object is treated like missing input and yields null, not
            // the partly filled bean.
            val valueDataObject = JsonParser2.getValueData(rootObject) ?: return null
            val keys = SearchAssociationKeys.keys

            // 解析sugCardCommodity搜索联想卡片中的商品
            val valueSugSearchCardObject = JsonParserUtil.getJsonObject(keys.getSugCardCommodityKey(), valueDataObject)
            val associationWordsArray = JsonParserUtil.getJsonArray(keys.getAssociationalWordsKey(), valueDataObject)
            // The commodity fields are always copied into a fresh SearchSugCardCommodity. Whether
            // it is shown is decided later, only by whether mName ends up non-empty.
            val commodityBean = SearchAssociationBean.SearchSugCardCommodity()
            commodityBean.mName = JsonParserUtil.getString(keys.getShortNameKey(), valueSugSearchCardObject)
            commodityBean.mSkuId = JsonParserUtil.getInt(keys.getSkuIdKey(), valueSugSearchCardObject)
            commodityBean.mImageUrl = JsonParserUtil.getString(keys.getSkuImageKey(), valueSugSearchCardObject)
            commodityBean.mJumpLink = JsonParserUtil.getString(keys.getSkuUrlKey(), valueSugSearchCardObject)
            commodityBean.mSalePrice = JsonParserUtil.getString(keys.getSalePriceKey(), valueSugSearchCardObject)
            commodityBean.mMarketPrice = JsonParserUtil.getString(keys.getMarketPriceKey(), valueSugSearchCardObject)
            commodityBean.mDiscount = JsonParserUtil.getString(keys.getDiscountKey(), valueSugSearchCardObject)
            commodityBean.mIsStockOut = JsonParserUtil.getBoolean(keys.getStockOutKey(), valueSugSearchCardObject)
            commodityBean.mIsMarketable = JsonParserUtil.getBoolean(keys.getMarketableKey(), valueSugSearchCardObject)

            // associationalWords区域内的联想词内容数据
            val wordList: MutableList<SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean> =
                ArrayList()
            if (associationWordsArray != null) {
                val associateSize = associationWordsArray.length()
                for (j in 0 until associateSize) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // abandons the whole parse, not just this word.
                    val wordObject = associationWordsArray.getJSONObject(j)
                    val wordBean = SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean()
                    val keyWord = JsonParserUtil.getString(keys.getKeyWordKey(), wordObject)
                    // 去掉首尾空白后判断联想词是否为空
                    val length: Int = keyWord.length
                    var startIndex = 0
                    var endIndex = length - 1
                    var startFlag = false
                    while (startIndex <= endIndex) {
                        val startMatch = keyWord.get(if (!startFlag) startIndex else endIndex)
                            .compareTo(' ') <= 0
                        if (!startFlag) {
                            if (!startMatch) {
                                startFlag = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!startMatch) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    val result = keyWord.subSequence(startIndex, endIndex + 1).toString()
                    if (!StringUtils.isEmptyText(result)) {
                        // The untrimmed keyWord is stored, and the trimmed copy only decides
                        // whether to keep it. mPosition is the index in the JSON array, so skipped
                        // blank entries leave gaps: for [" ", "x"] the single kept word has
                        // position 1.
                        wordBean.mKeyWord = keyWord
                        wordBean.mPosition = j
                        wordList.add(wordBean)
                    }
                }
            }

            // 解析sugServiceCard搜索联想卡片中的应用
            val valueOtherSearchCardObject =
                JsonParserUtil.getJsonObject(keys.getSugServiceCardKey(), valueDataObject)
            // The service card is filled the same way, but it is shown only when the commodity
            // card has no name.
            val searchSupportBean = SearchSupportBean()
            searchSupportBean.mType = JsonParserUtil.getString(keys.getTypeKey(), valueOtherSearchCardObject)
            searchSupportBean.mName = JsonParserUtil.getString(keys.getNameKey(), valueOtherSearchCardObject)
            searchSupportBean.mSubtitle = JsonParserUtil.getString(keys.getSubtitleKey(), valueOtherSearchCardObject)
            searchSupportBean.mIconUrl = JsonParserUtil.getString(keys.getIconUrlKey(), valueOtherSearchCardObject)
            searchSupportBean.mJumpLinkUrl = JsonParserUtil.getString(
                    keys.getJumpLinkUrlKey(),
                    valueOtherSearchCardObject
                )
            searchSupportBean.mPackageName = JsonParserUtil.getString(
                    keys.getPackageNameKey(),
                    valueOtherSearchCardObject
                )
            // 这里是理清是搜索联想还是搜索结果
            searchSupportBean.mAssociateOrResult = 0

            // 联想词
            val searchAssociationalWordListBean =
                SearchAssociationBean.SearchAssociationalWordListBean()
            // A spacer row built with the qb_px_10 dimension leads the list only when at least one
            // of the three sections has content. An all-empty response therefore gives an empty
            // mList.
            if (!(StringUtils.isEmptyText(commodityBean.mName) && StringUtils.isEmptyText(
                    searchSupportBean.mName
                ) && wordList.isEmpty())
            ) {
                bean.mList.add(
                    SearchItemAssociationSpaceViewBinder.SearchAssociationSpaceViewBean(R.dimen.qb_px_10)
                )
            }
            // The commodity card takes priority over the service card, so at most one card row is
            // added. Example: empty commodity name, service name set and two words give [spacer,
            // service card, word list].
            if (!StringUtils.isEmptyText(commodityBean.mName)) {
                LogUtils.info(tag, "parserData, have SearchAssociationalCardCommodity")
                bean.mList.add(commodityBean)
            } else if (!StringUtils.isEmptyText(searchSupportBean.mName)) {
                LogUtils.info(tag, "parserData, have SearchAssociationalCardCommodity")
                bean.mList.add(searchSupportBean)
            }
            // All kept words go into a single SearchAssociationalWordListBean row rather than one
            // row per word.
            if (wordList.size > 0) {
                LogUtils.info(tag, "parserData, have SearchAssociationalWordListBean")
                searchAssociationalWordListBean.mWordBeanList.addAll(wordList)
                bean.mList.add(searchAssociationalWordListBean)
            }
        } catch (e: JSONException) {
            LogUtils.debug(tag, "parser data failed")
        }  // 返回数据
        return bean
    }

    /**
     * Groups the JSON field names that parseRaw reads. The getters expose the private constants,
     * and the companion's keys property is the one handle parseRaw uses to reach them.
     */
    interface SearchAssociationKeys {
        object SearchAssociationKeyNames {
            // 联想内容
            private const val associationalWordsKey = "associationalWords"
            private const val keyWordKey = "keyWord"

            // 商品数据
            private const val sugCardCommodityKey = "sugCardCommodity"
            private const val skuImageKey = "skuImage"
            private const val skuUrlKey = "skuUrl"
            private const val skuIdKey = "skuId"
            private const val shortNameKey = "shortName"
            private const val salePriceKey = "salePrice"
            private const val marketPriceKey = "marketPrice"
            private const val discountKey = "discount"
            private const val stockOutKey = "stockOut"
            private const val marketableKey = "marketable"

            // 应用数据
            private const val sugServiceCardKey = "sugServiceCard"
            private const val typeKey = "type"
            private const val nameKey = "name"
            private const val subtitleKey = "subtitle"
            private const val iconUrlKey = "iconUrl"
            private const val jumpLinkUrlKey = "jumpLinkUrl"
            private const val packageNameKey = "packageName"
            fun getSugCardCommodityKey(): String {
                return sugCardCommodityKey
            }

            fun getSkuUrlKey(): String {
                return skuUrlKey
            }

            fun getDiscountKey(): String {
                return discountKey
            }

            fun getSkuImageKey(): String {
                return skuImageKey
            }

            fun getMarketableKey(): String {
                return marketableKey
            }

            fun getMarketPriceKey(): String {
                return marketPriceKey
            }

            fun getShortNameKey(): String {
                return shortNameKey
            }

            fun getSalePriceKey(): String {
                return salePriceKey
            }

            fun getSkuIdKey(): String {
                return skuIdKey
            }

            fun getStockOutKey(): String {
                return stockOutKey
            }

            fun getKeyWordKey(): String {
                return keyWordKey
            }

            fun getSugServiceCardKey(): String {
                return sugServiceCardKey
            }

            fun getIconUrlKey(): String {
                return iconUrlKey
            }

            fun getJumpLinkUrlKey(): String {
                return jumpLinkUrlKey
            }

            fun getNameKey(): String {
                return nameKey
            }

            fun getPackageNameKey(): String {
                return packageNameKey
            }

            fun getSubtitleKey(): String {
                return subtitleKey
            }

            fun getTypeKey(): String {
                return typeKey
            }

            fun getAssociationalWordsKey(): String {
                return associationalWordsKey
            }
        }

        companion object {
            val keys: SearchAssociationKeyNames = SearchAssociationKeyNames
        }
    }
}
