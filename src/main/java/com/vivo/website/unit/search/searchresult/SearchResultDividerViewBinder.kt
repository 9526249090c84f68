/*
 * Renders divider rows in a multitype list. It inflates the divider layout through view binding
 * and wraps it in a holder. Binding writes nothing to the view, so the row looks exactly as the
 * layout XML defines it.
 */
package com.vivo.website.unit.search.searchresult

import android.view.LayoutInflater
import android.view.ViewGroup

import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainSearchResultDividerViewBinding
import com.vivo.website.unit.search.searchresult.SearchResultBean.SearchResultDividerBean

import me.drakeet.multitype.ItemViewBinder

class SearchResultDividerViewBinder :
    ItemViewBinder<SearchResultDividerBean, SearchResultDividerViewBinder.SearchResultDividerHolder>() {

    override fun onBindViewHolder(holder: SearchResultDividerHolder, item: SearchResultDividerBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultDividerHolder {
        // Passing the parent with attach set to false applies the XML layout params but leaves
        // attaching to the RecyclerView.
        val binding = MainSearchResultDividerViewBinding.inflate(inflater, parent, false)
        return SearchResultDividerHolder(binding)
    }

    class SearchResultDividerHolder(binding: MainSearchResultDividerViewBinding) :
        BaseKotlinViewBinder<SearchResultDividerBean, MainSearchResultDividerViewBinding>(binding) {
        /**
         * Left empty because the divider bean has no fields to show.
         */
        override fun onBind(data: SearchResultDividerBean) {
        }
    }

}
