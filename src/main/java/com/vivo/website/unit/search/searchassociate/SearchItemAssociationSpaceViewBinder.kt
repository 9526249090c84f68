/*
 * Renders blank spacer rows in the association list. Each spacer bean converts a dimension
 * resource to pixels once, when it is constructed, and binding writes that pixel height into the
 * inflated row's layout params.
 */
package com.vivo.website.unit.search.searchassociate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.module.main.R
import me.drakeet.multitype.ItemViewBinder

class SearchItemAssociationSpaceViewBinder :
    ItemViewBinder<SearchItemAssociationSpaceViewBinder.SearchAssociationSpaceViewBean, SearchItemAssociationSpaceViewBinder.TextHolder>() {

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: TextHolder, item: SearchAssociationSpaceViewBean) {
        /**
         * The height goes into the params object the row already holds, so the row takes that
         * height when it is next laid out.
         */
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        lp.height = item.mHeight
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder {
        val view = inflater.inflate(R.layout.main_search_assciation_space, parent, false)
        return TextHolder(view)
    }

    class SearchAssociationSpaceViewBean(@DimenRes height: Int) : BaseItemBean() {
        var mHeight: Int = BaseApplication.getInstance().resources.getDimensionPixelSize(height)
    }


}
