/*
 * Binds the home press section: a headline card with a rounded image, title and time, a "see more"
 * link, and a vertical nested list of further press items shown by HomeItemViewPressItemAdapter.
 * onCreateViewHolder inflates the layout, and the holder's initViews looks up the views and wires
 * the nested list with its layout manager and adapter. bindData then rebuilds the card
 * backgrounds, loads the image, sets the texts, attaches click handlers bound to the current bean
 * and hands the nested items to the adapter. reportExposure is a separate public entry that sends
 * one exposure event per press item the adapter holds, and it returns early until initViews has
 * run.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torviria.core.utils.RoundBackgroundDrawable;
import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.BackgroundDrawableUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.press.HomeItemViewPressItemAdapter;

import image.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;

import transform.RoundedCornerTransform;

public class HomeItemViewPressViewBinder extends ItemViewBinder<HomeBean.PressBean, HomeItemViewPressViewBinder.PressViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull PressViewHolder pressViewHolder, @NonNull HomeBean.PressBean data) {
        // The holder does the work; the binder only forwards the bean.
        pressViewHolder.bind(data);
    }

    @NonNull
    @Override
    protected PressViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; parent is
        // passed so the layout params from the XML are applied.
        View root = inflater.inflate(R.layout.main_list_item_home_press, parent, false);
        return new PressViewHolder(root);
    }

    protected static class PressViewHolder extends BaseViewBinder<HomeBean.PressBean> {

        /**
         * Passed to ImageRequestHelper as the tag for each image request this holder starts.
         */
        private final String tag = "PressViewHolder";
        private TextView titleView;
        private Context context;
        private View contentWrapper;
        // 官网图文的图部分
        private ImageView pressImage;
        private View contentView;
        // 官网图文的描述文字
        private TextView contentText;
        // 官网图文的时间
        private TextView timeText;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomeItemViewPressItemAdapter adapter;
        private LinearLayout seeMoreWrapper;

        public PressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View view) {
            this.context = view.getContext();
            titleView = view.findViewById(R.id.home_press_title);
            // setAccessibilityHeading exists only from API 28 (P), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            contentWrapper = view.findViewById(R.id.rl_content);
            pressImage = view.findViewById(R.id.iv);
            contentText = view.findViewById(R.id.tv_content);
            timeText = view.findViewById(R.id.tv_time);
            // Lets the ImageView resize its bounds to keep the loaded picture's aspect ratio.
            pressImage.setAdjustViewBounds(true);
            contentView = view.findViewById(R.id.iv_content);
            seeMoreWrapper = view.findViewById(R.id.main_see_more_wrapper);
            TextView seeMore = view.findViewById(R.id.main_see_more);
            recyclerView = view.findViewById(R.id.press_vertical_recyclerview);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter is given the RecyclerView it will populate, and it is set on that view
            // two lines below.
            adapter = new HomeItemViewPressItemAdapter(recyclerView);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setAdapter(adapter);

            // Makes the whole wrapper read as one button to accessibility services, labelled with
            // the see-more text.
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, seeMore.getText());
        }

        // 上报所有条目的曝光
        public void reportExposure() {
            // Any of these is null until initViews has run, so calls made before then report
            // nothing.
            if (recyclerView == null || layoutManager == null || adapter == null) {
                return;
            }
            // Iterates over what the adapter holds, not over what is visible, so every item is
            // reported on each call, even items off screen.
            for (int i = 0; i < adapter.getPressItemCount(); i++) {
                BaseItemBean pressItem = adapter.getPressItem(i);
                // Beans of other types in the adapter are skipped without an event.
                if (pressItem instanceof HomeBean.PressBean.PressItemBean) {
                    HashMap<String, String> extras = new HashMap<String, String>();
                    extras.put("title", ((HomeBean.PressBean.PressItemBean) pressItem).mPressTitle);
                    extras.put("position", String.valueOf(((HomeBean.PressBean.PressItemBean) pressItem).mPos));
                    ReportUtils.trackEvent("005|008|02|009",
                            ReportUtils.EXPOSURE, extras);
                }
            }
        }

        @Override
        protected void bindData(HomeBean.PressBean data) {
            // A null bean leaves whatever the previous bind put on screen.
            if (data == null) {
                return;
            }

            BackgroundDrawableUtils backgroundDrawableUtils = BackgroundDrawableUtils.INSTANCE;
            // Both drawables are built fresh on every bind from the same radius dimen and white
            // colour.
            RoundBackgroundDrawable contentWrapperBackground = backgroundDrawableUtils.createRoundBackground(context,
                    R.dimen.qb_px_12, R.color.white);
            contentWrapper.setBackground(contentWrapperBackground);
            RoundBackgroundDrawable contentBottomBackgroundDrawable = backgroundDrawableUtils.createRoundBackground(context,
                    R.dimen.qb_px_12, R.color.white);


            // The second drawable is reshaped by applyCorners with the flags true, true, false,
            // false before it goes to contentView, so contentView does not get the wrapper's fully
            // built rounding.
            contentBottomBackgroundDrawable = backgroundDrawableUtils.applyCorners(context, contentBottomBackgroundDrawable,
                    R.dimen.qb_px_12,true, true, false, false);
            contentView.setBackground(contentBottomBackgroundDrawable);
            // The helper is created per bind from the current URL; its listener and target are
            // plugged into the load below.
            final ImageRequestHelper imgRequest = new ImageRequestHelper(data.mPressPicUrl, context, tag);
            // The same qb_px_12 dimen sets the image's corner radius, keeping it in line with the
            // backgrounds. The grey drawable is used both while loading and on failure.
            ImageLoader.with(context)
                    .load(data.mPressPicUrl)
                    .transform(new RoundedCornerTransform(context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .placeholder(R.drawable.ui_common_image_bg_for_gary)
                    .error(R.drawable.ui_common_image_bg_for_gary)
                    .listener(imgRequest.createListener())
                    .into(imgRequest.createTarget(pressImage));
            // A null title shows an empty string; otherwise the text goes through
            // StringUtils.formatText first.
            contentText.setText(data.mPressTitle == null ? "" : StringUtils.formatText(data.mPressTitle));
            timeText.setText(data.mPressTime == null ? "" : data.mPressTime);
            ViewHelper.applyClickEffect(contentView);
            // The listener captures this bind's bean, so a rebind replaces it and the click always
            // acts on the latest data.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty link the click does nothing: no jump and no click report.
                    if (!StringUtils.isEmpty(data.mPressLinkUrl)) {
                        JumpUtils.jump(context, data.mPressLinkUrl);
                        // 点击单个条目时上报
                        HashMap<String, String> extras = new HashMap<String, String>();
                        extras.put("title", data.mPressTitle);
                        extras.put("position", String.valueOf(data.mPos));
                        ReportUtils.trackEvent("005|008|01|009",
                                ReportUtils.CLICK, extras);
                    }
                }
            });
            ViewHelper.applyClickEffect(seeMoreWrapper);
            seeMoreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same rule holds for the see-more link: no URL means no jump and no
                    // event.
                    if (!StringUtils.isEmpty(data.mPressHomeLinkUrl)) {
                        JumpUtils.jump(context, data.mPressHomeLinkUrl);
                        // 点击更多时上报
                        HashMap<String, String> extras = new HashMap<>();
                        ReportUtils.trackEvent("005|009|01|009",
                                ReportUtils.CLICK, extras);
                    }
                }
            });
            // Nested items are replaced last, after the headline card is fully set up.
            adapter.updateItems(data.mPressItemBeans);
        }
    }
}
