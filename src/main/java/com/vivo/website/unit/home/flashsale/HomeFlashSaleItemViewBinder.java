/*
 * Renders each product in the flash-sale floor's horizontal list and handles its tap. bindItem
 * shows the picture, title, prices, sold-out badge and energy label according to the item bean's
 * flags. It also wires a click that opens the product link tagged with the item's slot, records
 * the SKU click, notifies the listener and sends a click report.
 */
package com.vivo.website.unit.home.flashsale;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import app.view.corner.CornerUtil;

import com.torviria.core.utils.x_2;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import java.util.HashMap;

import device.intelligence.DataReporter;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFlashSaleItemViewBinder
        extends ItemViewBinder<FlashSaleFloorBean.FlashSaleItemBean, HomeFlashSaleItemViewBinder.HomeFlashSaleItemViewHolder> {
    /**
     * Shared by every holder this binder binds; handleItemClick calls it after opening the link,
     * and null is allowed.
     */
    private final OnItemClickListener clickListener;

    public HomeFlashSaleItemViewBinder(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeFlashSaleItemViewHolder holder, @NonNull FlashSaleFloorBean.FlashSaleItemBean item) {
        holder.bindItem(item, this.clickListener);
    }

    @NonNull
    @Override
    protected HomeFlashSaleItemViewBinder.HomeFlashSaleItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_home_flash_sale_recyclerview_item, parent, false);
        return new HomeFlashSaleItemViewHolder(view);
    }

    public static class HomeFlashSaleItemViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final ImageView picImage;
        private final TextView titleText;
        private final TextView spaceTitleText;
        private final TextView newPriceText;
        private final TextView oldPriceText;
        private final TextView soldOutText;
        private final ConstraintLayout itemLayout;
        private final View emptyView;
        private final EnergyLabelWidget energyLabel;

        public HomeFlashSaleItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            itemLayout = itemView.findViewById(R.id.cl_flash_sale_item_layout);
            titleText = itemView.findViewById(R.id.flash_sale_item_title);
            spaceTitleText = itemView.findViewById(R.id.flash_sale_item_space_title);
            newPriceText = itemView.findViewById(R.id.flash_sale_item_new_price);
            oldPriceText = itemView.findViewById(R.id.flash_sale_item_old_price);
            picImage = itemView.findViewById(R.id.flash_sale_item_img);
            // Gives the old price a strike-through; setFlags replaces the paint's flags, so
            // anti-aliasing is set along with it. Skipped in the layout editor preview.
            if (!itemView.isInEditMode()) {
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            }

            soldOutText = itemView.findViewById(R.id.flash_sale_sold_out);
            // The badge size comes from the 12sp dimension passed through
            // ResourcesUtils.scaleWithinLimit with a limit of 2f. It is then set in pixels, so the
            // TextView applies no further scaling.
            float soldTxtSize = ResourcesUtils.scaleWithinLimit(context,
                    context.getResources().getDimensionPixelSize(R.dimen.sp_px_12),
                    2f);
            soldOutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, soldTxtSize);
            emptyView = itemView.findViewById(R.id.empty_view);

            energyLabel = itemView.findViewById(R.id.flash_sale_item_energy);
        }

        /**
         * The link carries the title and a slot tag built from the position, so mPos 2 gives
         * slot2. The SKU click is recorded before the jump. The report uses the same keys as the
         * floor holder's exposure report but a different event id.
         */
        private void handleItemClick(FlashSaleFloorBean.FlashSaleItemBean bean, OnItemClickListener onItemClickListener, View view) {
            String jumpLink = UtmLinkBuilder.buildCidUrl(bean.mFlashSaleLinkUrl, bean.mFlashSaleTitle, "homepage", "flashdeals", "slot" + bean.mPos);
            DataReporter.recordSkuClick(bean.mSkuId + "");
            DeeplinkUtils.jumpToDeepLink(context, jumpLink);
            if (onItemClickListener != null)
                onItemClickListener.onItemClick();
            HashMap<String, String> map = new HashMap<>();
            map.put("title", bean.mFlashSaleTitle);
            map.put("commodityType", String.valueOf(bean.mCommodityType));
            map.put("position", String.valueOf(bean.mPos));
            map.put("sku_id", String.valueOf(bean.mSkuId));
            ReportFacade.reportWithCount("005|022|01|009", ReportFacade.sdkBuild, map);
        }

        protected void bindItem(FlashSaleFloorBean.FlashSaleItemBean bean, OnItemClickListener itemClickListener) {
            if (bean == null) {
                return;
            }

            x_2 roundRectDrawable = CornerUtil.INSTANCE.createCornerDrawableWithColor(
                    context,
                    R.dimen.qb_px_5,
                    R.color.common_color_99000000);
            soldOutText.setBackground(roundRectDrawable);

            if (bean.mIsSoldOut) {
                soldOutText.setVisibility(View.VISIBLE);
            } else {
                soldOutText.setVisibility(View.GONE);
            }
            new ImageDescHolder(bean.mFlashSalePicUrl, context, "HomeFlashSaleItemViewHolder");
            GlideUtils.with(context)
                    .load(bean.mFlashSalePicUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner)
                    .error(R.drawable.main_home_image_loading_corner)
                    .into(picImage);
            titleText.setText(bean.mFlashSaleTitle == null ? "" : bean.mFlashSaleTitle);
            // Reserves at least mTitleLineCount lines in the spacer title, or one line when the
            // count is zero or negative; the actual title text is shown in titleText.
            if (bean.mTitleLineCount > 0) {
                spaceTitleText.setMinLines(bean.mTitleLineCount);
            } else {
                spaceTitleText.setMinLines(1);
            }
            // Three cases: with no prices both views are hidden; a new price with mAllNoOldPrice
            // shows only the new one; otherwise both are shown even if one is empty. For example,
            // a new price with an empty old price and mAllNoOldPrice false leaves the old-price
            // view visible with empty text, keeping its space.
            if (StringUtils.isEmptyText(bean.mFlashSaleNewPrice) && StringUtils.isEmptyText(bean.mFlashSaleOldPrice)) {
                newPriceText.setVisibility(View.GONE);
                oldPriceText.setVisibility(View.GONE);
            }else if (!StringUtils.isEmptyText(bean.mFlashSaleNewPrice) && bean.mAllNoOldPrice) {
                newPriceText.setVisibility(View.VISIBLE);
                newPriceText.setText(bean.mFlashSaleNewPrice);
                oldPriceText.setVisibility(View.GONE);
            } else {
                newPriceText.setVisibility(View.VISIBLE);
                newPriceText.setText(bean.mFlashSaleNewPrice);
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(bean.mFlashSaleOldPrice);
            }

            emptyView.setVisibility(bean.mRightEmptyViewGone ? View.GONE : View.VISIBLE);
            ClickEffectUtils.clearClickEffect(itemLayout);
            // The click handler captures this bean, so a recycled holder's earlier handler is
            // replaced on each bind.
            itemLayout.setOnClickListener((view) -> {
                handleItemClick(bean, itemClickListener, view);
            });
            EnergyLabelWidget.EnergyLabelBean energyLabelBean = bean.mEnergyLabelBean;
            // mAllNoEnergyLabel removes the label entirely, and a valid own label is shown.
            // Otherwise the widget is made INVISIBLE, which keeps its layout space, and is bound
            // with mOtherEnergyLabelBean without being drawn.
            if (bean.mAllNoEnergyLabel) {
                energyLabel.setVisibility(View.GONE);
            } else if (energyLabelBean != null && energyLabelBean.isValid()) {
                energyLabel.setVisibility(View.VISIBLE);
                energyLabel.bindData(energyLabelBean, R.color.main_home_product_floor_item_description);
            } else {
                energyLabel.setVisibility(View.INVISIBLE);
                energyLabel.bindData(bean.mOtherEnergyLabelBean, R.color.main_home_product_floor_item_description);
            }
        }
    }

    /**
     * Notified after an item's link has been opened; carries no item data.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
