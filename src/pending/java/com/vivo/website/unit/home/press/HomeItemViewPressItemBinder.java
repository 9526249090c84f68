/*
 * Turns one press item bean into a card row. onCreateViewHolder inflates the row layout without
 * attaching it to the parent, and onBindViewHolder hands each bean to the holder's bind. The
 * holder's initView looks up the child views and keeps them in fields, so onBind only updates
 * those views: it sets visibility, the picture, the title, the time and the tap handling.
 */
package com.vivo.website.unit.home.press;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean.PressBean.PressItemBean;
import com.vivo.website.widget.RoundCornerTransformation;

import analytics.ReportUtils;

import imageloader.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewPressItemBinder extends ItemViewBinder<PressItemBean, HomeItemViewPressItemBinder.PressItemHolder> {

    @Override
    @NonNull
    protected PressItemHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.main_list_item_home_press_item,
                parent, false);
        return new PressItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull PressItemHolder holder, @NonNull PressItemBean pressItem) {
        holder.bind(pressItem);
    }

    /**
     * Holds the child views found in initView, and the Context they came from, so that the same
     * row can show different beans over time.
     */
    public static class PressItemHolder extends BaseViewBinder<PressItemBean> {
        private Context context;
        private ImageView pressImage;
        private TextView pressTitle;
        private TextView pressTime;
        private View pressItemView;

        public PressItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();
            pressImage = itemView.findViewById(R.id.press_content_item_image);
            pressTitle = itemView.findViewById(R.id.press_content_item_title);
            pressTime = itemView.findViewById(R.id.press_content_item_time);
            pressItemView = itemView.findViewById(R.id.item_press);

        }

        @Override
        protected void onBind(PressItemBean bean) {
            // The helper is built from the same picture URL that the loader call below loads, and
            // it supplies that request's options and target view.
            ImageRequestHelper helper = new ImageRequestHelper(bean.mPressPicUrl, context,
                    HomeItemViewPressItemBinder.class.getSimpleName());
            // Visibility is set on every bind, and the else branch is needed: a recycled row may
            // still be GONE from an earlier bean whose mIsShowItem was false.
            if (bean.mIsShowItem) {
                pressItemView.setVisibility(View.VISIBLE);
            } else {
                pressItemView.setVisibility(View.GONE);
            }
            // Corners are rounded by the pixel size of the qb_px_9 dimension, and the same grey
            // drawable shows both while the picture loads and after it fails.
            ImageLoader.with(context)
                    .load(bean.mPressPicUrl)
                    .transform(new RoundCornerTransformation(context.getResources()
                            .getDimensionPixelOffset(R.dimen.qb_px_9)))
                    .placeholder(R.drawable.ui_common_image_bg_for_gary)
                    // 加载失败显示的drawable
                    .error(R.drawable.ui_common_image_bg_for_gary)
                    .options(helper.requestOptions())
                    .into(helper.target(pressImage));
            // An empty title or a null time is written as an empty string, so a recycled row never
            // keeps the previous bean's text.
            pressTitle.setText(StringUtils.isEmpty(bean.mPressTitle) ? "" : StringUtils.text(bean.mPressTitle));
            pressTime.setText(bean.mPressTime == null ? "" : bean.mPressTime);
            ViewHelper.setClickFeedback(pressItemView);
            // A new listener is set on every bind and captures this bean, so a recycled row opens
            // and reports the item it now shows. With no link URL a tap does nothing and sends no
            // report; with one, the jump comes first, then the title and mPos are reported.
            pressItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(bean.mPressLinkUrl)) {
                        JumpUtils.jump(context, bean.mPressLinkUrl);
                        HashMap<String, String> hashmap = new HashMap<>();
                        hashmap.put("title", bean.mPressTitle);
                        hashmap.put("position", String.valueOf(bean.mPos));
                        ReportUtils.report("005|008|01|009", ReportUtils.PAGE_ID, hashmap);
                    }
                }
            });
        }
    }

}
