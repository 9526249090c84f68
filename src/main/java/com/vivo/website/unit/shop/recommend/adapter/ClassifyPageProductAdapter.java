/*
 * Shows a list of classify-page product beans as cards in a RecyclerView, one ProductViewHolder
 * per item. The adapter keeps the list it is given, and onBindViewHolder hands each bean, its
 * position and the tab name provider to the holder's bind. bind resets every part of the recycled
 * card from the bean: image, corner tag, name, prices, seller point or activity lines, color dots
 * and energy label. It also sets a click listener that sends an analytics event, opens the bean's
 * jump URL and reports its skuId.
 */
package com.vivo.website.unit.shop.recommend.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.FlowView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.widget.ClassifySelectableColorView;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.ReportFacade;

import tab.TabNameProvider;

import device.intelligence.DataReporter;

public class ClassifyPageProductAdapter extends RecyclerView.Adapter<ClassifyPageProductAdapter.ProductViewHolder> {
    private List<ClassifyPageComponentBean.ClassifyProductBean> products = new ArrayList<>();
    private final TabNameProvider tabProvider;

    /**
     * The given list is kept by reference, replacing the empty list from the field initializer, so
     * getItemCount follows that list's current size.
     */
    public ClassifyPageProductAdapter(List<ClassifyPageComponentBean.ClassifyProductBean> products, TabNameProvider provider) {
        this.products = products;
        this.tabProvider = provider;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ClassifyPageComponentBean.ClassifyProductBean bean =
                products.get(position);
        holder.bind(bean, position, tabProvider);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item_classify_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up all card views once at creation; bind must set each view's visibility and content
     * on every call because holders are reused for other products.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rootLayout;
        private final ConstraintLayout backgroundLayout;
        private final ImageView pictureView;
        private final FrameLayout tagContainer;
        private final TextView orderTagView;
        private final ImageView sellTagImage;
        private final TextView nameView;
        private final ConstraintLayout sellerPointContainer;
        private final TextView sellerPointView;
        private final TextView activityInfo1View;
        private final TextView activityInfo2View;
        private final FlowView priceContainer;
        private final TextView salePriceView;
        private final TextView originalPriceView;
        private final TextView discountView;
        private final FlowView colorContainer;
        private final EnergyLabelWidget energyLabelView;
        /**
         * Field initializers run after super(itemView), so itemView is already available here;
         * paddingLarge becomes both the width and the height of each color dot.
         */
        private final int paddingLarge = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        private final int paddingSmall = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.classify_product_list_root);
            backgroundLayout = itemView.findViewById(R.id.classify_product_list_bg);
            pictureView = itemView.findViewById(R.id.classify_product_picture);
            tagContainer = itemView.findViewById(R.id.classify_product_tag_container);
            orderTagView = itemView.findViewById(R.id.classify_product_order_tag_tv);
            sellTagImage = itemView.findViewById(R.id.classify_product_sell_tag_img);
            nameView = itemView.findViewById(R.id.classify_product_name);
            sellerPointContainer = itemView.findViewById(R.id.classify_product_seller_point_and_activities_container);
            sellerPointView = itemView.findViewById(R.id.classify_product_seller_point);
            activityInfo1View = itemView.findViewById(R.id.classify_product_activity_info1);
            activityInfo2View = itemView.findViewById(R.id.classify_product_activity_info2);
            priceContainer = itemView.findViewById(R.id.classify_product_price_container);
            salePriceView = itemView.findViewById(R.id.classify_product_sale_price);
            originalPriceView = itemView.findViewById(R.id.classify_product_original_price);
            discountView = itemView.findViewById(R.id.classify_product_discount);
            colorContainer = itemView.findViewById(R.id.classify_product_selectable_color_container);
            energyLabelView = itemView.findViewById(R.id.classify_product_energy_label);
            ClickEffectUtils.clearClickEffect(rootLayout);
            // setForceDarkAllowed exists only from Android Q (API 29), so the call is guarded; it
            // keeps the system's force-dark mode from recoloring the card background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backgroundLayout.setForceDarkAllowed(false);
            }
        }

        public void bind(ClassifyPageComponentBean.ClassifyProductBean bean, int position, TabNameProvider tabProvider) {
            new ImageDescHolder(
                    bean.getMImageUrl(), itemView.getContext(), "ClassifyPageProductItemHolder");
            GlideUtils.with(itemView.getContext())
                    .load(bean.getMImageUrl())
                    .into(pictureView);

            // The order tag is never shown in this list.
            orderTagView.setVisibility(View.GONE);
            // With no corner picture the tag area is hidden and its description cleared, so a
            // recycled card doesn't keep the previous product's tag or spoken text.
            if (bean.getMCornerPicUrl().isEmpty()) {
                tagContainer.setVisibility(View.GONE);
                sellTagImage.setVisibility(View.GONE);
                sellTagImage.setContentDescription("");
            } else {
                tagContainer.setVisibility(View.VISIBLE);
                sellTagImage.setVisibility(View.VISIBLE);
                new ImageDescHolder(
                        bean.getMCornerPicUrl(), itemView.getContext(), "ClassifyPageProductItemHolder");
                GlideUtils.with(itemView.getContext())
                        .load(bean.getMCornerPicUrl())
                        .into(sellTagImage);
                sellTagImage.setContentDescription(bean.getMCornerDescription());
            }

            nameView.setText(bean.getMName());

            // The price row is hidden only when sale price, promotion price and discount are all
            // empty.
            if (bean.getMSalePrice().isEmpty()
                    && bean.getMPromotionPrice().isEmpty()
                    && bean.getMDiscount().isEmpty()) {
                priceContainer.setVisibility(View.GONE);
            } else {
                priceContainer.setVisibility(View.VISIBLE);
            }

            // With a promotion price, it becomes the main price and the sale price moves to the
            // struck-through original view, e.g. sale 999 and promotion 899 show 899 with 999
            // crossed out; without one, the sale price is the main price and the original view is
            // emptied.
            if (bean.getMPromotionPrice().isEmpty()) {
                salePriceView.setText(bean.getMSalePrice());
                originalPriceView.setText("");
            } else {
                salePriceView.setText(bean.getMPromotionPrice());
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags replaces the paint's whole flag set, so anti-aliasing is turned back on
                // afterwards.
                originalPriceView.getPaint().setAntiAlias(true);
                originalPriceView.setText(bean.getMSalePrice());
            }
            discountView.setText(bean.getMDiscount());

            // Activity lines take priority over the seller point: when any exist the seller point
            // is hidden even if set, and with both empty the whole container is hidden.
            if (bean.getMActivityInfos().isEmpty()) {
                if (bean.getMSellerPoint().isEmpty()) {
                    sellerPointContainer.setVisibility(View.GONE);
                } else {
                    sellerPointContainer.setVisibility(View.VISIBLE);
                    sellerPointView.setVisibility(View.VISIBLE);
                    activityInfo1View.setVisibility(View.GONE);
                    activityInfo2View.setVisibility(View.GONE);
                    sellerPointView.setText(bean.getMSellerPoint());
                }
            } else {
                sellerPointContainer.setVisibility(View.VISIBLE);
                sellerPointView.setVisibility(View.GONE);
                if (bean.getMActivityInfos().size() == 1) {
                    activityInfo1View.setVisibility(View.VISIBLE);
                    activityInfo2View.setVisibility(View.GONE);
                    activityInfo1View.setText(bean.getMActivityInfos().get(0));
                } else if (bean.getMActivityInfos().size() >= 2) {
                    activityInfo1View.setVisibility(View.VISIBLE);
                    activityInfo2View.setVisibility(View.VISIBLE);
                    activityInfo1View.setText(bean.getMActivityInfos().get(0));
                    activityInfo2View.setText(bean.getMActivityInfos().get(1));
                }
            }

            try {
                List<ClassifyPageComponentBean.ProductColorBean> selectableColors =
                        bean.getMSelectableColorList();
                // Old dots are removed first because the holder may have shown another product's
                // colors.
                colorContainer.removeAllViews();
                colorContainer.setVisibility(selectableColors.isEmpty() ? View.GONE : View.VISIBLE);
                StringBuilder colorDes = new StringBuilder();
                for (ClassifyPageComponentBean.ProductColorBean productColorInfo : selectableColors) {
                    String colorStr = productColorInfo.getMColor();
                    // A blank color string adds no dot, but its description is still collected
                    // below.
                    if (!colorStr.trim().isEmpty()) {
                        ClassifySelectableColorView colorView =
                                new ClassifySelectableColorView(itemView.getContext());
                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(paddingLarge, paddingLarge);
                        // Color.parseColor throws IllegalArgumentException for an unrecognised
                        // string; the catch below logs it, and the remaining dots and the
                        // container's content description are skipped for this bind.
                        colorView.setInnerCircleColor(Color.parseColor(colorStr));
                        colorView.setLayoutParams(layoutParams);
                        colorContainer.addView(colorView);
                    }
                    String colorDescription = productColorInfo.getMDescription();
                    if (!StringUtils.isEmptyText(colorDescription)) {
                        colorDes.append(colorDescription).append(" ");
                    }
                }
                // Descriptions are joined with trailing spaces and prefixed by the localized
                // optional-color text, so Black and Blue give that text followed by Black Blue;
                // with none, the description is cleared.
                if (colorDes.length() != 0) {
                    String optionalColor =
                            itemView.getContext().getString(R.string.main_classify_optional_color)
                                    + " "
                                    + colorDes;
                    colorContainer.setContentDescription(optionalColor);
                } else {
                    colorContainer.setContentDescription(null);
                }
            } catch (Exception e) {
                LogUtils.error("ClassifyPageProductItemHolder", "e is :" + e);
            }

            EnergyLabelWidget.EnergyLabelBean energyLabelBean = bean.getMEnergyLabelBean();
            // The label shows only for a non-null bean whose isValid check passes; otherwise it is
            // hidden so a recycled card drops the previous label.
            if (energyLabelBean != null && energyLabelBean.isValid()) {
                energyLabelView.setVisibility(View.VISIBLE);
                energyLabelView.bindData(
                        energyLabelBean, R.color.main_shape_promotion_ended_label_start);
            } else {
                energyLabelView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, capturing this bean and the position passed to
            // bind, which is the position reported.
            rootLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> reportMap = new HashMap<>();
                            // A missing tab provider reports an empty tab name; isno_promotion is
                            // 1 when a promotion price exists and 0 otherwise, matching the price
                            // display above.
                            reportMap.put("tab_name", tabProvider == null ? "" : tabProvider.getTabName());
                            reportMap.put("isno_promotion", bean.getMPromotionPrice().isEmpty() ? "0" : "1");
                            reportMap.put("position", String.valueOf(position));
                            reportMap.put("spu_id", bean.getMSpuId());
                            reportMap.put("from", String.valueOf(bean.getMFrom()));
                            // The analytics event is sent before the deep link is opened, and the
                            // skuId is reported last as a string.
                            ReportFacade.reportWithCount("006|005|01|009", ReportFacade.sdkBuild, reportMap);
                            DeeplinkUtils.jumpToDeepLink(itemView.getContext(), bean.getMJumpUrl());
                            DataReporter.reportSkuId(String.valueOf(bean.getMSkuId()));
                        }
                    });
        }
    }
}
