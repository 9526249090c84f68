/*
 * Shows one rounded-corner image for a medium new-arrival entry in a recycler list.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands each item to the holder's bind.
 * The holder's initView fixes the image height from the screen width, using 320 and 100 as the
 * ratio arguments. Its onBind makes the image visible, loads it, wires a click that opens the jump
 * URL and sends a report, and sets the accessibility text.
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
 * 中图。
 */
public class MediumImgViewBinder
        extends ItemViewBinder<HomeBean.NewArrivalBean.MediumImgItem, MediumImgViewBinder.ViewHolder> {

    /**
     * Per-item work is left to the holder, which replaces its listeners on every bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                          @NonNull HomeBean.NewArrivalBean.MediumImgItem item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent list attaches the row itself.
        View root = inflater.inflate(R.layout.main_new_arrival_type_medium, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends BaseViewBinder<HomeBean.NewArrivalBean.MediumImgItem> {

        /**
         * Sized once in initView and reloaded on each bind.
         */
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The height is fixed once per holder. The width is the screen width minus twice qb_px_20:
         * a 1080 px screen with a 40 px margin gives 1000 px, which is then passed with the
         * 320:100 ratio.
         */
        @Override
        protected void initView(View root) {
            mContext = root.getContext();
            image = root.findViewById(R.id.new_arrival_style_medium);
            int width = ScreenUtils.getScreenWidth() - root.getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_20) * 2;
            //保持宽高比例320:100
            image.getLayoutParams().height = ScreenUtils.getHeightByRatio(320.0F, 100.0F, width);
        }

        /**
         * A null item returns at once and leaves the previous image and listeners in place. The
         * listeners are replaced on each bind because they capture this item.
         */
        @Override
        protected void onBind(HomeBean.NewArrivalBean.MediumImgItem item) {
            if (item == null) {
                return;
            }
            // Set to visible on each bind, before the load starts, so a reused holder shows its
            // image.
            image.setVisibility(View.VISIBLE);
            ImageRequestHelper helper = new ImageRequestHelper(item.mediaUrl, mContext, "MediumImgViewBinder");
            // The corner radius comes from qb_px_12, truncated to whole pixels by
            // getDimensionPixelOffset. One corner drawable serves as both placeholder and error
            // image.
            ImageLoader.with(mContext).load(item.mediaUrl).transform(new RoundedCornersTransform(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12))).listener(helper.getListener())
                    .placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .error(R.drawable.ui_common_image_bg_with_corner).into(image);
            ViewHelper.setupImage(image);

            // Opens the built jump URL first, then reports the click with title, type and position
            // as strings.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url =
                            UrlBuilder.build(item.jumpUrl, item.title, "homepage",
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
            // The description is preferred over the title. If both are empty, the node keeps the
            // default delegate's values, and the class name stays unchanged.
            image.setAccessibilityDelegate(new View.AccessibilityDelegate() {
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

        }
    }
}
