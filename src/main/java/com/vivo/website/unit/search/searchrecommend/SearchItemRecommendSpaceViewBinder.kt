/*
 * Draws a one-pixel divider row in the search recommendation list. SearchSpaceViewBean only marks
 * where the divider goes. On each bind the binder sets the inflated main_search_recommend_line
 * view to a height of 1 pixel, whatever the bean holds.
 */
package com.vivo.website.unit.search.searchrecommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.module.main.R
import me.drakeet.multitype.ItemViewBinder

class SearchItemRecommendSpaceViewBinder :
    ItemViewBinder<SearchItemRecommendSpaceViewBinder.SearchSpaceViewBean, SearchItemRecommendSpaceViewBinder.TextHolder>() {

    override fun onBindViewHolder(holder: TextHolder, item: SearchSpaceViewBean) {
        var params: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The height is fixed at 1 on each bind and does not depend on the bean.
        params.height = 1
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder {
        val view = inflater.inflate(R.layout.main_search_recommend_line, parent, false)
        return TextHolder(view)
    }

    class TextHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The class that SearchRecommendAdapter pairs with this binder.
     */
    class SearchSpaceViewBean(@DimenRes dimenRes: Int) : BaseItemBean() {
        var mHeight: Int = 1
    }
}
