/*
 * Binds one spare-part list bean into a single card with a picture, a name, a price and a
 * struck-through price, plus a separate blank view. onCreateViewHolder inflates the card layout,
 * and onBindViewHolder hands the bean to the holder. The holder's initView keeps the views in
 * fields, and its onBind restyles the card, loads the picture, sets the tap handler and then sets
 * visibility from the bean's flags. These flags decide whether a part is removed entirely or kept
 * as empty space.
 */
package com.vivo.website.unit.home.sparepart;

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
import com.vivo.website.unit.home.HomeBean.SparePartListBean.SparePartItemBean;

import analytics.ReportUtils;
import analytics.UrlBuilder;

import imageloader.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewSparePartItemViewBinder extends ItemViewBinder<SparePartItemBean, HomeItemViewSparePartItemViewBinder.SparePartItemHolder> {

    @Override
    @NonNull
    protected SparePartItemHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.main_list_item_home_spare_part_item,
                parent, false);
        return new SparePartItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SparePartItemHolder holder, @NonNull SparePartItemBean sparePartItem) {
        holder.bind(sparePartItem);
    }

    public static class SparePartItemHolder extends BaseViewBinder<SparePartItemBean> {
        private Context context;
        private ImageView image;
        private VivoTextView name;
        private VivoTextView scribePrice;
        private VivoTextView price;
        private View content;
        private View blank;

        public SparePartItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();
            image = itemView.findViewById(R.id.list_spare_part_img);
            name = itemView.findViewById(R.id.list_spare_part_name);
            price = itemView.findViewById(R.id.list_spare_part_price);
            scribePrice = itemView.findViewById(R.id.list_spare_part_scribe_price);
            // setFlags overwrites the paint's flags with strike-through plus anti-aliasing, so any
            // earlier flags on that paint are lost.
            scribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            content = itemView.findViewById(R.id.list_spare_part_content);
            blank  = itemView.findViewById(R.id.spare_part_blank);
        }

        @Override
        protected void onBind(SparePartItemBean item) {
            // A null bean returns before anything changes, so the card keeps the previous bind's
            // content.
            if(item == null) return;
            RoundBackgroundDrawable backgroundDrawable = BackgroundDrawableUtils.instance
                    .getRoundBackground(context, R.dimen.qb_px_12,
                            R.color.white);
            content.setBackground(backgroundDrawable);

            // The helper uses the same picture URL that the loader loads. Its tag is a fixed
            // string, where the other binders use their class name.
            ImageRequestHelper helper = new ImageRequestHelper(item.mSparePartPicUrl, context,
                    "SparePartItemHolder");

            ImageLoader.with(context)
                    .load(item.mSparePartPicUrl)
                    .placeholder(R.drawable.main_home_best_seller_default)//设置占位图
                    //加载失败显示的drawable
                    .error(R.drawable.main_home_best_seller_default)
                    .options(helper.requestOptions())
                    .into(helper.target(image));
            ViewHelper.setClickFeedback(content);
            // A fresh listener on each bind captures this bean, so a recycled card reports the
            // right item. With a non-blank link, a tap opens the URL built from the link, the
            // title and the fixed homepage and bestsellers values, then reports the title and
            // mPosition. With a blank link, the tap does nothing.
            content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.mSparePartLinkUrl)) {
                        String url = UrlBuilder.build(item.mSparePartLinkUrl, item.mSparePartTitle,
                                "homepage", "bestsellers");
                        JumpUtils.jump(context, url);
                        HashMap<String, String> hashmap = new HashMap<>();
                        hashmap.put("title", item.mSparePartTitle);
                        hashmap.put("position", String.valueOf(item.mPosition));
                        ReportUtils.report("005|017|01|009", ReportUtils.PAGE_ID, hashmap);
                    }
                }
            });

            // An empty-data bean hides the whole card with GONE and leaves the name text as it
            // was. The else branch makes the card visible again, because a recycled holder may
            // still be GONE from an earlier empty bean, and then sets the title.
            if (item.mIsEmptyData) {
                LogUtils.d("SparePartItemHolder", "sparePartLaneBean.mIsEmptyData");
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                name.setText(item.mSparePartTitle);
            }

            // The blank view is toggled from mIsShowBlank on its own, separately from the card, so
            // it can show even while the card is GONE.
            if(item.mIsShowBlank){
                blank.setVisibility(View.VISIBLE);
            } else {
                blank.setVisibility(View.GONE);
            }

            // mIsEmptyAllPrice decides between removing the price line and keeping it. Flag false
            // with an empty price gives INVISIBLE, so the line's space remains. Flag false with a
            // price set gives VISIBLE with the text. Flag true gives GONE, whatever the price
            // holds.
            if (!item.mIsEmptyAllPrice) {
                if (!TextUtils.isEmpty(item.mSparePartPrice)) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(item.mSparePartPrice);
                } else {
                    price.setVisibility(View.INVISIBLE);
                }
            } else {
                price.setVisibility(View.GONE);
            }
            // The struck-through price follows the same three cases, using mIsEmptyAllScribePrice
            // and mSparePartScribePrice.
            if (!item.mIsEmptyAllScribePrice) {
                if (!TextUtils.isEmpty(item.mSparePartScribePrice)) {
                    scribePrice.setVisibility(View.VISIBLE);
                    scribePrice.setText(item.mSparePartScribePrice);
                } else {
                    scribePrice.setVisibility(View.INVISIBLE);
                }
            } else {
                scribePrice.setVisibility(View.GONE);
            }
        }
    }

}
