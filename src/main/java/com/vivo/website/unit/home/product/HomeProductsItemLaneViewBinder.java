/*
 * Binds one product tile of a horizontal product lane on the home page. The binder inflates a
 * single tile layout, and the nested holder fills in the name, price, corner label, image and
 * energy label from the tile bean. The bean also carries lane-wide hints: the title line count,
 * whether price or label rows are needed, and whether no tile has an energy label. The holder uses
 * these hints so that tiles lacking some content still line up with their neighbours. Clicking a
 * tile opens its detail link and sends two reports.
 */
package com.vivo.website.unit.home.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import report.HomeEntryUtils;
import report.HomeProductsReport;

import me.drakeet.multitype.ItemViewBinder;

import device.intelligence.DataReporter;

public class HomeProductsItemLaneViewBinder extends
        ItemViewBinder<HomeProductsFloorLaneBean.HomeProductLaneBean, HomeProductsItemLaneViewBinder.ProductLaneViewItemHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ProductLaneViewItemHolder holder, @NonNull HomeProductsFloorLaneBean.HomeProductLaneBean floorBean) {
        holder.bind(floorBean);
    }

    @NonNull
    @Override
    protected ProductLaneViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.main_list_item_home_products_lane_item, parent, false);
        return new ProductLaneViewItemHolder(itemView);
    }

    protected static class ProductLaneViewItemHolder extends BaseViewBinder<HomeProductsFloorLaneBean.HomeProductLaneBean> {
        /**
         * Taken from the root view in onInitView. The click listener reaches it through the static
         * getContext helper.
         */
        private Context mContext;

        private ImageView mImage;
        private ImageView mLabelImage;
        private VivoTextView mName;
        private VivoTextView mPrice;
        private VivoTextView mNameSpace;

        private View mRootView;
        private ViewGroup mPriceLayout;

        private EnergyLabelWidget mEnergyLabel;

        public ProductLaneViewItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View rootView) {
            mContext = rootView.getContext();
            mImage = rootView.findViewById(R.id.img);
            mName = rootView.findViewById(R.id.name);
            mNameSpace = rootView.findViewById(R.id.name_space);
            mPrice = rootView.findViewById(R.id.price);
            mLabelImage = rootView.findViewById(R.id.label);
            mPriceLayout = rootView.findViewById(R.id.price_layout);
            mEnergyLabel = rootView.findViewById(R.id.products_lane_energy_label);
            mRootView = rootView;
        }

        @Override
        protected void onBind(HomeProductsFloorLaneBean.HomeProductLaneBean data) {
            if (data == null) {
                return;
            }

            // The spacer view reserves mTitleLineCount lines, falling back to 1 when that count is
            // zero or negative. For example, a count of 2 makes a one-line title still take two
            // lines of height.
            mName.setText(data.mProductItemBean.mShortName);
            if (data.mTitleLineCount > 0) {
                mNameSpace.setMinLines(data.mTitleLineCount);
            } else {
                mNameSpace.setMinLines(1);
            }
            // The cast requires the price layout's parent to be a ConstraintLayout. When price or
            // label is needed, the price layout gets qb_px_10 on top and qb_px_8 below. Otherwise
            // it gets no top margin and qb_px_13 below.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPriceLayout.getLayoutParams();
            if (data.mNeedPrice || data.mNeedLabel) {
                if (layoutParams != null) {
                    layoutParams.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_10),
                            0, mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                    mPriceLayout.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.setMargins(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_13));
                    mPriceLayout.setLayoutParams(layoutParams);
                }
            }

            if (data.mNeedPrice) {
                mPrice.setVisibility(View.VISIBLE);
            } else {
                mPrice.setVisibility(View.GONE);
            }
            // The price text is always rewritten, with an empty string when there is no price.
            // This keeps a recycled tile from showing an older price once mNeedPrice makes it
            // visible.
            if (!TextUtils.isEmpty(data.mProductItemBean.mPrice)) {
                mPrice.setText(data.mProductItemBean.mPrice);
            } else {
                mPrice.setText("");
            }
            if (data.mNeedLabel) {
                mLabelImage.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext).load(data.mProductItemBean.mCornerPicUrl).into(mLabelImage);
                mLabelImage.setContentDescription(data.mProductItemBean.mCornerDescription);
            } else {
                mLabelImage.setVisibility(View.GONE);
                mLabelImage.setImageBitmap(null);
                mLabelImage.setContentDescription("");
            }
            GlideUtils.with(mContext).load(data.mProductItemBean.mImageUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner)
                    .error(R.drawable.main_home_image_loading_corner)
                    .into(mImage);

            ClickEffectUtils.clearClickEffect(mRootView);
            // The link is checked at click time, and a click on a tile without a link does
            // nothing. The exposure report passes the constant 3 and the tile's mPosition.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.mProductItemBean.mDetailLinkUrl)) {
                        HomeEntryUtils.openWithSource(getContext(ProductLaneViewItemHolder.this), data.mFloorType, data.mProductItemBean.mDetailLinkUrl, data.mProductItemBean.mShortName);
                        DataReporter.report(data.mProductItemBean.mSkuId + "");
                        HomeProductsReport.reportExposure(data.mFloorType, 3, data.mPosition,
                                data.mProductItemBean.mSkuId, data.mProductItemBean.mShortName);
                    }
                }
            });

            EnergyLabelWidget.EnergyLabelBean energyLabelBean = data.mProductItemBean.mEnergyLabelBean;
            // There are three cases. If no tile in the lane has a label, it is GONE. If the tile
            // has a valid label, it is shown. Otherwise it is bound to mOtherEnergyLabelBean but
            // kept INVISIBLE, so it is measured with that content and takes the same room as a
            // visible label.
            if (data.mAllNoEnergyLabel) {
                mEnergyLabel.setVisibility(View.GONE);
            } else if (energyLabelBean != null && energyLabelBean.isValid()) {
                mEnergyLabel.setVisibility(View.VISIBLE);
                mEnergyLabel.bindData(energyLabelBean, R.color.main_home_product_floor_item_description);
            } else {
                mEnergyLabel.setVisibility(View.INVISIBLE);
                mEnergyLabel.bindData(data.mOtherEnergyLabelBean, R.color.main_home_product_floor_item_description);
            }
        }

        static Context getContext(ProductLaneViewItemHolder holder) {
            return holder.mContext;
        }
    }
}
