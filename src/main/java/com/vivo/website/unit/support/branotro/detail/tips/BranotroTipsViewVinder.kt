/*
 * Binds tips list items into RecyclerView rows through the multitype ItemViewBinder:
 * onCreateViewHolder inflates the row binding and onBindViewHolder passes each item to the
 * holder's bind. Each row holds a title view and a content view, and onBind shows one of them
 * depending on the item's view type. It fills that view with the item's HTML content, turned into
 * clickable text whose link color comes from the theme.
 */
package com.vivo.website.unit.support.branotro.detail.tips

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainListItemBranotroDetailTipsContentBinding
import me.drakeet.multitype.ItemViewBinder
import theme.ThemeColorUtils

class BranotroTipsViewVinder() : ItemViewBinder<BranotroTipsListBean.BranotroTipsBean, BranotroTipsViewVinder.BranotroTipsViewHolder>() {

    companion object {}

    /**
     * Does no work of its own; all view setup happens in the holder.
     */
    override fun onBindViewHolder(holder: BranotroTipsViewHolder, item: BranotroTipsListBean.BranotroTipsBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BranotroTipsViewHolder {
        return BranotroTipsViewHolder(MainListItemBranotroDetailTipsContentBinding.inflate(inflater, parent, false))
    }

    class BranotroTipsViewHolder constructor(
        binding: MainListItemBranotroDetailTipsContentBinding
    ) : BaseKotlinViewBinder<
        BranotroTipsListBean.BranotroTipsBean,
        MainListItemBranotroDetailTipsContentBinding>(binding) {

        /**
         * Any view type other than 0 or 1 changes nothing, so a recycled holder keeps the
         * visibility and text it got from its previous item.
         */
        override fun onBind(data: BranotroTipsListBean.BranotroTipsBean) {

            val dataBinding = binding

            // Resolves colorPrimary from the host theme, with the fixed resource color passed as
            // the third argument, and applies it to links in both branches.
            val linkColor = ThemeColorUtils.getAttrColor(
                hostContext,
                R.attr.colorPrimary,
                ContextCompat.getColor(hostContext, R.color.common_color_456fff)
            )
            // view type 0 shows the tips title, 1 the tips content
            if (data.getItemViewType() == 0) {
                dataBinding.tipsTitle.visibility = View.VISIBLE
                dataBinding.tipsContent.visibility = View.GONE
                // LinkMovementMethod is needed for clickable spans in a TextView to receive taps;
                // without it the links show but do nothing.
                dataBinding.tipsTitle.movementMethod = LinkMovementMethod.getInstance()
                dataBinding.tipsTitle.text = StringUtils.htmlToClickableText(
                    hostContext,
                    data.getContent(),
                    linkColor,
                    false
                )
            } else if (data.getItemViewType() == 1) {
                dataBinding.tipsTitle.visibility = View.GONE
                dataBinding.tipsContent.visibility = View.VISIBLE
                // Same as the title branch but on the content view, with the title hidden so only
                // one view takes space.
                dataBinding.tipsContent.movementMethod = LinkMovementMethod.getInstance()
                dataBinding.tipsContent.text = StringUtils.htmlToClickableText(
                    hostContext,
                    data.getContent(),
                    linkColor,
                    false
                )
            }
        }

    }
}
