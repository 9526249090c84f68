/*
 * Binds a single suggested word to a clickable text row. The listener may be null. When it is
 * present, it receives two events: onBindWord on every bind, with the TextView and the keyword,
 * and onWordClick with the word bean when the row is tapped.
 */
package com.vivo.website.unit.search.searchassociate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainSearchAssociationalWordBinding
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean
import me.drakeet.multitype.ItemViewBinder

/**
 * 关联词列表 关联词
 * 本项声明一个回调，用于在点击了关联词之后触发
 */

class SearchItemAssociationWordViewBinder(private val wordListener: SearchItemAssociationWordViewBinder.WordClickListener?) :
    ItemViewBinder<SearchAssociationalWordBean, SearchItemAssociationWordViewBinder.SearchAssociationalWordViewHolder>() {

    override fun onBindViewHolder(
        holder: SearchAssociationalWordViewHolder,
        item: SearchAssociationalWordBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchAssociationalWordViewHolder {
        return SearchAssociationalWordViewHolder(
            MainSearchAssociationalWordBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * onBindWord is called after the keyword text has been set, so an implementation can restyle
     * or replace that text.
     */
    interface WordClickListener {
        fun onWordClick(word: SearchAssociationalWordBean)
        fun onBindWord(word: TextView, keyWord: String)
    }

    inner class SearchAssociationalWordViewHolder(binding: MainSearchAssociationalWordBinding) :
        BaseKotlinViewBinder<SearchAssociationalWordBean, MainSearchAssociationalWordBinding>(binding) {

        /**
         * Reaches the listener through the outer binder passed in, and does nothing when that
         * listener is null.
         */
        private fun onWordClick(binder: SearchItemAssociationWordViewBinder, item: SearchAssociationalWordBean, view: View){
            binder.wordListener?.onWordClick(item)
        }

        override fun onBind(data: SearchAssociationalWordBean) {
            binding.associationalWord.text = data.mKeyWord

            ClickEffectUtils.clearClickEffect(binding.container)
            // Set again on each bind, so a recycled row reports the word it now shows.
            binding.container.setOnClickListener{ view -> onWordClick(this@SearchItemAssociationWordViewBinder, data, view)}
            wordListener?.onBindWord(binding.associationalWord, data.mKeyWord)
        }
    }

}
