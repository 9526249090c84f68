/*
 * Binds one spare-part box bean into a row of two cards, left and right, each with a picture, a
 * name, a price and a second, struck-through price. onCreateViewHolder inflates the row, and
 * onBindViewHolder hands the bean to the holder. The holder's onBind styles both cards, loads both
 * pictures and sets tap handlers that open and report the chosen side, then fills in the texts.
 * Each side's price lines also depend on the other side's values, so a value missing on one side
 * still keeps its space when the other side shows one.
 */
package com.vivo.website.unit.home.sparepart;

import android.content.Context;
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
import com.vivo.website.unit.home.HomeBean.SparePartBean.SparePartItemBean;

import analytics.ReportUtils;
import analytics.UrlBuilder;

import imageloader.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewSparePartBoxItemViewBinder extends ItemViewBinder<SparePartItemBean, HomeItemViewSparePartBoxItemViewBinder.SparePartViewItemHolder> {

    @Override
    @NonNull
    protected SparePartViewItemHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.main_list_item_home_spare_part_box_item,
                parent, false);
        return new SparePartViewItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SparePartViewItemHolder holder, @NonNull SparePartItemBean sparePartItem) {
        holder.bind(sparePartItem);
    }

    /**
     * Left and right fields mirror each other, so onBind can fill both cards with the same steps,
     * each reading its own side of the bean.
     */
    public static class SparePartViewItemHolder extends BaseViewBinder<SparePartItemBean> {
        private Context context;
        private ImageView leftImage;
        private TextView leftName;
        private TextView leftPrice;
        private TextView leftScribePrice;
        private View leftPartContent;
        private ImageView rightImage;
        private VivoTextView rightName;
        private VivoTextView rightPrice;
        private VivoTextView rightScribePrice;
        private View rightPartContent;

        public SparePartViewItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();
            leftImage = itemView.findViewById(R.id.img_left);
            leftName = itemView.findViewById(R.id.left_spare_name);
            leftPrice = itemView.findViewById(R.id.left_spare_price);
            leftScribePrice = itemView.findViewById(R.id.left_spare_scribe_price);
            leftPartContent = itemView.findViewById(R.id.left_spare_part_content);

            rightName = itemView.findViewById(R.id.right_spare_name);
            rightPrice = itemView.findViewById(R.id.right_spare_price);
            rightScribePrice = itemView.findViewById(R.id.right_spare_scribe_price);
            rightImage = itemView.findViewById(R.id.img_right);
            rightPartContent = itemView.findViewById(R.id.right_spare_part_content);
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
            // so any flags already on that paint are dropped. This is done in initView, not on
            // each bind.
            rightScribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            leftScribePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }

        @Override
        protected void onBind(SparePartItemBean item) {
            // A null bean returns before anything changes, so the row keeps whatever the previous
            // bind showed.
            if(item == null) return;
            // Both cards get a white background rounded by the qb_px_12 dimension, requested
            // through getRoundBackground again on every bind.
            RoundBackgroundDrawable leftBackgroundDrawable = BackgroundDrawableUtils.instance
                    .getRoundBackground(context, R.dimen.qb_px_12,
                            R.color.white);
            leftPartContent.setBackground(leftBackgroundDrawable);

            RoundBackgroundDrawable rightBackgroundDrawable = BackgroundDrawableUtils.instance
                    .getRoundBackground(context, R.dimen.qb_px_12,
                            R.color.white);
            rightPartContent.setBackground(rightBackgroundDrawable);

            // With no right-side data the right card becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout. Its picture, listener and texts are still set below.
            if (item.mIsRightEmptyData) {
                rightPartContent.setVisibility(View.INVISIBLE);
            } else {
                rightPartContent.setVisibility(View.VISIBLE);
            }

            // The helper is built from the left picture URL, the same one the loader loads, and
            // supplies the options and the target for leftImage.
            ImageRequestHelper helper = new ImageRequestHelper(item.mLeftSparePartPicUrl, context,
                    HomeItemViewSparePartBoxItemViewBinder.class.getSimpleName());
            ImageLoader.with(context)
                    .load(item.mLeftSparePartPicUrl)
                    .placeholder(R.drawable.main_home_best_seller_default)//设置占位图
                    //加载失败显示的drawable
                    .error(R.drawable.main_home_best_seller_default)
                    .options(helper.requestOptions())
                    .into(helper.target(leftImage));

            ViewHelper.setClickFeedback(leftPartContent);
            ViewHelper.setClickFeedback(rightPartContent);
            // Each bind sets a fresh listener that captures this bean. A blank link makes the tap
            // do nothing. Otherwise the link, the title and the fixed homepage and accessories
            // values go to UrlBuilder.build, the result is opened, and the title and mPosLeft are
            // reported.
            leftPartContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.mLeftSparePartLinkUrl)) {
                        String url = UrlBuilder.build(item.mLeftSparePartLinkUrl, item.mLeftSparePartTitle,
                                "homepage", "accessories");
                        JumpUtils.jump(context, url);
                        HashMap<String, String> hashmap = new HashMap<>();
                        hashmap.put("title", item.mLeftSparePartTitle);
                        hashmap.put("position", String.valueOf(item.mPosLeft));
                        ReportUtils.report("005|017|01|009", ReportUtils.PAGE_ID, hashmap);
                    }
                }
            });

            // helper is reassigned for the right picture. The left request above has already taken
            // its options and target from the first instance.
            helper = new ImageRequestHelper(item.mRightSparePartPicUrl, context,
                    HomeItemViewSparePartBoxItemViewBinder.class.getSimpleName());
            ImageLoader.with(context)
                    .load(item.mRightSparePartPicUrl)
                    .placeholder(R.drawable.main_home_best_seller_default)//设置占位图
                    //加载失败显示的drawable
                    .error(R.drawable.main_home_best_seller_default)
                    .options(helper.requestOptions())
                    .into(helper.target(rightImage));

            // Follows the same flow as the left card, reading the right link, title and mPosRight.
            // Both sides report under the same event string and differ only in title and position.
            rightPartContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.mRightSparePartLinkUrl)) {
                        String url = UrlBuilder.build(item.mRightSparePartLinkUrl, item.mRightSparePartTitle,
                                "homepage", "accessories");
                        JumpUtils.jump(context, url);
                        HashMap<String, String> hashmap = new HashMap<>();
                        hashmap.put("title", item.mRightSparePartTitle);
                        hashmap.put("position", String.valueOf(item.mPosRight));
                        ReportUtils.report("005|017|01|009", ReportUtils.PAGE_ID, hashmap);
                    }
                }
            });

            leftName.setText(item.mLeftSparePartTitle);
            rightName.setText(item.mRightSparePartTitle);

            // The four price blocks share one rule. A side shows its own value when it has one.
            // When it does not, it becomes INVISIBLE if the other side has the matching value, so
            // both cards reserve that line, and GONE only when neither side has it. Example: left
            // struck price empty and right one set gives left INVISIBLE and right VISIBLE; both
            // empty gives both GONE.
            if (!TextUtils.isEmpty(item.mLeftScribePrice)) {
                leftScribePrice.setVisibility(View.VISIBLE);
                leftScribePrice.setText(item.mLeftScribePrice);
            } else {
                if (!TextUtils.isEmpty(item.mRightScribePrice)) {
                    leftScribePrice.setVisibility(View.INVISIBLE);
                } else {
                    leftScribePrice.setVisibility(View.GONE);
                }

            }
            // The left price follows the same rule, looking at mRightPrice for the other side.
            if (!TextUtils.isEmpty(item.mLeftPrice)) {
                leftPrice.setVisibility(View.VISIBLE);
                leftPrice.setText(item.mLeftPrice);
            } else {
                if (!TextUtils.isEmpty(item.mRightPrice)) {
                    leftPrice.setVisibility(View.INVISIBLE);
                } else {
                    leftPrice.setVisibility(View.GONE);
                }
            }
            // The right struck price mirrors the left rule and looks at mLeftScribePrice when its
            // own value is empty.
            if (!TextUtils.isEmpty(item.mRightScribePrice)) {
                rightScribePrice.setVisibility(View.VISIBLE);
                rightScribePrice.setText(item.mRightScribePrice);
            } else {
                if (!TextUtils.isEmpty(item.mLeftScribePrice)) {
                    rightScribePrice.setVisibility(View.INVISIBLE);
                } else {
                    rightScribePrice.setVisibility(View.GONE);
                }
            }

            // Example: mRightPrice empty and mLeftPrice set leaves the right price INVISIBLE, so
            // the right card still reserves the line the left card fills.
            if (!TextUtils.isEmpty(item.mRightPrice)) {
                rightPrice.setVisibility(View.VISIBLE);
                rightPrice.setText(item.mRightPrice);
            } else {
                if (!TextUtils.isEmpty(item.mLeftPrice)) {
                    rightPrice.setVisibility(View.INVISIBLE);
                } else {
                    rightPrice.setVisibility(View.GONE);
                }
            }
        }
    }
}
