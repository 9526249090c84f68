/*
 * Binds one commodity suggestion to a card that shows an image, name, sale price, struck-through
 * market price, discount and a status label. Taps on the card are reported to the listener given
 * to the binder. onCreateViewHolder inflates the card layout and hands that listener to the
 * holder, while onBindViewHolder forwards each item to holder.bind, which leads to onBind. Each
 * text field is hidden when its string is empty, so cards of the same type can show different sets
 * of fields.
 */
package com.vivo.website.unit.search.searchassociate

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.corner.CornerUtil
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ImageDescHolder
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSearchAssociationalCommodityBinding
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean.SearchSugCardCommodity
import me.drakeet.multitype.ItemViewBinder

/**
 * 搜索联想页面 商品
 */
class SearchItemAssociationCommodityViewBinder(
    private val mCommodityClickListener: CommodityClickListener
) :
    ItemViewBinder<SearchSugCardCommodity, SearchItemAssociationCommodityViewBinder.AssociationalViewHolder>() {
    interface CommodityClickListener {
        fun onCommodityClick(commodity: SearchSugCardCommodity)
    }

    override fun onBindViewHolder(
        holder: AssociationalViewHolder,
        item: SearchSugCardCommodity
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AssociationalViewHolder {
        return AssociationalViewHolder(
            MainSearchAssociationalCommodityBinding.inflate(inflater, parent, false),
            mCommodityClickListener
        )
    }


    /**
     * Inner class, so it can reach the outer binder, but it keeps its own reference to the
     * listener passed in when the holder is created.
     */
    inner class AssociationalViewHolder(
        binding: MainSearchAssociationalCommodityBinding,
        private val mCommodityClickListener: CommodityClickListener
    ) :
        BaseKotlinViewBinder<SearchSugCardCommodity, MainSearchAssociationalCommodityBinding>(binding) {

        /**
         * Passes the bean that the click lambda captured at bind time to this holder's listener.
         */
        private fun onItemClick(holder: AssociationalViewHolder, item: SearchSugCardCommodity, view: View){
            holder.mCommodityClickListener.onCommodityClick(item)
        }

        override fun onBind(data: SearchSugCardCommodity) {

            // Assigning paint.flags replaces every flag on the paint, so anti-aliasing is set
            // again next to the strike-through.
            binding.commodityMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            val imageDescHolder = ImageDescHolder(
                data.mImageUrl,
                hostContext,
                "SearchItemAssociationCommodityViewBinder"
            )

            // The same background drawable serves as the loading placeholder and the error image,
            // so an empty or broken URL still leaves the image slot filled.
            GlideUtils.with(hostContext)
                .load(data.mImageUrl)
                .placeholder(R.drawable.ui_search_image_bg)
                .error(R.drawable.ui_search_image_bg)
                .into(binding.searchAssociationalCommodityImg)

            // 标签背景setting
            val soldOutLabelCornerLeftTopDrawable = CornerUtil.createCornerDrawableWithColor(hostContext, R.dimen.qb_px_4, R.color.common_color_99000000)
            binding.commodityLabelSoldOut.background = soldOutLabelCornerLeftTopDrawable

            //标签文案setting
            if (data.mIsMarketable) {
                // Reached only for marketable items. The sold-out text shows when stock is out;
                // otherwise the label is hidden, for example when marketable is true and stock-out
                // is false.
                if (data.mIsStockOut){
                    binding.commodityLabelSoldOut.visibility = View.VISIBLE
                    binding.commodityLabelSoldOut.setText(R.string.main_flash_sale_sold_out)
                }else{
                    binding.commodityLabelSoldOut.visibility = View.GONE
                }
            }else{
                // Not marketable: the delisted text shows whatever mIsStockOut holds, so being off
                // sale takes priority over being sold out.
                binding.commodityLabelSoldOut.visibility = View.VISIBLE
                binding.commodityLabelSoldOut.setText(R.string.main_search_already_lower_left)
            }



            // Name, sale price, discount and market price all follow one rule: the field is
            // visible with its text when StringUtils.isEmptyText is false, and GONE otherwise.
            // Because holders are reused, both branches set visibility, so no state from an
            // earlier item carries over.
            if (!StringUtils.isEmptyText(data.mName)) {
                binding.commodityShortName.visibility = View.VISIBLE
                binding.commodityShortName.text = data.mName
            } else {
                binding.commodityShortName.visibility = View.GONE
            }

            if (!StringUtils.isEmptyText(data.mSalePrice)) {
                binding.commoditySalePrice.visibility = View.VISIBLE
                binding.commoditySalePrice.text = data.mSalePrice
            } else {
                binding.commoditySalePrice.visibility = View.GONE
            }

            // 设置折扣背景
            val discountCornerRadius = CornerUtil.createCornerDrawableWithColor(hostContext, R.dimen.qb_px_3, R.color.main_color_FF4D61)
            binding.commodityDiscount.background = discountCornerRadius
            if (!StringUtils.isEmptyText(data.mDiscount)) {
                binding.commodityDiscount.visibility = View.VISIBLE
                binding.commodityDiscount.text = data.mDiscount
            } else {
                binding.commodityDiscount.visibility = View.GONE
            }

            if (!StringUtils.isEmptyText(data.mMarketPrice)) {
                binding.commodityMarketPrice.visibility = View.VISIBLE
                binding.commodityMarketPrice.text = data.mMarketPrice
            } else {
                binding.commodityMarketPrice.visibility = View.GONE
            }


            ClickEffectUtils.clearClickEffect(binding.container)

            // The listener is set again on every bind, so a reused holder reports the item it now
            // shows rather than an earlier one.
            binding.container.setOnClickListener{ view -> onItemClick(this, data,view)}

        }
    }


}
