/*
 * Draws one product card in the best-seller list from a BestSellerListBean.BestSellerItemBean.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder hands the item to holder.bind.
 * The holder's initView stores the view's Context and child views and strikes through the
 * crossed-out price. onBind then sets the background and image, collapses the card for empty
 * entries and toggles a blank spacer. It also sets price visibility from per-item values and
 * list-wide flags, and installs the click handler.
 */
package com.vivo.website.unit.home.bestseller;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torviria.core.utils.RoundBackgroundDrawable;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.general.ui.widget.BackgroundDrawableUtils;
import com.vivo.website.general.ui.widget.VivoTextView;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import report.ReportUtils;

import imageloader.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import sku.SkuTracker;

import report.UrlBuilder;

public class HomeItemViewBestSellersItemViewBinder extends ItemViewBinder<
        HomeBean.BestSellerListBean.BestSellerItemBean, HomeItemViewBestSellersItemViewBinder.BestSellersViewItemHolder> {

    @Override
    @NonNull
    protected BestSellersViewItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_best_seller_item, parent, false);
        return new BestSellersViewItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BestSellersViewItemHolder holder, @NonNull HomeBean.BestSellerListBean.BestSellerItemBean item) {
        holder.bind(item);
    }

    protected static class BestSellersViewItemHolder extends BaseViewBinder<HomeBean.BestSellerListBean.BestSellerItemBean> {

        private ImageView image;
        private VivoTextView name;
        private VivoTextView price;
        private VivoTextView scribePrice;
        private View content;
        /**
         * Taken from the item view in initView, and used for the background, image loading and the
         * jump on click.
         */
        private Context context;
        private View blankView;

        public BestSellersViewItemHolder(View view) {
            super(view);
        }


        @Override
        protected void initView(View view) {
            context = view.getContext();
            image = view.findViewById(R.id.lane_seller_img);
            name = view.findViewById(R.id.lane_seller_name);
            price = view.findViewById(R.id.lane_seller_price);
            scribePrice = view.findViewById(R.id.lane_seller_scribe_price);
            content = view.findViewById(R.id.lane_seller_content);
            blankView = view.findViewById(R.id.seller_item_blank);

            // Paint.setFlags replaces the whole flag set, so anti-alias is passed again together
            // with strike-through.
            scribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        protected void onBind(HomeBean.BestSellerListBean.BestSellerItemBean item) {
            // A null item stops before any view changes, leaving the last bound content in place.
            if (item == null) {
                return;
            }

            RoundBackgroundDrawable drawable = BackgroundDrawableUtils.INSTANCE.createRoundBackground(
                    context, R.dimen.qb_px_12, R.color.white);
            content.setBackground(drawable);

            // The image is requested before the empty-data check, with the default best-seller
            // drawable as both placeholder and error image.
            ImageRequestHelper imageRequestHelper = new ImageRequestHelper(item.mCommodityPicUrl, context, "BestSellersViewHolder");
            ImageLoader.with(context).load(item.mCommodityPicUrl).placeholder(R.drawable.main_home_best_seller_default)
                    .error(R.drawable.main_home_best_seller_default).apply(imageRequestHelper.getOptions()).into(imageRequestHelper.createListener(image));
            // An empty entry collapses the whole card with GONE, so it takes no space. Otherwise
            // the card, image and name are made visible and the name is filled in.
            if (item.mIsEmptyData) {
                LogUtils.d("BestSellersViewHolder", "bestSellerLaneBean.mIsEmptyData");
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                name.setText(item.mCommodityName);
            }

            // mIsShowBlank alone decides whether the extra blank view is shown.
            if (item.mIsShowBlank) {
                blankView.setVisibility(View.VISIBLE);
            } else {
                blankView.setVisibility(View.GONE);
            }

            // There are three outcomes. With mIsEmptyAllPrice false and a price present, the price
            // shows. With the flag false and no price, the view is INVISIBLE and keeps its space.
            // With the flag true, GONE removes the row. Example: two items priced "199" and ""
            // with the flag false give one shown price and one empty price slot.
            if (!item.mIsEmptyAllPrice) {
                if (!TextUtils.isEmpty(item.mPrice)) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(item.mPrice);
                } else {
                    price.setVisibility(View.INVISIBLE);
                }
            } else {
                price.setVisibility(View.GONE);
            }
            // The crossed-out price follows the same three cases, driven by
            // mIsEmptyAllScribePrice.
            if (!item.mIsEmptyAllScribePrice) {
                if (!TextUtils.isEmpty(item.mScribePrice)) {
                    scribePrice.setVisibility(View.VISIBLE);
                    scribePrice.setText(item.mScribePrice);
                } else {
                    scribePrice.setVisibility(View.INVISIBLE);
                }
            } else {
                scribePrice.setVisibility(View.GONE);
            }

            ViewHelper.applyClickEffect(content);
            // The listener is replaced on every bind, so the handler always reads the currently
            // bound item.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens for an empty link. Otherwise the URL is built with the name
                    // and the homepage/bestsellers pair, the page is opened, the SKU is tracked,
                    // and a report is sent with title, position and source.
                    if (!TextUtils.isEmpty(item.mCommodityLinkUrl)) {
                        String url = UrlBuilder.build(item.mCommodityLinkUrl, item.mCommodityName,
                                "homepage", "bestsellers");
                        JumpUtils.jump(context, url);

                        SkuTracker.track(item.mCommoditySkuid);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("title", item.mCommodityName);
                        params.put("position", String.valueOf(item.mPosition));
                        params.put("from", String.valueOf(item.mFrom));


                        ReportUtils.report("005|012|01|009", ReportUtils.REPORT_PAGE, params);
                    }
                }

            });


        }
    }
}
