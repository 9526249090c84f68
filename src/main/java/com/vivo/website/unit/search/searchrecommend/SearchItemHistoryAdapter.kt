/*
 * Backs a list of search-history words: setWords or replaceWords swap in a new word list and
 * notify the list view, and getView inflates or reuses a row and shows the word text. A tap on a
 * row's text is forwarded, with that row's position, to the ItemClickListener set through
 * setItemClickListener. Each row caches its TextView in an InnerHolder stored as the view's tag.
 */
package com.vivo.website.unit.search.searchrecommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R

class SearchItemHistoryAdapter : BaseAdapter() {
    /**
     * Typed as BaseItemBean, but getView casts every entry to SearchHistoryWordBean, so only those
     * beans may be added here.
     */
    private val items = ArrayList<BaseItemBean>()
    private var clickListener: ItemClickListener? = null

    /**
     * The list must not be null: the !! throws NullPointerException after items has already been
     * cleared.
     */
    fun setWords(words: List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean>?) {
        items.clear()
        items.addAll(words!!)
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.clickListener = itemClickListener
    }

    fun replaceWords(words: List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean>?) {
        items.clear()
        items.addAll(words!!)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: InnerHolder
        view = if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.main_search_recods_word, parent, false)
            holder = InnerHolder().apply {
                textView = view.findViewById<View>(R.id.search_records_key_word) as TextView
            }
            ClickEffectUtils.clearClickEffect(holder.textView)
            view.tag = holder
            view
        } else {
            holder = view.tag as InnerHolder
            view
        }

        val bean = getItem(position) as SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean
        holder.textView?.text = bean.mSearchRecommendWord
        // The click handler is set on every bind, not only at inflation, because a recycled row
        // may now show a different position.
        holder.textView?.setOnClickListener { v -> dispatchClick(position, v) }
        return view
    }

    /**
     * With no listener registered, taps are dropped.
     */
    private fun dispatchClick(position: Int, view: View) {
        if (clickListener == null) {
            return
        }
        clickListener?.onItemClick(view, position)
    }

    private class InnerHolder {
        var textView: TextView? = null
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
