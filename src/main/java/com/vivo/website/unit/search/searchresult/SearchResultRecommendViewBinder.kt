/*
 * Renders recommendation rows in the same way as the product binder: it inflates through view
 * binding, copies fields to views, hides a text view whose value is empty and loads the image with
 * a placeholder. It differs in three ways. A top title row takes the place of the top divider,
 * there is no sold-out overlay, and the click listener may be null. The strike-through on the
 * market price is applied only when that price is shown.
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
import com.vivo.website.module.main.databinding.MainSearchResultRecommendItemViewBinding
import com.vivo.website.unit.search.searchresult.SearchResultBean.SearchResultRecommendItemBean

import app.view.corner.CornerUtil

import me.drakeet.multitype.ItemViewBinder

/**
 * May be null; rows then still accept clicks but nothing is reported.
 */
class SearchResultRecommendViewBinder(private val itemClickListener: OnRecommendItemClickListener?) :
    ItemViewBinder<SearchResultRecommendItemBean, SearchResultRecommendViewBinder.SearchResultRecommendHolder>() {

    interface OnRecommendItemClickListener {
        fun onItemClick(item: SearchResultRecommendItemBean)
    }

    override fun onBindViewHolder(holder: SearchResultRecommendHolder, item: SearchResultRecommendItemBean) {
        holder.bind(item, itemClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultRecommendHolder {
        val binding = MainSearchResultRecommendItemViewBinding.inflate(inflater, parent, false)
        // binding.root is passed as the holder's itemView, so the view the holder wraps and the
        // binding's views belong to the same inflated layout.
        return SearchResultRecommendHolder(binding, binding.root)
    }

    class SearchResultRecommendHolder(private val mBinding: MainSearchResultRecommendItemViewBinding, view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * The bean is non-null, so there is no early return as the product holder has.
         */
        fun bind(searchResultRecommendItemBean: SearchResultRecommendItemBean, listener: OnRecommendItemClickListener?) {
            // Visibility is set in both branches because the holder may be reused for a row with
            // the opposite flag.
            if (searchResultRecommendItemBean.mIsShowTopTitle) {
                mBinding.topTitle.visibility = View.VISIBLE
            } else {
                mBinding.topTitle.visibility = View.GONE
            }

            if (searchResultRecommendItemBean.mIsShowBottomDivider) {
                mBinding.bottomDivider.visibility = View.VISIBLE
            } else {
                mBinding.bottomDivider.visibility = View.GONE
            }

            ImageDescHolder(searchResultRecommendItemBean.mImgUrl, itemView.context, TAG)
            // Failed loads show the same drawable as the placeholder.
            GlideUtils.with(itemView.context).load(searchResultRecommendItemBean.mImgUrl).placeholder(R.drawable.ui_search_image_bg).error(R.drawable.ui_search_image_bg).into(mBinding.image)

            if (StringUtils.isEmptyText(searchResultRecommendItemBean.mName)) {
                mBinding.name.visibility = View.GONE
            } else {
                mBinding.name.visibility = View.VISIBLE
                mBinding.name.text = searchResultRecommendItemBean.mName
            }

            if (StringUtils.isEmptyText(searchResultRecommendItemBean.mInfo)) {
                mBinding.info.visibility = View.GONE
            } else {
                mBinding.info.visibility = View.VISIBLE
                mBinding.info.text = searchResultRecommendItemBean.mInfo
            }

            if (StringUtils.isEmptyText(searchResultRecommendItemBean.mSalePrice)) {
                mBinding.salePrice.visibility = View.GONE
            } else {
                mBinding.salePrice.visibility = View.VISIBLE
                mBinding.salePrice.text = searchResultRecommendItemBean.mSalePrice
            }

            // A new rounded background is built on each bind, whether or not the discount label is
            // then shown.
            mBinding.discountRatio.background =
                CornerUtil.createCornerDrawableWithColor(mBinding.root.context, R.dimen.qb_px_3, R.color.main_color_FF4D61)
            if (StringUtils.isEmptyText(searchResultRecommendItemBean.mDiscountRatio)) {
                mBinding.discountRatio.visibility = View.GONE
            } else {
                mBinding.discountRatio.visibility = View.VISIBLE
                mBinding.discountRatio.text = searchResultRecommendItemBean.mDiscountRatio
            }

            // The strike-through flags are set only in the non-empty branch. They stay on the
            // TextView afterwards, which has no effect while it is hidden.
            if (StringUtils.isEmptyText(searchResultRecommendItemBean.mMarketPrice)) {
                mBinding.marketPrice.visibility = View.GONE
            } else {
                mBinding.marketPrice.visibility = View.VISIBLE
                // Skipped in the layout editor preview, where the paint is not changed.
                if (!itemView.isInEditMode) {
                    mBinding.marketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
                mBinding.marketPrice.text = searchResultRecommendItemBean.mMarketPrice
            }

            ClickEffectUtils.clearClickEffect(mBinding.layout)
            // Replaced on every bind, so the lambda always captures the bean bound now. A null
            // listener makes the click do nothing.
            mBinding.layout.setOnClickListener {
                listener?.onItemClick(searchResultRecommendItemBean)
            }
        }
    }

    companion object {
        /**
         * Passed to ImageDescHolder with each image URL.
         */
        private const val TAG = "SearchResultRecommendViewBinder"
    }
}
