/*
 * Shows two side-by-side rounded-corner images for a small new-arrival entry in a recycler list.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands each item to the holder's bind.
 * initView gives both images one width and height computed from half the screen width. onBind
 * loads both images and sets a click listener and accessibility text on each. Each image has its
 * own media URL, jump URL and description, but both share the item's title and type in their
 * reports. The left and right images report different positions.
 */
package com.vivo.website.unit.home.newarrival;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import imageloader.ImageLoader;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;
import report.UrlBuilder;

import transform.RoundedCornersTransform;

/**
 * 小图。
 */
public class SmallImgViewBinder
        extends ItemViewBinder<HomeBean.NewArrivalBean.SmallImgItem, SmallImgViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                          @NonNull HomeBean.NewArrivalBean.SmallImgItem item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_new_arrival_type_small, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends BaseViewBinder<HomeBean.NewArrivalBean.SmallImgItem> {

        /**
         * Shows mediaUrl and opens jumpUrl. Its description falls back to the title.
         */
        private ImageView leftImage;
        /**
         * Shows rightMediaUrl and opens rightJumpUrl. Its rightDescription falls back to the
         * shared title.
         */
        private ImageView rightImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both sizes are set once per holder, and the two images always get the same width and
         * height.
         */
        @Override
        protected void initView(View root) {
            mContext = root.getContext();
            leftImage = root.findViewById(R.id.new_arrival_style_three_left);
            rightImage = root.findViewById(R.id.new_arrival_style_three_right);
            // Division binds before subtraction, so each image gets half the screen width minus
            // qb_px_25, in integer pixels. A 1080 px screen with a 50 px dimension gives 540 - 50
            // = 490 px. An odd 1081 px screen also halves to 540 before the subtraction.
            int width = ScreenUtils.getScreenWidth()
                    / 2 - root.getResources().getDimensionPixelSize(R.dimen.qb_px_25);
            //保持宽高比例155:100
            int height = ScreenUtils.getHeightByRatio(155.0F, 100.0F, width);
            leftImage.getLayoutParams().width = width;
            leftImage.getLayoutParams().height = height;
            rightImage.getLayoutParams().width = width;
            rightImage.getLayoutParams().height = height;
        }

        /**
         * A null item returns at once, so both images keep their previous content and listeners.
         * Every listener is replaced on each bind because it captures this item.
         */
        @Override
        protected void onBind(HomeBean.NewArrivalBean.SmallImgItem item) {
            if (item == null) {
                return;
            }

            // The left image loads from mediaUrl with its own helper and listener. The corner
            // radius comes from qb_px_12, truncated to whole pixels. One corner drawable serves as
            // both placeholder and error image.
            ImageRequestHelper leftHelper = new ImageRequestHelper(item.mediaUrl, mContext, "SmallImgViewBinder");
            ImageLoader.with(mContext).load(item.mediaUrl).transform(new RoundedCornersTransform(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .listener(leftHelper.getListener()).placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .error(R.drawable.ui_common_image_bg_with_corner).into(leftImage);
            ViewHelper.setupImage(leftImage);
            // Opens jumpUrl, then reports the click. Its position is item.position - 1, so an item
            // at position 4 sends "3" here, while the right image sends "4".
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url =
                            UrlBuilder.build(item.jumpUrl, item.title, "homepage",
                                    "newarrival");
                    JumpUtils.jump(mContext, url);

                    HashMap<String, String> exposeMap = new HashMap<>();
                    exposeMap.put("title", item.title);
                    exposeMap.put("type", String.valueOf(item.type));
                    exposeMap.put("pos", String.valueOf(item.position - 1));
                    ReportUtils.report("005|011|01|009",
                            ReportUtils.DEFAULT_TYPE, exposeMap);
                }
            });

            // The right image loads from rightMediaUrl through a separate helper. Its radius,
            // placeholder and error drawable match the left image.
            ImageRequestHelper rightHelper = new ImageRequestHelper(item.rightMediaUrl, mContext, "SmallImgViewBinder");
            ImageLoader.with(mContext).load(item.rightMediaUrl).transform(new RoundedCornersTransform(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .listener(rightHelper.getListener()).placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .error(R.drawable.ui_common_image_bg_with_corner).into(rightImage);
            ViewHelper.setupImage(rightImage);
            // Opens rightJumpUrl but passes the shared title to UrlBuilder. The report carries the
            // same title and type with the unadjusted position.
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url =
                            UrlBuilder.build(item.rightJumpUrl, item.title, "homepage",
                                    "newarrival");
                    JumpUtils.jump(mContext, url);

                    HashMap<String, String> exposeMap = new HashMap<>();
                    exposeMap.put("title", item.title);
                    exposeMap.put("type", String.valueOf(item.type));
                    exposeMap.put("pos", String.valueOf(item.position));
                    ReportUtils.report("005|011|01|009",
                            ReportUtils.DEFAULT_TYPE, exposeMap);
                }
            });

            // Uses description, then title. If both are empty, the defaults stay and the class
            // name is left unchanged.
            leftImage.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                                                              AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (!StringUtils.isEmpty(item.description)) {
                        info.setContentDescription(item.description);
                        info.setClassName("");
                    } else if (!StringUtils.isEmpty(item.title)) {
                        info.setContentDescription(item.title);
                        info.setClassName("");
                    }
                }
            });

            // Uses rightDescription, then falls back to the same shared title as the left image.
            // An empty class name is set only when one of these texts is set.
            rightImage.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                                                              AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (!StringUtils.isEmpty(item.rightDescription)) {
                        info.setContentDescription(item.rightDescription);
                        info.setClassName("");
                    } else if (!StringUtils.isEmpty(item.title)) {
                        info.setContentDescription(item.title);
                        info.setClassName("");
                    }
                }
            });
        }
    }
}
