/*
 * Shows one word-list row as an inner vertical RecyclerView of suggested words. Each holder builds
 * its layout manager and its own SearchItemAssociationWordAdapter once, in onInitView, and hands
 * that adapter the word listener from this binder. Each later bind only passes the bean's
 * mWordBeanList to that adapter, so a recycled row keeps reusing the same inner adapter.
 */
package com.vivo.website.unit.search.searchassociate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainSearchAssociationalWordListBinding
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean.SearchAssociationalWordListBean
import me.drakeet.multitype.ItemViewBinder

/**
 * 关联词 list
 */
class SearchItemAssociationWordListViewBinder(private val mWordListener: SearchItemAssociationWordViewBinder.WordClickListener) :
    ItemViewBinder<SearchAssociationalWordListBean, SearchItemAssociationWordListViewBinder.AssociationalViewHolder>() {

    override fun onBindViewHolder(
        holder: AssociationalViewHolder,
        item: SearchAssociationalWordListBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AssociationalViewHolder {
        return AssociationalViewHolder(
            MainSearchAssociationalWordListBinding.inflate(inflater, parent, false)
        )
    }


    /**
     * Inner class, so the holder can pass the outer binder's mWordListener to the inner adapter.
     */
    inner class AssociationalViewHolder(binding: MainSearchAssociationalWordListBinding) :
        BaseKotlinViewBinder<SearchAssociationalWordListBean, MainSearchAssociationalWordListBinding>(
            binding
        ) {
        private var layoutManager: LinearLayoutManager? = null
        private var wordAdapter: SearchItemAssociationWordAdapter? = null

        override fun onInitView(binding: MainSearchAssociationalWordListBinding) {
            layoutManager = LinearLayoutManager(hostContext)
            layoutManager?.orientation = LinearLayoutManager.VERTICAL
            val recyclerView = binding.searchAssociationalWordList
            recyclerView.layoutManager =layoutManager
            // Turns off the overscroll effect for the inner list.
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            wordAdapter = SearchItemAssociationWordAdapter(
                recyclerView,
                mWordListener
            )
            recyclerView.adapter =wordAdapter
        }
        override fun onBind(bean: SearchAssociationalWordListBean) {
            if (bean == null) return
            // wordAdapter is assigned in onInitView; because of the safe call, nothing happens if
            // it is still null.
            wordAdapter?.setSearchWords(bean.mWordBeanList)
        }
    }

}
