/*
 * Binds one row of a two-column product grid. Each HomeProductGrid1Bean holds a left and a right
 * product, and onBind fills the matching half with the same steps: image via GlideUtils, name,
 * seller point, price with an optional start-price label, and energy label. onInitView looks up
 * both halves' views once per holder. onBind runs again for every bean the holder is reused for,
 * so each branch sets visibility both ways. Tapping a half calls reportProductClick with that
 * side's position.
 */
package com.vivo.website.unit.home.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import report.HomeEntryUtils;
import report.HomeProductsReport;

import me.drakeet.multitype.ItemViewBinder;

import device.intelligence.DataReporter;

public class HomeProductsItemGrid1ViewBinder
        extends ItemViewBinder<HomeProductsFloorGrid1Bean.HomeProductGrid1Bean, HomeProductsItemGrid1ViewBinder.Grid1ViewItemHolder> {

    @Override
    protected void onBindViewHolder(@NonNull Grid1ViewItemHolder viewHolder, @NonNull HomeProductsFloorGrid1Bean.HomeProductGrid1Bean itemBean) {
        viewHolder.bind(itemBean);
    }

    @NonNull
    @Override
    protected Grid1ViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.main_list_item_home_products_grid1_item, parent, false);
        return new Grid1ViewItemHolder(view);
    }

    public static class Grid1ViewItemHolder extends BaseViewBinder<HomeProductsFloorGrid1Bean.HomeProductGrid1Bean> {

        private View leftContent;
        private ImageView leftImage;
        private TextView leftName;
        private TextView leftPrice;
        private TextView leftSellerPoint;
        private TextView leftPriceFront;
        private TextView leftPriceBack;
        private ViewGroup leftPriceWrapper;
        private EnergyLabelWidget leftEnergyLabel;

        private View rightContent;
        private ImageView rightImage;
        private VivoTextView rightName;
        private VivoTextView rightPrice;
        private VivoTextView rightSellerPoint;
        private TextView rightPriceFront;
        private TextView rightPriceBack;
        private ViewGroup rightPriceWrapper;
        private EnergyLabelWidget rightEnergyLabel;

        public Grid1ViewItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing when the product has no detail link, so neither the navigation nor any
         * record happens. Otherwise it opens the link with the floor type and short name, records
         * the SKU id as a string (mSkuId + ""), and passes the floor type, the constant 1, the
         * given grid position, SKU id and short name to HomeProductsReport.reportExposure.
         */
        private void reportProductClick(HomeProductsFloorGrid1Bean.HomeProductGrid1Bean floorBean, HomeBean.ProductItemBean bean, int position) {
            if (!TextUtils.isEmpty(bean.mDetailLinkUrl)) {
                HomeEntryUtils.openWithSource(context, floorBean.mFloorType, bean.mDetailLinkUrl, bean.mShortName);
                DataReporter.recordSkuClick(bean.mSkuId + "" );
                HomeProductsReport.reportExposure(floorBean.mFloorType, 1, position, bean.mSkuId, bean.mShortName);
            }
        }

        @Override
        protected void onInitView(View itemView) {
            // Both halves reuse the same view ids, so each lookup after the container is scoped to
            // leftContent or rightContent to reach the right half.
            leftContent = itemView.findViewById(R.id.left_content);
            leftImage = (ImageView) leftContent.findViewById(R.id.img);
            leftName = (TextView) leftContent.findViewById(R.id.name);
            leftPrice = (TextView) leftContent.findViewById(R.id.price);
            leftSellerPoint = leftContent.findViewById(R.id.description);
            leftPriceFront = (TextView) leftContent.findViewById(R.id.price_label_front);
            leftPriceBack = (TextView) leftContent.findViewById(R.id.price_label_back);
            leftPriceWrapper = leftContent.findViewById(R.id.price_wapper);
            leftEnergyLabel = leftContent.findViewById(R.id.products_grid24_energy_label);

            rightContent = itemView.findViewById(R.id.right_content);
            rightImage = (ImageView) rightContent.findViewById(R.id.img);
            // The right half's name, price and description are cast to VivoTextView, so those
            // views in the layout must be of that type or onInitView throws ClassCastException.
            rightName = (VivoTextView) rightContent.findViewById(R.id.name);
            rightPrice = (VivoTextView) rightContent.findViewById(R.id.price);
            rightSellerPoint = rightContent.findViewById(R.id.description);
            rightPriceFront = (TextView) rightContent.findViewById(R.id.price_label_front);
            rightPriceBack = (TextView) rightContent.findViewById(R.id.price_label_back);
            rightPriceWrapper = rightContent.findViewById(R.id.price_wapper);
            rightEnergyLabel = rightContent.findViewById(R.id.products_grid24_energy_label);
        }



        @Override
        protected void onBind(HomeProductsFloorGrid1Bean.HomeProductGrid1Bean floorBean) {
            // A null bean leaves the views as they were from the previous binding.
            if (floorBean == null) {
                return;
            }

            // left
            final HomeBean.ProductItemBean leftItem = floorBean.mLeftProductItemBean;
            // A missing left product hides the half with INVISIBLE, which keeps its space in the
            // row.
            if (leftItem != null) {
                leftContent.setVisibility(View.VISIBLE);
                // The same drawable serves as the placeholder while loading and as the error image
                // when loading fails.
                GlideUtils.with(context)
                        .load(leftItem.mImageUrl)
                        .placeholder(R.drawable.main_home_image_with_stroke_loading_corner)
                        .error(R.drawable.main_home_image_with_stroke_loading_corner)
                        .into(leftImage);

                ClickEffectUtils.clearClickEffect(leftContent);
                // The listener captures leftItem and floorBean from this binding. Setting it on
                // every bind replaces the one from the bean previously shown in this recycled
                // holder.
                leftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportProductClick(floorBean, leftItem, floorBean.mPosLeft);
                    }
                });
                // Name and seller point use INVISIBLE when empty, so their lines still take space.
                // An empty price instead removes the whole price wrapper with GONE.
                if (TextUtils.isEmpty(leftItem.mShortName)) {
                    leftName.setVisibility(View.INVISIBLE);
                } else {
                    leftName.setVisibility(View.VISIBLE);
                    leftName.setText(leftItem.mShortName);
                }

                if (TextUtils.isEmpty(leftItem.mSellerPoint)) {
                    leftSellerPoint.setVisibility(View.INVISIBLE);
                } else {
                    leftSellerPoint.setVisibility(View.VISIBLE);
                    leftSellerPoint.setText(leftItem.mSellerPoint);
                }

                if (TextUtils.isEmpty(leftItem.mPrice)) {
                    leftPriceWrapper.setVisibility(View.GONE);
                } else {
                    leftPriceWrapper.setVisibility(View.VISIBLE);
                    leftPrice.setText(leftItem.mPrice);
                    // The start-price label needs both its text and its position; if either is
                    // empty, both labels are hidden. Otherwise, the exact value "front" shows the
                    // text before the price and any other value shows it after, e.g. position
                    // "back" or "end" both use leftPriceBack.
                    if (TextUtils.isEmpty(leftItem.mStartPriceText) || TextUtils.isEmpty(leftItem.mStartPriceTextPosition)) {
                        leftPriceFront.setVisibility(View.GONE);
                        leftPriceBack.setVisibility(View.GONE);
                    } else {
                        if ("front".equals(leftItem.mStartPriceTextPosition)) {
                            leftPriceFront.setVisibility(View.VISIBLE);
                            leftPriceBack.setVisibility(View.GONE);
                            leftPriceFront.setText(leftItem.mStartPriceText);
                        } else {
                            leftPriceFront.setVisibility(View.GONE);
                            leftPriceBack.setVisibility(View.VISIBLE);
                            leftPriceBack.setText(leftItem.mStartPriceText);
                        }
                    }
                }

                // The energy label appears only for a non-null bean whose isValid returns true,
                // drawn with the floor description colour; otherwise it is removed with GONE.
                EnergyLabelWidget.EnergyLabelBean labelData = leftItem.mEnergyLabelBean;
                if (labelData != null && labelData.isValid()) {
                    leftEnergyLabel.setVisibility(View.VISIBLE);
                    leftEnergyLabel.bindData(labelData,
                            R.color.main_home_product_floor_item_description);
                } else {
                    leftEnergyLabel.setVisibility(View.GONE);
                }

            } else {
                leftContent.setVisibility(View.INVISIBLE);
            }

            // right
            final HomeBean.ProductItemBean rightItem = floorBean.mRightProductItemBean;
            // The right half repeats the left half's steps with its own views and uses mPosRight
            // for the click.
            if (rightItem != null) {
                rightContent.setVisibility(View.VISIBLE);
                ClickEffectUtils.clearClickEffect(rightContent);
                new ImageDescHolder(rightItem.mImageUrl, context, "Grid1ViewItemHolder");
                GlideUtils.with(context)
                        .load(rightItem.mImageUrl)
                        .placeholder(R.drawable.main_home_image_with_stroke_loading_corner)
                        .error(R.drawable.main_home_image_with_stroke_loading_corner)
                        .into(rightImage);
                // As on the left, each bind swaps in a listener bound to this rightItem.
                rightContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportProductClick(floorBean, rightItem, floorBean.mPosRight);
                    }
                });
                // Right name and seller point follow the same INVISIBLE-when-empty rule as the
                // left half.
                if (TextUtils.isEmpty(rightItem.mShortName)) {
                    rightName.setVisibility(View.INVISIBLE);
                } else {
                    rightName.setVisibility(View.VISIBLE);
                    rightName.setText(rightItem.mShortName);
                }
                if (TextUtils.isEmpty(rightItem.mSellerPoint)) {
                    rightSellerPoint.setVisibility(View.INVISIBLE);
                } else {
                    rightSellerPoint.setVisibility(View.VISIBLE);
                    rightSellerPoint.setText(rightItem.mSellerPoint);
                }

                // Same price rules as the left half: no price hides the wrapper, and the label
                // goes in front only for the exact, case-sensitive value "front".
                if (TextUtils.isEmpty(rightItem.mPrice)) {
                    rightPriceWrapper.setVisibility(View.GONE);
                } else {
                    rightPriceWrapper.setVisibility(View.VISIBLE);
                    rightPrice.setText(rightItem.mPrice);
                    if (TextUtils.isEmpty(rightItem.mStartPriceText) || TextUtils.isEmpty(rightItem.mStartPriceTextPosition)) {
                        rightPriceFront.setVisibility(View.GONE);
                        rightPriceBack.setVisibility(View.GONE);
                    } else {
                        if ("front".equals(rightItem.mStartPriceTextPosition)) {
                            rightPriceFront.setVisibility(View.VISIBLE);
                            rightPriceBack.setVisibility(View.GONE);
                            rightPriceFront.setText(rightItem.mStartPriceText);
                        } else {
                            rightPriceFront.setVisibility(View.GONE);
                            rightPriceBack.setVisibility(View.VISIBLE);
                            rightPriceBack.setText(rightItem.mStartPriceText);
                        }
                    }
                }

                // Shown only when the label bean exists and reports itself valid.
                EnergyLabelWidget.EnergyLabelBean labelData = rightItem.mEnergyLabelBean;
                if (labelData != null && labelData.isValid()) {
                    rightEnergyLabel.setVisibility(View.VISIBLE);
                    rightEnergyLabel.bindData(labelData,
                            R.color.main_home_product_floor_item_description);
                } else {
                    rightEnergyLabel.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty right cell's space in the row.
                rightContent.setVisibility(View.INVISIBLE);
            }

        }
    }

}
