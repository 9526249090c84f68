/*
 * Holds one parsed search response: the raw text, a mixed list of row models, paging state and
 * status flags. The nested classes are those row models, and the view binders in this package turn
 * each one into a RecyclerView row. A product row has a matching recommendation row with fewer
 * flags. A spacer row measures its pixel height once, when it is built.
 */
package com.vivo.website.unit.search.searchresult

import androidx.annotation.DimenRes

import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.mvp.base.BaseResponseBean
import com.vivo.website.core.ui.base.BaseApplication

import java.util.ArrayList

class SearchResultBean : BaseResponseBean() {
    var mRawData: String = ""
    /**
     * Holds rows of several nested types together, so any code reading the list must check each
     * element's runtime class.
     */
    var mSearchResultList: ArrayList<BaseItemBean> = ArrayList<BaseItemBean>()
    var mCurPageNum: Int = 0
    var mHasNext: Boolean = false
    var mSearchResultRecommendStatus = 0
    var mSearchResultStatus: Int = 0
    var mRefreshType: Int = 0
    var mHasSupport: Boolean = false

    companion object {
        /**
         * Only a null bean or a status of exactly 0 counts as no result. For example, status 1 or
         * -1 counts as having results.
         */
        fun isNoResult(bean: SearchResultBean?): Boolean {
            return bean == null || bean.mSearchResultStatus == 0
        }
    }

    class SearchResultDividerBean() : BaseItemBean() {
    }

    class SearchResultItemBean : BaseItemBean() {
        /**
         * These fields start at -1 and keep that value unless the parser fills them in.
         */
        var mPosition: Int = -1
        var mPageNum: Int = 0
        var mSpuId: Int = -1
        var mSkuId: Int = -1
        var mName: String = ""
        var mInfo: String = ""
        var mSalePrice: String = ""
        var mMarketPrice: String = ""
        var mDiscountRatio: String = ""
        var mImgUrl: String = ""
        var mProductUrl: String = ""
        /**
         * Defaults to true. When false, the item binder shows the overlay with the off-shelf text
         * whatever mIsSoldOut holds.
         */
        var mIsMarket: Boolean = true
        var mIsShowTopDivider: Boolean = false
        var mIsShowBottomDivider: Boolean = false
        var mIsSoldOut: Boolean = false
    }

    class SearchNoResultTipsBean() : BaseItemBean() {
    }

    /**
     * The dimension is turned into pixels once, through the application's resources, when the bean
     * is built. A later change of configuration does not update mHeight.
     */
    class SearchResultEmptyBean : BaseItemBean {
        var mHeight: Int = 0

        constructor(@DimenRes dimenRes: Int) {
            mHeight = BaseApplication.getInstance().resources.getDimensionPixelSize(dimenRes)
        }
    }

    class SearchResultRecommendItemBean : BaseItemBean() {
        var mPosition: Int = -1
        var mSpuId: Int = -1
        var mSkuId: Int = -1
        var mName: String = ""
        var mInfo: String = ""
        var mSalePrice: String = ""
        var mMarketPrice: String = ""
        var mDiscountRatio: String = ""
        var mImgUrl: String = ""
        var mProductUrl: String = ""
        var mIsShowTopTitle: Boolean = false
        var mIsShowBottomDivider: Boolean = false
    }
}
