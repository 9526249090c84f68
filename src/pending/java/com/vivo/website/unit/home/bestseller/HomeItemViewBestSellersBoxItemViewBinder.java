/*
 * Draws one best-seller row that holds two products side by side, left and right, from a single
 * BestSellerItemBean. onCreateViewHolder inflates the row layout and wraps it in the holder, and
 * onBindViewHolder hands the item to holder.bind. The holder's initView caches each child view and
 * strikes through both crossed-out price views. onBind then sets the backgrounds, images, names,
 * click handling and price visibility for each column. The price rules look at both columns
 * together, so the two columns stay aligned.
 */
package com.vivo.website.unit.home.bestseller;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.core.utils.RoundBackgroundDrawable;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.general.ui.widget.BackgroundDrawableUtils;
import com.vivo.website.general.ui.widget.VivoTextView;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import report.ReportUtils;

import imageloader.ImageLoader;

import logging.AppLogger;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import sku.SkuTracker;

import report.UrlBuilder;

public class HomeItemViewBestSellersBoxItemViewBinder extends ItemViewBinder<HomeBean.BestSellerBean.BestSellerItemBean,
        HomeItemViewBestSellersBoxItemViewBinder.BestSellersViewItemHolder> {

    @Override
    @NonNull
    protected BestSellersViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.main_list_item_home_best_sellers_box_item, parent, false);
        return new BestSellersViewItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BestSellersViewItemHolder holder, @NonNull HomeBean.BestSellerBean.BestSellerItemBean item) {
        holder.bind(item);
    }

    /**
     * Holder for both columns. The left and right fields mirror each other and are filled from the
     * item's mLeft* and mRight* fields.
     */
    public static class BestSellersViewItemHolder extends BaseViewBinder<HomeBean.BestSellerBean.BestSellerItemBean> {

        private ImageView leftImage;
        private TextView leftName;
        private TextView leftPrice;
        private TextView leftScribePrice;

        private ImageView rightImage;
        private VivoTextView rightName;
        private VivoTextView rightPrice;
        private VivoTextView rightScribePrice;

        /**
         * Container views for each column. They receive the background, the click effect and the
         * listener, and rightContent's visibility follows mIsRightEmptyData.
         */
        private View leftContent;
        private View rightContent;

        public BestSellersViewItemHolder(View view) {
            super(view);
        }


        @Override
        protected void initView(View view) {
            leftImage = view.findViewById(R.id.img_left);
            leftName = view.findViewById(R.id.left_seller_name);
            leftPrice = view.findViewById(R.id.left_seller_price);
            leftScribePrice = view.findViewById(R.id.left_seller_scribe_price);
            leftContent = view.findViewById(R.id.left_seller_content);
            rightImage = view.findViewById(R.id.img_right);
            rightName = view.findViewById(R.id.right_seller_name);
            rightPrice = view.findViewById(R.id.right_seller_price);
            rightScribePrice = view.findViewById(R.id.right_seller_scribe_price);
            rightContent = view.findViewById(R.id.right_seller_content);


            // Paint.setFlags replaces the whole flag set, so anti-alias is passed again together
            // with strike-through. This is done once here rather than on every bind, because the
            // same views are reused for each item.
            leftScribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rightScribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        protected void onBind(HomeBean.BestSellerBean.BestSellerItemBean item) {
            // A null item returns before any view is touched, so a reused holder keeps whatever it
            // showed last.
            if (item == null) {
                return;
            }

            // Each column gets its own rounded white background, using the qb_px_12 corner
            // dimension, and both are rebuilt on every bind.
            RoundBackgroundDrawable drawable = BackgroundDrawableUtils.INSTANCE.createRoundBackground(
                    mContext, R.dimen.qb_px_12, R.color.white);
            leftContent.setBackground(drawable);

            RoundBackgroundDrawable rightDrawable = BackgroundDrawableUtils.INSTANCE.createRoundBackground(
                    mContext, R.dimen.qb_px_12, R.color.white);
            rightContent.setBackground(rightDrawable);

            // INVISIBLE rather than GONE keeps the space of the empty right slot, so the left
            // column is laid out as if a right product were present.
            if (item.mIsRightEmptyData) {
                rightContent.setVisibility(View.INVISIBLE);
            } else {
                rightContent.setVisibility(View.VISIBLE);
            }

            // The helper built from the image URL supplies the request options and a listener that
            // puts the result into leftImage. The default best-seller drawable serves as both
            // placeholder and error image.
            ImageRequestHelper mLeftImageRequestHelper = new ImageRequestHelper(item.mLeftCommodityPicUrl, mContext, "BestSellersViewItemHolder");
            ImageLoader.with(mContext).load(item.mLeftCommodityPicUrl).placeholder(R.drawable.main_home_best_seller_default)
                    .error(R.drawable.main_home_best_seller_default).apply(mLeftImageRequestHelper.getOptions()).into(mLeftImageRequestHelper.createListener(leftImage));

            // Listeners are set again on every bind and replace the earlier ones, so a recycled
            // holder acts on the item it currently shows.
            ViewHelper.applyClickEffect(leftContent);
            ViewHelper.applyClickEffect(rightContent);
            leftContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with an empty link does nothing: no jump, no SKU tracking and no
                    // report. Otherwise the link is built with the product name and the fixed
                    // homepage/bestsellers pair, the page is opened, the SKU is tracked, and a
                    // report is sent with title, position and source.
                    if (!TextUtils.isEmpty(item.mLeftCommodityLinkUrl)) {
                        String url = UrlBuilder.build(item.mLeftCommodityLinkUrl, item.mLeftCommodityName,
                                "homepage", "bestsellers");
                        JumpUtils.jump(mContext, url);

                        SkuTracker.track(item.mLeftCommoditySkuid);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("title", item.mLeftCommodityName);
                        params.put("position", String.valueOf(item.mPosLeft));
                        params.put("from", String.valueOf(item.mLeftFrom));
                        ReportUtils.report("005|012|01|009", ReportUtils.REPORT_PAGE, params);
                    }
                }
            });

            // The right image loads the same way as the left one, into rightImage.
            ImageRequestHelper mRightImageRequestHelper = new ImageRequestHelper(item.mRightCommodityPicUrl, mContext, "BestSellersViewItemHolder");
            ImageLoader.with(mContext).load(item.mRightCommodityPicUrl).placeholder(R.drawable.main_home_best_seller_default)
                    .error(R.drawable.main_home_best_seller_default).apply(mRightImageRequestHelper.getOptions()).into(mRightImageRequestHelper.createListener(rightImage));
            rightContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the left click, using the right product's fields and
                    // mPosRight.
                    if (!TextUtils.isEmpty(item.mRightCommodityLinkUrl)) {
                        String url = UrlBuilder.build(item.mRightCommodityLinkUrl, item.mRightCommodityName,
                                "homepage", "bestsellers");
                        JumpUtils.jump(mContext, url);

                        SkuTracker.track(item.mRightCommoditySkuid);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("title", item.mRightCommodityName);
                        params.put("position", String.valueOf(item.mPosRight));
                        params.put("from", String.valueOf(item.mRightFrom));
                        ReportUtils.report("005|012|01|009", ReportUtils.REPORT_PAGE, params);
                    }
                }
            });

            leftName.setText(item.mLeftCommodityName);
            rightName.setText(item.mRightCommodityName);

            // A source value of 1 is logged as a fixed label, and any other value is logged as its
            // number. The name and SKU follow, joined with '*'.
            AppLogger.log("HomeItemViewBestSellersBoxItemViewBinder", "onBindViewHolder: " + (item.mLeftFrom == 1 ? "智能推荐" : item.mLeftFrom)
                    + "*" + item.mLeftCommodityName + "*"
                    + item.mLeftCommoditySkuid);

            AppLogger.log("HomeItemViewBestSellersBoxItemViewBinder", "onBindViewHolder: " + (item.mRightFrom == 1 ? "智能推荐" : item.mRightFrom)
                    + "*" + item.mRightCommodityName + "*" + item.mRightCommoditySkuid);

            // A missing price stays INVISIBLE while the other column shows one, so both columns keep the same height
            if (!TextUtils.isEmpty(item.mLeftScribePrice)) {
                leftScribePrice.setVisibility(View.VISIBLE);
                leftScribePrice.setText(item.mLeftScribePrice);
            } else if (!TextUtils.isEmpty(item.mRightScribePrice)) {
                leftScribePrice.setVisibility(View.INVISIBLE);
            } else {
                leftScribePrice.setVisibility(View.GONE);
            }

            // The left sale price follows the same three cases as the crossed-out price above:
            // shown when present, INVISIBLE when only the right column has one, GONE when neither
            // has one.
            if (!TextUtils.isEmpty(item.mLeftPrice)) {
                leftPrice.setVisibility(View.VISIBLE);
                leftPrice.setText(item.mLeftPrice);
            } else if (!TextUtils.isEmpty(item.mRightPrice)) {
                leftPrice.setVisibility(View.INVISIBLE);
            } else {
                leftPrice.setVisibility(View.GONE);
            }

            // The right column mirrors the left rules and checks the left values to decide the
            // INVISIBLE case.
            if (!TextUtils.isEmpty(item.mRightScribePrice)) {
                rightScribePrice.setVisibility(View.VISIBLE);
                rightScribePrice.setText(item.mRightScribePrice);
            } else if (!TextUtils.isEmpty(item.mLeftScribePrice)) {
                rightScribePrice.setVisibility(View.INVISIBLE);
            } else {
                rightScribePrice.setVisibility(View.GONE);
            }

            // Example: mLeftPrice "199" with an empty mRightPrice makes this view INVISIBLE while
            // the left shows 199. If both are empty, both price views become GONE and the row
            // collapses.
            if (!TextUtils.isEmpty(item.mRightPrice)) {
                rightPrice.setVisibility(View.VISIBLE);
                rightPrice.setText(item.mRightPrice);
            } else if (!TextUtils.isEmpty(item.mLeftPrice)) {
                rightPrice.setVisibility(View.INVISIBLE);
            } else {
                rightPrice.setVisibility(View.GONE);
            }
        }
    }
}
