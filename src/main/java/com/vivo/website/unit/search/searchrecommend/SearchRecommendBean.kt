/*
 * Data model for the search recommendation screen. A response bean holds a mixed list of item
 * beans together with the raw response string. Nested beans describe a recommendation block, made
 * of a picture, a name, a jump link and its words, and a history block made of its words. Every
 * field has a non-null empty or zero default, so a bean that is never filled still binds without
 * null checks.
 */
package com.vivo.website.unit.search.searchrecommend

import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.mvp.base.BaseResponseBean

class SearchRecommendBean : BaseResponseBean() {
    var mList: ArrayList<BaseItemBean> = ArrayList()
    var mRawData: String = ""

    /**
     * Looks only at the first SearchRecommendListBean found. For example, the list [history, block
     * with no words, block with words] returns false, and a list with no such block also returns
     * false.
     */
    fun isRecommendDataValid(): Boolean {
        if (mList.isNotEmpty()) {
            for (bean in mList) {
                if (bean is SearchRecommendListBean) {
                    return bean.mList.isNotEmpty()
                }
            }
        }
        return false
    }

    class SearchRecommendListBean : BaseItemBean() {
        var mPicUrl: String = ""
        var mName: String = ""
        var mJumpLinkUrl: String = ""
        var mPicJumpType: Int = 0
        var mList: ArrayList<SearchRecommendWordBean> = ArrayList()
        /**
         * Defaults to FROM_RECOMMEND (0). FROM_RESULT (1) marks a block built from search results.
         */
        var mIsFromRecommend: Int = FROM_RECOMMEND

        class SearchRecommendWordBean : BaseItemBean() {
            var mSearchRecommendWord: String = ""//单个搜索推荐词
            var mSearchRecommendWordLink: String = ""//词条跳转链接
            var mJumpType: Int = 0//跳转类型
            var mIconUrl: String = ""
            var mIconWidth: Int = 0
            var mIconHeight: Int = 0

        }

        companion object {
            //            数据来源于搜索推荐
            const val FROM_RECOMMEND = 0

            //            数据来源于搜索结果
            const val FROM_RESULT = 1
        }

    }

    class SearchHistoryListBean : BaseItemBean() {
        /**
         * A read-only List that is replaced as a whole. When it is empty, the history binder hides
         * the title and shows no words.
         */
        var mHistoryWordBeanList: List<SearchHistoryWordBean> = ArrayList()

        //搜索词
        class SearchHistoryWordBean : BaseItemBean() {
            // @JvmField exposes the property to Java as a plain field with no getter or setter.
            @JvmField
            var mSearchRecommendWord: String = ""//单个搜索推荐词
        }
    }

}
