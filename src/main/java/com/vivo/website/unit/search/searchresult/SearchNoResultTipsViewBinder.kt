/*
 * Lets a MultiTypeAdapter show a SearchNoResultTipsBean: onCreateViewHolder inflates the tips
 * layout through view binding and wraps it in a holder, and onBindViewHolder hands each bean to
 * that holder.
 */
package com.vivo.website.unit.search.searchresult

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainSearchNoResultTipsViewBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * kotlin 方式的ItemBinder，应对 multiTypeAdapter
 * 此ItemViewBinder 应对于 SearchNoResultTipsBean这条数据集
 */
class SearchNoResultTipsViewBinder :
    ItemViewBinder<SearchResultBean.SearchNoResultTipsBean, SearchNoResultTipsViewBinder.SearchNoResultTipsHolder>() {
    override fun onBindViewHolder(
        holder: SearchNoResultTipsHolder,
        item: SearchResultBean.SearchNoResultTipsBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SearchNoResultTipsHolder {
        // Inflated with attachToParent set to false, because the RecyclerView adds the row itself.
        val binding = MainSearchNoResultTipsViewBinding.inflate(inflater, parent, false)
        return SearchNoResultTipsHolder(binding)
    }

    class SearchNoResultTipsHolder(binding: MainSearchNoResultTipsViewBinding) :
        BaseKotlinViewBinder<SearchResultBean.SearchNoResultTipsBean, MainSearchNoResultTipsViewBinding>(binding) {
        /**
         * Binds nothing from the bean, so every tips row shows only what the inflated layout
         * itself contains.
         */
        override fun onBind(data: SearchResultBean.SearchNoResultTipsBean) {
        }
    }
}
