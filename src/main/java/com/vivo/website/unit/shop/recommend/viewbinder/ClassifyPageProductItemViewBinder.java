/*
 * Shows a product section: a vertical list of products filled by ClassifyPageProductAdapter, plus
 * a compare-models button that appears only when a compare link is set. The binder passes each
 * bind to bindProduct with its tab provider. onBindTrace reports the compare button and each
 * product child once per visible stretch, when at least 30% of its area is visible. trackedViews
 * from the base holder records what has been reported; leaving the screen removes a view, and
 * onExposed clears the set.
 */
package com.vivo.website.unit.shop.recommend.viewbinder;

import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.adapter.ClassifyPageProductAdapter;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;
import tab.TabNameProvider;

public class ClassifyPageProductItemViewBinder extends ItemViewBinder<ClassifyPageComponentBean.ClassifyPageProductBean,
        ClassifyPageProductItemViewBinder.ClassifyPageProductItemHolder> {

    private final TabNameProvider tabProvider;

    public ClassifyPageProductItemViewBinder(TabNameProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    public static class ClassifyPageProductItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean.ClassifyPageProductBean> {
        private final RecyclerView recyclerView;
        private final WebsiteG2CornerLinearLayout compareLayout;
        private final TextView compareText;

        public ClassifyPageProductItemHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.classify_product_recycler_view);
            compareLayout = itemView.findViewById(R.id.classify_product_compare_linear_layout);
            compareText = itemView.findViewById(R.id.tv_compare_models);


            // Force dark is turned off once per holder here, not on every bind; the call exists
            // only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                compareLayout.setForceDarkAllowed(false);
            }
        }

        @Override
        public void onExposed() {
            super.onExposed();
            // Clearing the set lets the compare button and all visible products be reported again
            // on the next trace pass.
            trackedViews.clear();
        }

        protected void bindProduct(ClassifyPageComponentBean.ClassifyPageProductBean productBean, TabNameProvider tabProvider) {
            // The base bindBean runs before the null check, so the base holder receives the bean
            // even when it is null.
            super.bindBean(productBean, tabProvider);
            if (productBean == null) {
                LogUtils.info("ClassifyPageProductItemHolder", "bind productBean is null");
                return;
            }
            LogUtils.info("ClassifyPageProductItemHolder", "bind productBean is :" + productBean);

            // A new vertical layout manager and a new adapter are installed on each bind, so the
            // list always reflects the current bean's products.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setAdapter(new ClassifyPageProductAdapter(productBean.getMProducts(), tabProvider));
            ClickEffectUtils.clearClickEffect(compareLayout);
            // An empty compare link hides the button. The listener is still set, but a GONE view
            // receives no clicks.
            compareLayout.setVisibility(productBean.getMCompareLinkUrl().isEmpty() ? View.GONE : View.VISIBLE);
            compareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportFacade.reportWithCount("006|004|01|009", ReportFacade.SDK_BUILD, null);
                    DeeplinkUtils.jumpToDeepLink(itemView.getContext(), productBean.getMCompareLinkUrl());
                }
            });

            // The accessibility label is taken from the compare text as it reads at bind time.
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(compareLayout, compareText.getText());
        }


        @Override
        public void onBindTrace(ClassifyPageComponentBean.ClassifyPageProductBean item, TabNameProvider tabProvider) {
            Rect rect = new Rect();
            // The compare button is checked even when item is null, so its exposure does not
            // depend on product data.
            boolean isShown = compareLayout.getGlobalVisibleRect(rect);
            if (isShown) {
                // Example: a 400x100 button showing a 400x40 rect gives 0.4, which is reported
                // once; a 400x20 rect gives 0.2 and is not reported.
                float visibilityRatio = ((float) rect.width() * rect.height()) / (compareLayout.getWidth() * compareLayout.getHeight());
                if (visibilityRatio >= 0.3f) { // 可见面积占比不低于 30% 即认为曝光
                    if (trackedViews.contains(compareLayout)) {
                        return;
                    }
                    trackedViews.add(compareLayout);
                    ReportFacade.reportWithCount("006|004|02|009", ReportFacade.SDK_VERSION, null);
                }
            } else {
                // An off-screen button is removed from the set, so its next appearance is reported
                // again.
                trackedViews.remove(compareLayout);
            }


            if (item != null) {
                List<ClassifyPageComponentBean.ClassifyProductBean> dataList = item.getMProducts();
                // Products are matched by child index: the i-th attached child reads
                // dataList.get(i) and reports position i. For example, if the second child is 40%
                // visible, product 1 is reported with position "1".
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    Rect itemRect = new Rect();
                    View child = recyclerView.getChildAt(i);

                    if (child != null) {
                        boolean itemIsShown = child.getGlobalVisibleRect(itemRect);
                        if (itemIsShown) {
                            if (!trackedViews.contains(child)) {
                                float itemVisibilityRatio = ((float) itemRect.width() * itemRect.height()) / (child.getWidth() * child.getHeight());
                                if (itemVisibilityRatio >= 0.3f) { // 可见面积占比不低于 30% 即认为曝光
                                    // The child is marked before the null check, so a null product
                                    // entry is not tried again until that child leaves the screen.
                                    trackedViews.add(child);
                                    ClassifyPageComponentBean.ClassifyProductBean productBean = dataList.get(i);

                                    if(productBean != null){
                                        HashMap<String, String> extraMap = new HashMap<>();
                                        extraMap.put("tab_name", tabProvider == null ? "" : tabProvider.getTabName());
                                        // isno_promotion is "1" when a promotion price is present
                                        // and "0" when it is empty.
                                        extraMap.put("isno_promotion", productBean.getMPromotionPrice().isEmpty() ? "0" : "1");
                                        extraMap.put("position", String.valueOf(i));
                                        extraMap.put("spu_id", productBean.getMSpuId());
                                        extraMap.put("from", String.valueOf(productBean.getMFrom()));
                                        ReportFacade.reportWithCount("006|005|02|009", ReportFacade.SDK_VERSION, extraMap);
                                    }
                                }
                            }
                        } else {
                            // An off-screen child leaves the set, so scrolling it back reports it
                            // again.
                            trackedViews.remove(child);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyPageProductItemHolder holder,
                     @NonNull ClassifyPageComponentBean.ClassifyPageProductBean productBean) {
        // All binding goes through the holder so that it can rebuild the product list and the
        // compare button for the new bean.
        holder.bindProduct(productBean, tabProvider);
    }

    @NonNull
    @Override
    protected ClassifyPageProductItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // The view is inflated against the parent for its layout params but not attached; the
        // RecyclerView attaches it.
        View view = inflater.inflate(R.layout.main_list_item_classify_product, parent, false);
        return new ClassifyPageProductItemHolder(view);
    }
}
