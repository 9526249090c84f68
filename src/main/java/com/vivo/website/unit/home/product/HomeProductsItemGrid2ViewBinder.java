/*
 * Binds one row of the home page's two-column product grid. The multitype ItemViewBinder inflates
 * either a normal or a big-font row layout. The nested holder fills the left and right cells from
 * one bean that carries up to two products. Each cell runs the same steps: show or hide its
 * container, load the image with Glide, set the name and description, place the optional
 * start-price label before or after the price, show the energy label when it is valid, and attach
 * a click listener. A click goes through dispatchItemClick to onItemClick, which opens the product
 * link and sends two reports.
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
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import app.view.corner.CornerUtil;

import report.HomeEntryUtils;
import report.HomeProductsReport;

import me.drakeet.multitype.ItemViewBinder;

import device.intelligence.DataReporter;

public class HomeProductsItemGrid2ViewBinder extends
        ItemViewBinder<HomeProductsFloorGrid2Bean.HomeProductGrid2Bean, HomeProductsItemGrid2ViewBinder.Grid2ViewItemHolder> {

    /**
     * Passes the bean to the holder's bind method, so all per-cell logic stays inside the holder.
     */
    @Override
    protected void onBindViewHolder(@NonNull HomeProductsItemGrid2ViewBinder.Grid2ViewItemHolder holder, @NonNull HomeProductsFloorGrid2Bean.HomeProductGrid2Bean bean) {
        holder.bind(bean);
    }

    @NonNull
    @Override
    protected HomeProductsItemGrid2ViewBinder.Grid2ViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The scale test multiplies font scale by display scale and compares the result with 1.2.
        // For example, 1.1 × 1.1 = 1.21 picks the big-font layout, while 1.15 × 1.0 = 1.15 keeps
        // the normal one. The layout is chosen once per created holder, and a recycled holder
        // keeps it.
        View itemView;
        // Large combined scale switches to the big-font layout
        if (ResourcesUtils.getFontScale(parent.getContext()) * ResourcesUtils.getDisplayScale(parent.getContext()) >= 1.2) {
            itemView = inflater.inflate(R.layout.main_list_item_home_products_grid2_item_bigfont, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.main_list_item_home_products_grid2_item, parent, false);
        }
        return new HomeProductsItemGrid2ViewBinder.Grid2ViewItemHolder(itemView);
    }

    /**
     * Holds the views of both cells. Each side has an identical set of views, and each side is
     * driven by its own product bean from the row bean.
     */
    public static class Grid2ViewItemHolder extends BaseViewBinder<HomeProductsFloorGrid2Bean.HomeProductGrid2Bean> {
        /**
         * The containers are hidden as a whole when their side has no product, and they also
         * receive the click listeners.
         */
        private View leftContent;
        private View rightContent;
        private ImageView leftImage;
        private TextView leftName;
        private TextView leftDescription;
        private TextView leftPrice;
        private ImageView rightImage;
        private VivoTextView rightName;
        private VivoTextView rightDescription;
        private VivoTextView rightPrice;
        private TextView leftPriceFront;
        private TextView leftPriceBack;
        private TextView rightPriceFront;
        private TextView rightPriceBack;
        private EnergyLabelWidget leftEnergyLabel;
        private EnergyLabelWidget rightEnergyLabel;

        public Grid2ViewItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Static bridge that the anonymous click listeners use to reach the private onItemClick on
         * the owning holder.
         */
        static void dispatchItemClick(Grid2ViewItemHolder holder, HomeProductsFloorGrid2Bean.HomeProductGrid2Bean floorBean,
                HomeBean.ProductItemBean productItem, int position) {
            holder.onItemClick(floorBean, productItem, position);
        }

        @Override
        protected void onInitView(View rootView) {
            // Both cells reuse the same child ids (img, name, price and so on), so each lookup is
            // scoped to its own container. A lookup from rootView would return the first match for
            // both sides.
            leftContent = rootView.findViewById(R.id.left_content);
            leftImage = leftContent.findViewById(R.id.img);
            leftName = leftContent.findViewById(R.id.name);
            leftPrice = leftContent.findViewById(R.id.price);
            leftDescription = leftContent.findViewById(R.id.description);
            leftPriceFront = leftContent.findViewById(R.id.price_label_front);
            leftPriceBack = leftContent.findViewById(R.id.price_label_back);
            leftEnergyLabel = leftContent.findViewById(R.id.products_grid28_energy_label);
            rightContent = rootView.findViewById(R.id.right_content);
            rightImage = rightContent.findViewById(R.id.img);
            rightName = rightContent.findViewById(R.id.name);
            rightPrice = rightContent.findViewById(R.id.price);
            rightDescription = rightContent.findViewById(R.id.description);
            rightPriceFront = rightContent.findViewById(R.id.price_label_front);
            rightPriceBack = rightContent.findViewById(R.id.price_label_back);
            rightEnergyLabel = rightContent.findViewById(R.id.products_grid28_energy_label);
        }

        @Override
        protected void onBind(HomeProductsFloorGrid2Bean.HomeProductGrid2Bean data) {
            // A null bean leaves the views untouched, so a recycled holder keeps showing whatever
            // it was last bound to.
            if (data == null) {
                return;
            }

            HomeBean.ProductItemBean productItemBean = data.mLeftProductItemBean;
            // Only a non-null left product makes the left cell visible. It must be set back to
            // VISIBLE here because an earlier bind of this recycled holder may have hidden it.
            if (productItemBean != null) {
                leftContent.setVisibility(View.VISIBLE);
                CornerUtil.INSTANCE.applyCornerToView(context, leftContent, R.dimen.qb_px_9);
                new ImageDescHolder(productItemBean.mImageUrl, context, "Grid2ViewItemHolder");
                GlideUtils.with(context).load(productItemBean.mImageUrl)
                        .placeholder(R.drawable.main_home_image_with_stroke_loading_corner)
                        .error(R.drawable.main_home_image_with_stroke_loading_corner)
                        .into(leftImage);
                ClickEffectUtils.clearClickEffect(leftContent);

                // The listener is replaced on every bind so that a recycled holder reports the
                // product it now shows. It captures this bind's row bean and left product, and
                // passes the left position.
                leftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(Grid2ViewItemHolder.this, data, productItemBean, data.mPosLeft);
                    }
                });

                // An empty name or description becomes INVISIBLE rather than GONE, so the text
                // still takes its space and both cells keep the same height.
                if (TextUtils.isEmpty(productItemBean.mShortName)) {
                    leftName.setVisibility(View.INVISIBLE);
                } else {
                    leftName.setVisibility(View.VISIBLE);
                    leftName.setText(productItemBean.mShortName);
                }
                if (TextUtils.isEmpty(productItemBean.mSellerPoint)) {
                    leftDescription.setVisibility(View.INVISIBLE);
                } else {
                    leftDescription.setVisibility(View.VISIBLE);
                    leftDescription.setText(productItemBean.mSellerPoint);
                }

                // Without a price, the price and both start-price labels are removed with GONE.
                if (TextUtils.isEmpty(productItemBean.mPrice)) {
                    leftPriceFront.setVisibility(View.GONE);
                    leftPriceBack.setVisibility(View.GONE);
                    leftPrice.setVisibility(View.GONE);
                } else {
                    leftPrice.setVisibility(View.VISIBLE);
                    leftPrice.setText(productItemBean.mPrice);
                    // The start-price label needs both its text and its position. If either is
                    // empty, neither label shows, even though the price itself is shown.
                    if (TextUtils.isEmpty(productItemBean.mStartPriceText) || TextUtils.isEmpty(productItemBean.mStartPriceTextPosition)) {
                        leftPriceFront.setVisibility(View.GONE);
                        leftPriceBack.setVisibility(View.GONE);
                    } else if ("front".equals(productItemBean.mStartPriceTextPosition)) {
                        leftPriceFront.setVisibility(View.VISIBLE);
                        leftPriceBack.setVisibility(View.GONE);
                        leftPriceFront.setText(productItemBean.mStartPriceText);
                    } else {
                        leftPriceFront.setVisibility(View.GONE);
                        leftPriceBack.setVisibility(View.VISIBLE);
                        leftPriceBack.setText(productItemBean.mStartPriceText);
                    }
                }

                EnergyLabelWidget.EnergyLabelBean energyLabelBean = productItemBean.mEnergyLabelBean;
                // The energy label shows only when the bean exists and reports itself valid.
                // Otherwise it is GONE and frees its space.
                if (energyLabelBean != null && energyLabelBean.isValid()) {
                    leftEnergyLabel.setVisibility(View.VISIBLE);
                    leftEnergyLabel.bindData(energyLabelBean, R.color.main_home_product_floor_item_description);
                } else {
                    leftEnergyLabel.setVisibility(View.GONE);
                }
            } else {
                // A missing left product leaves the cell INVISIBLE, which keeps its width, so the
                // right cell does not shift into the left slot.
                leftContent.setVisibility(View.INVISIBLE);
            }

            // The right cell repeats the left cell's logic with its own views, its own bean and
            // mPosRight.
            HomeBean.ProductItemBean rightItemBean = data.mRightProductItemBean;
            if (rightItemBean != null) {
                rightContent.setVisibility(View.VISIBLE);
                CornerUtil.INSTANCE.applyCornerToView(context, rightContent, R.dimen.qb_px_9);
                ClickEffectUtils.clearClickEffect(rightContent);

                new ImageDescHolder(rightItemBean.mImageUrl, context, "Grid2ViewItemHolder");
                GlideUtils.with(context).load(rightItemBean.mImageUrl)
                        .placeholder(R.drawable.main_home_image_with_stroke_loading_corner)
                        .error(R.drawable.main_home_image_with_stroke_loading_corner)
                        .into(rightImage);

                rightContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(Grid2ViewItemHolder.this, data, rightItemBean, data.mPosRight);
                    }
                });


                if (TextUtils.isEmpty(rightItemBean.mShortName)) {
                    rightName.setVisibility(View.INVISIBLE);
                } else {
                    rightName.setVisibility(View.VISIBLE);
                    rightName.setText(rightItemBean.mShortName);
                }

                if (TextUtils.isEmpty(rightItemBean.mSellerPoint)) {
                    rightDescription.setVisibility(View.INVISIBLE);
                } else {
                    rightDescription.setVisibility(View.VISIBLE);
                    rightDescription.setText(rightItemBean.mSellerPoint);
                }

                if (TextUtils.isEmpty(rightItemBean.mPrice)) {
                    rightPriceFront.setVisibility(View.GONE);
                    rightPriceBack.setVisibility(View.GONE);
                    rightPrice.setVisibility(View.GONE);
                } else {
                    rightPrice.setVisibility(View.VISIBLE);
                    rightPrice.setText(rightItemBean.mPrice);
                    if (TextUtils.isEmpty(rightItemBean.mStartPriceText) || TextUtils.isEmpty(rightItemBean.mStartPriceTextPosition)) {
                        rightPriceFront.setVisibility(View.GONE);
                        rightPriceBack.setVisibility(View.GONE);
                    } else if ("front".equals(rightItemBean.mStartPriceTextPosition)) {
                        rightPriceFront.setVisibility(View.VISIBLE);
                        rightPriceBack.setVisibility(View.GONE);
                        rightPriceFront.setText(rightItemBean.mStartPriceText);
                    } else {
                        rightPriceFront.setVisibility(View.GONE);
                        rightPriceBack.setVisibility(View.VISIBLE);
                        rightPriceBack.setText(rightItemBean.mStartPriceText);
                    }
                }

                EnergyLabelWidget.EnergyLabelBean energyLabelBean = rightItemBean.mEnergyLabelBean;
                if (energyLabelBean != null && energyLabelBean.isValid()) {
                    rightEnergyLabel.setVisibility(View.VISIBLE);
                    rightEnergyLabel.bindData(energyLabelBean, R.color.main_home_product_floor_item_description);
                } else {
                    rightEnergyLabel.setVisibility(View.GONE);
                }
            } else {
                // As on the left, INVISIBLE keeps the empty right slot's space so a lone left
                // product stays half-width.
                rightContent.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Does nothing when the product has no detail link. Otherwise it opens the link tagged
         * with the floor type and the product's short name. It then reports the SKU id as a
         * string, and sends reportExposure with the constant 2, the click position, the SKU id and
         * the name.
         */
        private void onItemClick(HomeProductsFloorGrid2Bean.HomeProductGrid2Bean floorBean, HomeBean.ProductItemBean productItem, int position) {
            if (TextUtils.isEmpty(productItem.mDetailLinkUrl)) {
                return;
            }

            HomeEntryUtils.openWithSource(context, floorBean.mFloorType, productItem.mDetailLinkUrl, productItem.mShortName);
            DataReporter.report(productItem.mSkuId + "");
            HomeProductsReport.reportExposure(floorBean.mFloorType, 2, position, productItem.mSkuId, productItem.mShortName);
        }
    }
}
