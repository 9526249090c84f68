/*
 * Turns tips entries into home-list rows with a rounded white background, an optional scene label,
 * an image loaded through a request helper, and a title and a content text each capped at two
 * lines. The text block's height comes from title and content heights already stored in the bean.
 * A click opens the tip from its type, id, title and category, then reports the title and
 * position.
 */
package com.vivo.website.unit.home.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.core.utils.RoundBackgroundDrawable;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.general.ui.widget.BackgroundDrawableUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import g8.ReportUtils;

import i3.ImageLoader;

import java.util.HashMap;

import lb.JumpHelper;
import lb.RoundedCornerTransform;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewTipsItemViewBinder
        extends ItemViewBinder<HomeBean.TipsListBean.TipsBean, HomeItemViewTipsItemViewBinder.TipsItemViewHolder> {

    @Override
    protected void onBindViewHolder(
            @NonNull HomeItemViewTipsItemViewBinder.TipsItemViewHolder holder,
            @NonNull HomeBean.TipsListBean.TipsBean tipsbean) {
        holder.bind(tipsbean);
    }

    @NonNull
    @Override
    protected HomeItemViewTipsItemViewBinder.TipsItemViewHolder onCreateViewHolder(
            @NonNull LayoutInflater decor, @NonNull ViewGroup parent) {
        // The passed inflater is used with attachToRoot false, since the RecyclerView adds the row
        // itself.
        final View rootView =
                decor.inflate(R.layout.main_list_item_home_tips_list, parent, false);

        return new HomeItemViewTipsItemViewBinder.TipsItemViewHolder(rootView);
    }

    public static class TipsItemViewHolder
            extends BaseViewBinder<HomeBean.TipsListBean.TipsBean> {

        private Context context;
        private View itemLayout;
        private ImageView imageView;
        private TextView titleView;
        private TextView timeContentView;
        private View blankView;
        private TextView kindView;
        private View textContentView;

        public TipsItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindViews(View view) {
            context = view.getContext();
            itemLayout = view.findViewById(R.id.tips_item_layout);
            imageView = (ImageView) view.findViewById(R.id.tips_item_img);
            titleView = (TextView) view.findViewById(R.id.tips_item_title);
            timeContentView = (TextView) view.findViewById(R.id.tips_item_time_content);
            blankView = view.findViewById(R.id.tips_item_blank);
            kindView = (TextView) view.findViewById(R.id.tips_item_kind);
            textContentView = view.findViewById(R.id.tips_text_content);
        }

        @Override
        protected void bindData(final HomeBean.TipsListBean.TipsBean bean) {
            // A null bean returns early, so the recycled view keeps its previous content.
            if (bean == null) {
                return;
            }

            // A new rounded background is built on each bind.
            RoundBackgroundDrawable background1 = BackgroundDrawableUtils.INSTANCE.createRoundBackground(context, R.dimen.qb_px_12, R.color.white);
            itemLayout.setBackground(background1);

            if (bean.mIsShowBlankView) {
                blankView.setVisibility(View.VISIBLE);
            } else {
                blankView.setVisibility(View.GONE);
            }

            // img
            final ImageRequestHelper imageRequestHelper = new ImageRequestHelper(
                    bean.mTipsPicUrl, context, "HomeItemViewTipsItemViewBinder");
            ImageLoader.with(context).load(bean.mTipsPicUrl)
                    .transform(new RoundedCornerTransform(context.getResources()
                            .getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .placeholder(com.vivo.website.module.main.R.drawable.ui_common_image_bg_with_top_corner)
                    .error(com.vivo.website.module.main.R.drawable.ui_common_image_bg_with_top_corner)
                    .listener(imageRequestHelper.createListener())
                    .into(imageRequestHelper.createTarget(imageView));
            // kind
            if (!TextUtils.isEmpty(bean.mTipsSceneName)) {
                kindView.setVisibility(View.VISIBLE);
                kindView.setText(bean.mTipsSceneName);
            } else {
                // Hiding the label when the name is empty keeps a recycled row from showing the
                // previous item's scene.
                kindView.setVisibility(View.GONE);
            }

            // Height is the stored title height plus the content height plus a small spacing
            // dimension, e.g. 40 + 60 + that spacing.
            ViewGroup.LayoutParams layoutParams = textContentView.getLayoutParams();
            layoutParams.height = bean.mTitleHeight + bean.mContentHeight +
                    context.getResources().getDimensionPixelOffset(R.dimen.qb_px_4);

            // Line limits and ellipsizing are applied on every bind, so a recycled row keeps the
            // same two-line cap.
            this.titleView.setMaxLines(2);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView.setText(bean.mTipsTitle);

            timeContentView.setMaxLines(2);
            timeContentView.setEllipsize(TextUtils.TruncateAt.END);
            timeContentView.setText(bean.mTipsContent);

            ViewHelper.addPressEffect(itemLayout);
            // 跳转
            itemLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpHelper.openTips(context,
                                    bean.mTipsType,
                                    bean.mTipsId,
                                    bean.mTipsTitle,
                                    bean.mCategoryId);
                            HashMap<String, String> reportMap = new HashMap<>();
                            reportMap.put("title", bean.mTipsTitle);
                            reportMap.put("position", String.valueOf(bean.mPos));
                            ReportUtils.reportEvent("005|019|01|009",
                                    ReportUtils.CLICK_NORMAL_EVENT, reportMap);
                        }
                    }
            );
        }
    }
}
