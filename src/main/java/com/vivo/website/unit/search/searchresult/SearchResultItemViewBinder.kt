/*
 * Renders product search results. onCreateViewHolder inflates the item layout through view
 * binding, and onBindViewHolder passes each bean and the constructor's listener to the holder.
 * bind copies each field onto its view and hides a text view whose value is empty. It picks the
 * overlay state from the market and sold-out flags, loads the image through Glide and routes
 * clicks back with the bound bean. Holders are recycled, so each toggle sets the view's visibility
 * in both directions.
 */
package com.vivo.website.unit.search.searchresult

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ImageDescHolder
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSearchResultItemViewBinding
import com.vivo.website.unit.search.searchresult.SearchResultBean.SearchResultItemBean

import app.view.corner.CornerUtil

import me.drakeet.multitype.ItemViewBinder

/**
 * The listener must be non-null here, although the holder's bind also accepts a null one.
 */
class SearchResultItemViewBinder(private val mItemClickListener: OnItemClickListener) :
    ItemViewBinder<SearchResultItemBean, SearchResultItemViewBinder.SearchResultItemHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SearchResultItemBean?)
    }

    override fun onBindViewHolder(holder: SearchResultItemHolder, item: SearchResultItemBean) {
        holder.bind(item, mItemClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultItemHolder {
        val binding = MainSearchResultItemViewBinding.inflate(inflater, parent, false)
        return SearchResultItemHolder(binding)
    }

    class SearchResultItemHolder(private val binding: MainSearchResultItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null bean returns early and leaves the views as the last bind set them.
         */
        fun bind(bean: SearchResultItemBean?, listener: OnItemClickListener?) {
            if (bean == null) {
                return
            }

            // Both branches set visibility, so state from a recycled holder's earlier item does
            // not carry over.
            if (bean.mIsShowTopDivider) {
                binding.topDivider.visibility = View.VISIBLE
            } else {
                binding.topDivider.visibility = View.GONE
            }

            if (bean.mIsShowBottomDivider) {
                binding.bottomDivider.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
            }

            ImageDescHolder(bean.mImgUrl, binding.root.context, TAG)
            // The placeholder and error drawables are the same, so a failed load looks the same as
            // one still in progress.
            GlideUtils.with(binding.root.context).load(bean.mImgUrl).placeholder(R.drawable.ui_search_image_bg).error(R.drawable.ui_search_image_bg).into(binding.image)

            // A new rounded background drawable is built on every bind.
            binding.soldOut.background = CornerUtil.createCornerDrawableWithColor(binding.root.context, R.dimen.qb_px_5, R.color.common_color_99000000)

            // Market and sold out shows the overlay with the sold-out text. Market and in stock
            // hides it. Not market always shows it with the other text, even if mIsSoldOut is
            // false.
            if (bean.mIsMarket) {
                if (bean.mIsSoldOut) {
                    binding.soldOut.visibility = View.VISIBLE
                    binding.soldOut.setText(R.string.main_flash_sale_sold_out)
                } else {
                    binding.soldOut.visibility = View.GONE
                }
            } else {
                binding.soldOut.visibility = View.VISIBLE
                binding.soldOut.setText(R.string.main_search_already_lower_left)
            }

            // Each text view is hidden when StringUtils.isEmptyText reports its value as empty.
            if (StringUtils.isEmptyText(bean.mName)) {
                binding.name.visibility = View.GONE
            } else {
                binding.name.visibility = View.VISIBLE
                binding.name.text = bean.mName
            }

            if (StringUtils.isEmptyText(bean.mInfo)) {
                binding.info.visibility = View.GONE
            } else {
                binding.info.visibility = View.VISIBLE
                binding.info.text = bean.mInfo
            }

            if (StringUtils.isEmptyText(bean.mSalePrice)) {
                binding.salePrice.visibility = View.GONE
            } else {
                binding.salePrice.visibility = View.VISIBLE
                binding.salePrice.text = bean.mSalePrice
            }

            binding.discountRatio.background =
                CornerUtil.createCornerDrawableWithColor(binding.root.context, R.dimen.qb_px_3, R.color.main_color_FF4D61)
            if (StringUtils.isEmptyText(bean.mDiscountRatio)) {
                binding.discountRatio.visibility = View.GONE
            } else {
                binding.discountRatio.visibility = View.VISIBLE
                binding.discountRatio.text = bean.mDiscountRatio
            }

            // Assigning the flags replaces any existing paint flags with just strike-through and
            // anti-alias. This is skipped in the layout editor preview, and it runs even when the
            // market price is then hidden.
            if (!itemView.isInEditMode) {
                binding.marketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            if (StringUtils.isEmptyText(bean.mMarketPrice)) {
                binding.marketPrice.visibility = View.GONE
            } else {
                binding.marketPrice.visibility = View.VISIBLE
                binding.marketPrice.text = bean.mMarketPrice
            }

            ClickEffectUtils.clearClickEffect(binding.layout)
            // A new listener is set on each bind and replaces the previous one, so a click reports
            // the bean that is bound now.
            binding.layout.setOnClickListener {
                listener?.onItemClick(bean)
            }
        }
    }

    companion object {
        /**
         * Passed to ImageDescHolder with each image URL.
         */
        private const val TAG = "SearchResultItemViewBinder"
    }
}
