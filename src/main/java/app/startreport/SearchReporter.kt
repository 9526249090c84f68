/*
 * Builds analytics parameter maps for clicks on search suggestions, results, recommendations and
 * support cards, and sends each map through ReportFacade.reportWithCount under an event ID chosen
 * by the runtime type of the clicked item. reportResultClick hands recommend-list clicks to
 * reportRecommendWords after setting mIsFromRecommend to 1, which moves that function to its
 * branch with source, keyword and result. reportResultClick returns false for item types it does
 * not handle, so the caller can tell that nothing was sent.
 */
@file:JvmName("SearchReporter")

package app.startreport

import analytics.ReportFacade
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import com.vivo.website.unit.search.searchresult.SearchResultBean
import com.vivo.website.unit.search.searchsupport.SearchSupportBean
import java.util.HashMap

/**
 * Sends nothing when the item is neither a sug-card commodity nor a SearchSupportBean.
 */
fun reportSugClick(
    baseItemBean: BaseItemBean,
    searchWord: String,
    reqId: String,
    searchSource: String
) {
    val map = HashMap<String, String?>()
    if (baseItemBean is SearchAssociationBean.SearchSugCardCommodity) {
        map["keyword"] = searchWord
        map["sku_id"] = baseItemBean.mSkuId.toString()
        map["reqid"] = reqId
        map["source"] = searchSource
        ReportFacade.reportWithCount("035|003|02|009", ReportFacade.sdkVersion, map)
    } else if (baseItemBean is SearchSupportBean) {
        map["card_title"] = baseItemBean.mName
        map["card_type"] = baseItemBean.mType
        ReportFacade.reportWithCount("060|001|02|009", ReportFacade.sdkVersion, map)
    }
}

fun reportResultClick(
    baseItemBean: BaseItemBean,
    searchWord: String,
    reqId: String,
    tabName: String,
    searchSource: String,
    emptyResult: Boolean
): Boolean {
    val map = HashMap<String, String?>()
    var reported = true
    if (baseItemBean is SearchResultBean.SearchResultItemBean) {
        map["keyword"] = searchWord
        map["pos"] = baseItemBean.mPosition.toString()
        map["reqid"] = reqId
        map["tab_name"] = tabName
        map["sku_id"] = baseItemBean.mSkuId.toString()
        map["source"] = searchSource
        map["pageNum"] = baseItemBean.mPageNum.toString()
        ReportFacade.reportWithCount("012|005|02|009", ReportFacade.sdkVersion, map)
    } else if (baseItemBean is SearchResultBean.SearchResultRecommendItemBean) {
        map["keyword"] = searchWord
        map["reqid"] = reqId
        // Set to "1" when the caller reports an empty result set, otherwise "0".
        map["resultid"] = if (emptyResult) "1" else "0"
        map["sku_id"] = baseItemBean.mSkuId.toString()
        map["source"] = searchSource
        map["pos"] = baseItemBean.mPosition.toString()
        ReportFacade.reportWithCount("012|007|02|009", ReportFacade.sdkVersion, map)
    } else if (baseItemBean is SearchRecommendBean.SearchRecommendListBean) {
        // The flag stays set on the bean itself, so any later reportRecommendWords call with this
        // same bean also takes the non-zero branch.
        baseItemBean.mIsFromRecommend = 1
        reportRecommendWords(baseItemBean, searchSource, searchWord)
    } else if (baseItemBean is SearchSupportBean) {
        map["card_title"] = baseItemBean.mName
        map["card_type"] = baseItemBean.mType
        ReportFacade.reportWithCount("012|010|02|009", ReportFacade.sdkVersion, map)
    } else {
        // Only unmatched types land here; the recommend-list branch still counts as reported.
        reported = false
    }
    return reported
}

fun reportRecommendWords(
    baseItemBean: SearchRecommendBean.SearchRecommendListBean,
    searchSource: String,
    searchWord: String
) {

    // Joins every recommended word with a trailing "|", so the words "a" and "b" give "a|b|", and
    // an empty list gives an empty string.
    val recommendBuilder = StringBuilder()
    for (recommendItemBean in baseItemBean.mList) {
        recommendBuilder.append(recommendItemBean.mSearchRecommendWord).append("|")
    }
    val map = HashMap<String, String?>()
    // A value of 0 reports only the joined words; any other value also reports the source and the
    // typed search word, with the joined words under "result".
    if (baseItemBean.mIsFromRecommend == 0) {
        map["keyword"] = recommendBuilder.toString()
        ReportFacade.reportWithCount("011|007|02|009", ReportFacade.sdkVersion, map)
    } else {
        map["source"] = searchSource
        map["keyword"] = searchWord
        map["result"] = recommendBuilder.toString()
        ReportFacade.reportWithCount("012|009|02|009", ReportFacade.sdkVersion, map)
    }
}
