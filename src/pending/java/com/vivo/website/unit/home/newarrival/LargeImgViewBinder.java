/*
 * Shows one rounded-corner image for a large new-arrival entry in a recycler list.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands each item to the holder's bind.
 * The holder's initView fixes the image height from the screen width. Its onBind starts the image
 * load, wires a click that opens the item's jump URL and sends a report, and sets what
 * accessibility services read for the image.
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
 * 大图。
 */
public class LargeImgViewBinder
        extends ItemViewBinder<HomeBean.NewArrivalBean.LargeImgItem, LargeImgViewBinder.ViewHolder> {

    /**
     * Nothing is done per item at this level; the holder does all the work, so a recycled holder
     * gets listeners for the new item.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                         @NonNull HomeBean.NewArrivalBean.LargeImgItem item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent list attaches the row, not the inflater.
        View root = inflater.inflate(R.layout.main_new_arrival_type_large, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 大图。
     */
    public static class ViewHolder extends BaseViewBinder<HomeBean.NewArrivalBean.LargeImgItem> {

        /**
         * Its height is set once in initView, and its image is reloaded on every bind.
         */
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The height is set here rather than on bind, so it depends only on the screen width when
         * the holder is made. The width is the screen width minus the qb_px_20 margin taken twice:
         * a 1080 px screen with a 40 px margin gives 1080 - 80 = 1000 px.
         */
        @Override
        protected void initView(View root) {
            mContext = root.getContext();
            image = root.findViewById(R.id.new_arrival_style_large);
            int width = ScreenUtils.getScreenWidth() - root.getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_20) * 2;
            //保持宽高比例320:180
            image.getLayoutParams().height = ScreenUtils.getHeightByRatio(320.0F, 180.0F, width);
        }

        /**
         * A null item returns at once and leaves the previous image, click and accessibility setup
         * in place. Listeners are set again on every bind because each one captures this item, so
         * a reused holder must not keep the old one.
         */
        @Override
        protected void onBind(HomeBean.NewArrivalBean.LargeImgItem item) {
            if (item == null) {
                return;
            }
            ImageRequestHelper helper = new ImageRequestHelper(item.mediaUrl, mContext, "ViewHolder");
            // The same corner drawable serves as both placeholder and error image. The corner
            // radius comes from qb_px_12 through getDimensionPixelOffset, which truncates to whole
            // pixels.
            ImageLoader.with(mContext).load(item.mediaUrl).placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .transform(new RoundedCornersTransform(
                            mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .listener(helper.getListener()).error(R.drawable.ui_common_image_bg_with_corner).into(image);
            ViewHelper.setupImage(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens first, then the click report is sent with the item's
                    // title, type and position as strings.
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
            // The description is preferred over the title. When both are empty, the node keeps
            // what the default delegate filled in. The class name is replaced by an empty string
            // only when one of the two texts is set.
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
