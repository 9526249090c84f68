/*
 * Renders spacer rows. It inflates the empty-view layout and, on every bind, sets the inner
 * LinearLayout's height to the pixel value the SearchResultEmptyBean worked out from its dimension
 * resource.
 */
package com.vivo.website.unit.search.searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.vivo.website.core.widget.recyclerview.BaseViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.unit.search.searchresult.SearchResultBean.SearchResultEmptyBean

import me.drakeet.multitype.ItemViewBinder

class SearchResultEmptyViewBinder :
    ItemViewBinder<SearchResultEmptyBean, SearchResultEmptyViewBinder.SearchResultEmptyHolder>() {

    override fun onBindViewHolder(holder: SearchResultEmptyHolder, item: SearchResultEmptyBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultEmptyHolder {
        val view = inflater.inflate(R.layout.main_search_result_empty_view, parent, false)
        return SearchResultEmptyHolder(view)
    }

    class SearchResultEmptyHolder(view: View) : BaseViewBinder<SearchResultEmptyBean>(view) {

        /**
         * Set in onInitView and read in onBind. If onBind ran first it would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var mLayout: LinearLayout

        override fun onInitView(view: View) {
            mLayout = view.findViewById<LinearLayout>(R.id.search_result_empty_layout)!!
        }

        override fun onBind(bean: SearchResultEmptyBean?) {
            // The existing layout params are changed in place. A null bean gives height 0. For
            // example, a 20dp dimen at density 3 gives 60 px.
            mLayout.layoutParams.height = bean?.mHeight ?: 0
        }
    }
}
