/*
 * Holds one search association response, with its rows in mList as generic item beans in display
 * order. isDataValid is true only when at least one row is present, so an empty response counts as
 * no data.
 */
package com.vivo.website.unit.search.searchassociate

import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.mvp.base.BaseResponseBean

class SearchAssociationBean : BaseResponseBean() {

    var mRawData = ""
    val mList = mutableListOf<BaseItemBean>()

    val isDataValid: Boolean
        get() = mList.size > 0

    class SearchAssociationalWordListBean :
        BaseItemBean() {
        val mWordBeanList = mutableListOf<SearchAssociationalWordBean>()

        class SearchAssociationalWordBean :
            BaseItemBean() {
            var mKeyWord = ""
            var mPosition: Int = -1
        }
    }

    class SearchSugCardCommodity : BaseItemBean() {
        var mImageUrl =""
        /**
         * Stays -1 until a real SKU id is assigned.
         */
        var mSkuId : Int = -1
        var mJumpLink = ""
        var mName =""
        var mSalePrice = ""
        var mMarketPrice = ""
        var mDiscount = ""
        /**
         * Both flags start as true, so a commodity whose flags are never set shows the sold-out
         * label in the commodity card.
         */
        var mIsStockOut: Boolean = true             //是否售罄
        var mIsMarketable: Boolean = true           //是否在售
    }


}
