/*
 * Shows one banner as a single rounded image row, opens its jump link on click and reports the
 * banner once per visible stretch. The binder inflates each holder and passes every bind to
 * bindBanner with the tab provider it was built with. The holder keeps the image height at width /
 * 3.125 after each layout pass. Exposure state is the trackedViews set from the base holder:
 * onBindTrace adds the image when at least 30% of it is visible, leaving the screen removes it,
 * and onExposed clears it so the next trace pass can report again.
 */
package com.vivo.website.unit.shop.recommend.viewbinder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;
import app.view.corner.CornerUtil;
import tab.TabNameProvider;

public class ClassifyPageBannerItemViewBinder extends ItemViewBinder<ClassifyPageComponentBean.ClassifyPageBannerBean,
        ClassifyPageBannerItemViewBinder.ClassifyPageBannerItemHolder> {

    /**
     * The same provider is shared by every holder this binder binds; it is forwarded into each
     * bindBanner call and from there to the base holder.
     */
    private final TabNameProvider tabProvider;

    public ClassifyPageBannerItemViewBinder(TabNameProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    public static class ClassifyPageBannerItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean.ClassifyPageBannerBean> {
        private final ImageView image;
        public ClassifyPageBannerItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.classify_banner_image);

            // The layout listener fires on every layout pass, so the height rule is applied again
            // whenever the image's bounds change, for example after rotation or a width change of
            // the list.
            ClickEffectUtils.clearClickEffect(image);
            image.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Posting runs the height change after the current layout pass instead of inside it.
            // setLayoutParams starts another layout and so another post, but that second run finds
            // the height already equal and stops, so there is no endless loop.
            image.post(new HeightAdjustRunnable(ClassifyPageBannerItemHolder.this));
        }

        @Override
        public void onExposed() {
            super.onExposed();
            // Emptying the set lets the next onBindTrace report this banner again, even if it
            // never left the screen.
            trackedViews.clear();
        }

        protected void bindBanner(ClassifyPageComponentBean.ClassifyPageBannerBean bannerBean, TabNameProvider tabProvider) {
            // The base bindBean runs before the null check, so the base holder receives the bean
            // even when it is null.
            super.bindBean(bannerBean, tabProvider);
            if (bannerBean == null) {
                LogUtils.info("ClassifyPageBannerItemHolder", "bind bannerBean is null");
                return;
            }
            LogUtils.info("ClassifyPageBannerItemHolder", "bind bannerBean is : " + bannerBean);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ui_common_image_bg_with_corner)
                    .error(R.drawable.ui_common_image_bg_with_corner);

            GlideUtils.with(itemView.getContext())
                    .load(bannerBean.getMImageUrl())
                    .apply(options)
                    .into(image);

            // Applies the rounded corner to the image view itself, using the qb_px_12 dimension as
            // the radius.
            CornerUtil.INSTANCE.applyCornerToView(itemView.getContext(), image, R.dimen.qb_px_12);

            // An empty jump URL means the banner cannot be clicked. The else branch clears the
            // listener because holders are reused: without it, a recycled holder would keep an old
            // listener that still captures the previous banner and its link.
            if (!bannerBean.getMJumpUrl().isEmpty()) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("banner_name", bannerBean.getMName());
                        // The tab name here comes from the base holder's traceListener, not from
                        // the tabProvider argument of bindBanner.
                        map.put("tab_name", traceListener.getTabName());
                        ReportFacade.reportWithCount("006|002|01|009", ReportFacade.SDK_BUILD, map);
                        // The link sent to DeeplinkUtils is the jump URL passed through
                        // UtmLinkBuilder together with the banner name and the "prolist" tag.
                        String url = UtmLinkBuilder.buildCidUrl(bannerBean.getMJumpUrl(),
                                bannerBean.getMName(), "prolist");

                        LogUtils.info("ClassifyPageBannerItemHolder",
                                "bind bannerBean is click : " + bannerBean.getMName() + "* url is:" + url
                                        + ", map is :" + map);
                        DeeplinkUtils.jumpToDeepLink(itemView.getContext(), url);
                    }
                });
            } else {
                image.setOnClickListener(null);
            }

            // TalkBack reads the description first and falls back to the banner name. When both
            // are empty, the node keeps the default text and class name set by super.
            image.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (!StringUtils.isEmptyText(bannerBean.getDesc())) {
                        info.setContentDescription(bannerBean.getDesc());
                        info.setClassName("");
                    } else {
                        if (!StringUtils.isEmptyText(bannerBean.getMName())) {
                            info.setContentDescription(bannerBean.getMName());
                            info.setClassName("");
                        }
                    }
                }
            });
        }

        /**
         * Reports at most once while the image stays on screen. Example: a 300x96 image showing a
         * 300x30 rect gives 9000 / 28800 = 0.3125, which passes the 0.3 threshold; a 300x20 rect
         * gives about 0.21 and is not reported yet.
         */
        @Override
        public void onBindTrace(ClassifyPageComponentBean.ClassifyPageBannerBean item, TabNameProvider tabProvider) {
            super.onBindTrace(item, tabProvider);
            Rect rect = new Rect();

            View view = this.image;
            if (view != null) {
                boolean isShown = view.getGlobalVisibleRect(rect);
                if (isShown) {
                    // Once the image is tracked, no ratio is computed and no report is sent until
                    // it is removed by going off screen or by onExposed.
                    if (trackedViews.contains(image)) {
                        return;
                    }
                    float visibilityRatio = ((float) rect.width() * rect.height()) / (image.getWidth() * image.getHeight());
                    if (visibilityRatio >= 0.3f) {
                        trackedViews.add(image);
                        HashMap<String, String> extraMap = new HashMap<>();
                        // A null item or provider is reported with empty strings instead of
                        // failing.
                        extraMap.put("banner_name", item == null ? "" : item.getMName());
                        extraMap.put("tab_name", tabProvider == null ? "" : tabProvider.getTabName());
                        ReportFacade.reportWithCount("006|002|02|009", ReportFacade.SDK_VERSION, extraMap);
                    }
                } else {
                    // Going off screen removes the image from the set, so its next appearance
                    // counts as a new exposure.
                    trackedViews.remove(image);
                }
            }
        }

        // 按 3.125:1 的宽高比调整图片高度
        private static class HeightAdjustRunnable implements Runnable {
            /**
             * The runnable reads and resizes the image through this holder reference.
             */
            private final ClassifyPageBannerItemHolder holder;

            HeightAdjustRunnable(ClassifyPageBannerItemHolder holder) {
                this.holder = holder;
            }

            @Override
            public void run() {
                int w = holder.image.getMeasuredWidth();
                // Before the first measure the width is 0, so the run does nothing; the next
                // layout change posts a new run.
                if (w <= 0) return;
                // The cast truncates: a width of 1000 gives 320, and a width of 1080 gives 345.6,
                // stored as 345.
                int h = (int) (w / 3.125f);

                ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
                // Layout params are written only when the height differs, which ends the layout,
                // post and layout cycle.
                if (lp.height != h) {
                    lp.height = h;
                    holder.image.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyPageBannerItemHolder holder,
                     @NonNull ClassifyPageComponentBean.ClassifyPageBannerBean bannerBean) {
        holder.bindBanner(bannerBean, tabProvider);
    }

    @NonNull
    @Override
    protected ClassifyPageBannerItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The view is inflated against the parent for its layout params but not attached;
        // attachToRoot is false because the RecyclerView attaches it.
        View view = inflater.inflate(R.layout.main_list_item_classify_banner, parent, false);
        return new ClassifyPageBannerItemHolder(view);
    }
}
