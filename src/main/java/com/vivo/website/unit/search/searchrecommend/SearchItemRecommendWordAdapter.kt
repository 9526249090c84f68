/*
 * Backs a list of recommended search words, each row showing the word and an optional icon loaded
 * with Glide. setWords replaces the data and notifies the view. setContext supplies the Context
 * that icon loading and size calculation need. setClickListener registers the receiver of row
 * taps, which getView wires to the whole row layout together with the row's position.
 */
package com.vivo.website.unit.search.searchrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R

class SearchItemRecommendWordAdapter : BaseAdapter() {
    private val items = ArrayList<BaseItemBean>()
    private var context: Context? = null
    private var clickListener: ClickListener? = null

    fun setWords(words: List<SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean>?) {
        items.clear()
        items.addAll(words!!)
        notifyDataSetChanged()
    }

    /**
     * A null argument is ignored, so any earlier context stays in use.
     */
    fun setContext(context: Context?) {
        if (context != null) {
            this.context = context
        }
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: InnerHolder
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.main_search_recommend_word, parent, false)
            holder = InnerHolder().apply {
                textView = view.findViewById(R.id.hot_key_word)
                imageView = view.findViewById(R.id.search_recommend_lable)
                layout = view.findViewById(R.id.word_layout_search)
            }
            `view`.tag = holder
            ClickEffectUtils.clearClickEffect(holder.layout)
        } else {
            holder = view.tag as InnerHolder
        }
        val recommendWordBean = getItem(position) as SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean
        holder.textView?.text = recommendWordBean.mSearchRecommendWord
        if (holder.imageView != null) {
            val ctx = context
            // The icon is hidden unless a context has been set, the URL is non-empty and both
            // reported dimensions are positive.
            if (ctx == null || StringUtils.isEmptyText(recommendWordBean.mIconUrl) || recommendWordBean.mIconHeight <= 0 || recommendWordBean.mIconWidth <= 0) {
                holder.imageView?.visibility = View.GONE
            } else {
                holder.imageView?.visibility = View.VISIBLE
                GlideUtils.with(ctx).load(recommendWordBean.mIconUrl).into(holder.imageView!!)
                // The display width comes from ScreenUtil.calcScaledWidth, using the icon's width
                // and height together with the qb_px_14 dimension.
                val width = ScreenUtil.calcScaledWidth(recommendWordBean.mIconWidth.toFloat(), recommendWordBean.mIconHeight.toFloat(), ctx.resources.getDimensionPixelSize(R.dimen.qb_px_14).toFloat())
                holder.imageView?.layoutParams?.width = width
                // Caps the view at the screen width minus the icon width and the qb_px_48 margin;
                // for example, a 1080 px screen, a 40 px icon and a 48 px margin give 992.
                holder.imageView?.maxWidth = ScreenUtil.getScreenWidth() - width - ctx.resources.getDimensionPixelSize(R.dimen.qb_px_48)
            }
        }
        // This is set again on each bind so a recycled row reports its current position.
        holder.layout?.setOnClickListener { v -> dispatchClick(position, v) }
        // The view is non-null here: either convertView was given or a row was just inflated.
        return view!!
    }

    private fun dispatchClick(position: Int, v: View) {
        if (clickListener == null) {
            return
        }
        clickListener?.onItemClick(v, position)
    }

    internal class InnerHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
        var layout: View? = null
    }

    interface ClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
