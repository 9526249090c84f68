/*
 * Renders the home list's about card: a fixed heading above one banner image, with the image
 * address, link and spoken description taken from the bean. The binder inflates the row layout and
 * passes each bean to the nested holder. The holder sizes the image once when it looks up its
 * views. On every bind it then loads the picture, wires a tap to open the link and report a click,
 * and sets what accessibility services read for the image.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import imageloader.ImageLoader;

import java.util.HashMap;

import imagetransform.RoundedCornersTransform;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;

/**
 * 关于vivo binder
 **/
public class HomeItemViewAboutVivoViewBinder extends ItemViewBinder<HomeBean.AboutVivoBean, HomeItemViewAboutVivoViewBinder.AboutVivoHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AboutVivoHolder holder, @NonNull HomeBean.AboutVivoBean item) {
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected AboutVivoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_about_vivo, viewGroup, false);
        return new AboutVivoHolder(view);
    }

    /**
     * Holds the image and heading views plus the Context captured in initView; onBindData relies
     * on that Context being set, because it reads resources and starts the image load with it.
     */
    protected static class AboutVivoHolder extends BaseViewBinder<HomeBean.AboutVivoBean> {
        private ImageView imageView;
        private TextView titleView;
        private Context context;
        /**
         * Passed as the tag to the ImageRequestHelper that this holder creates for each image
         * request.
         */
        private final String tag = "AboutVivoHolder";

        public AboutVivoHolder(View itemView) {
            super(itemView);
        }


        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();

            imageView = (ImageView) itemView.findViewById(R.id.iv);
            titleView = (TextView) itemView.findViewById(R.id.title_about_vivo);
            //按 320:180 的比例设置图片高度
            int imageViewWidth = ScreenUtils.getScreenWidth() - itemView.getResources().getDimensionPixelSize(R.dimen.qb_px_20) * 2;
            // The width is the screen width less a qb_px_20 margin on each side, e.g. a 1080 px
            // screen with a 40 px margin gives 1000 px. Only the height is overridden, so the
            // 320:180 shape follows the screen width.
            imageView.getLayoutParams().height = ScreenUtils.getHeightByRatio(320.0F, 180.0F, imageViewWidth);
        }

        @Override
        protected void onBindData(HomeBean.AboutVivoBean bean) {
            // A null bean leaves the views as they were after the previous bind.
            if (bean == null) {
                return;
            }
            // The heading always comes from a string resource, never from the bean.
            StringUtils.setTextFromResource(context.getResources(), titleView, R.string.main_home_about_tips);
            // setAccessibilityHeading exists only from API 28, so older systems skip marking the
            // heading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            // The helper supplies both the request options and the listener that puts the result
            // into imageView, so one instance serves the whole load chain below.
            ImageRequestHelper imageRequestHelper = new ImageRequestHelper(bean.mAboutVivoPicUrl, context, tag);
            ImageLoader.with(context)
                    .load(bean.mAboutVivoPicUrl)
                    .placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .error(R.drawable.ui_common_image_bg_with_corner)//图片加载错误时显示占位图
                    .transform(new RoundedCornersTransform(context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))//图片圆角
                    .apply(imageRequestHelper.getOptions())//设置图片规格 （预览图片规格）
                    .into(imageRequestHelper.getListener(imageView));
            ViewHelper.addTouchFeedback(imageView);
            // The listener is replaced on each bind so a tap uses the bean now bound; with an
            // empty link a tap neither navigates nor reports.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.mAboutVivoLinkUrl)) {
                        JumpUtils.openUrl(HomeItemViewAboutVivoViewBinder.AboutVivoHolder.this.context, bean.mAboutVivoLinkUrl);
                        HashMap<String, String> data = new HashMap<>();
                        ReportUtils.report("005|010|01|009", ReportUtils.typeClick, data);
                    }
                }
            });
            // The image has no text of its own. Its node therefore reads the bean's description,
            // or the heading text when the description is empty, and gets an empty class name so
            // no widget type is given with it.
            imageView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (!TextUtils.isEmpty(bean.mDescription)) {
                        info.setContentDescription(bean.mDescription);
                    } else {
                        info.setContentDescription(titleView.getText());
                    }
                    info.setClassName("");
                }
            });
        }
    }
}
