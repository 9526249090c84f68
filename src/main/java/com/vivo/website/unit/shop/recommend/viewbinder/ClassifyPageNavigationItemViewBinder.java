/*
 * Shows a horizontal strip of navigation entries in a nested RecyclerView inside an outer list,
 * with click-through deep links and per-entry exposure reports. The holder's touch listener asks
 * the outer list's parent to stop intercepting touches from DOWN or MOVE until UP, so horizontal
 * drags stay in the strip. Each bindNavigation installs a new layout manager, adapter and scroll
 * listener. Exposure is checked when the strip stops scrolling and when onBindTrace runs.
 * trackVisibleItems reports each entry that is at least 30% visible and not yet in trackedViews.
 * Entries are removed from that set when they leave the screen or are recycled, and onExposed
 * clears the set.
 */
package com.vivo.website.unit.shop.recommend.viewbinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.divider.VDivider;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;
import app.view.corner.CornerUtil;
import tab.TabNameProvider;

public class ClassifyPageNavigationItemViewBinder extends ItemViewBinder<ClassifyPageComponentBean.ClassifyPageNavigationBean,
        ClassifyPageNavigationItemViewBinder.ClassifyPageNavigationItemHolder> {
    /**
     * The provider is passed into each bindNavigation and then into the inner adapter, where it
     * supplies the tab name for click reports.
     */
    private final TabNameProvider tabProvider;


    public ClassifyPageNavigationItemViewBinder(TabNameProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    public static class ClassifyPageNavigationItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean.ClassifyPageNavigationBean> {
        /**
         * The outer list whose parent the touch listener talks to; it is null-checked before each
         * use.
         */
        private final RecyclerView outerRecycler;
        private final RecyclerView recyclerView;
        private final NestedScrollLayout scrollLayout;
        /**
         * Holds the listener added by the most recent bind, so the next bind can remove it before
         * adding a new one.
         */
        private RecyclerView.OnScrollListener scrollListener;

        @SuppressLint("ClickableViewAccessibility")
        public ClassifyPageNavigationItemHolder(@NonNull View itemView, RecyclerView outerRecycler) {
            super(itemView);
            this.outerRecycler = outerRecycler;

            scrollLayout = itemView.findViewById(R.id.classify_navigation_horizontal_scroll_view);
            recyclerView = itemView.findViewById(R.id.classify_navigation_recycler_view);

            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // DOWN and MOVE request again on every event, and UP releases the request.
                    // Returning false leaves the event to the inner RecyclerView, so it still
                    // scrolls and clicks normally.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            if (outerRecycler != null && outerRecycler.getParent() != null) {
                                // 禁止外层列表的父布局拦截触摸事件
                                outerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (outerRecycler != null && outerRecycler.getParent() != null) {
                                outerRecycler.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;
                    }
                    return false;
                }
            });

            recyclerView.addRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                    // A recycled child view may come back for a different entry, so dropping it
                    // from the set lets that entry be reported when it appears.
                    trackedViews.remove(holder.itemView);
                }
            });

        }


        @Override
        public void onExposed() {
            super.onExposed();
            // Clearing the set lets every visible entry be reported again on the next trace or
            // idle scroll.
            trackedViews.clear();
        }

        protected void bindNavigation(ClassifyPageComponentBean.ClassifyPageNavigationBean navigationBean, TabNameProvider tabProvider) {
            // bindBean runs before the null check, so the base holder receives the bean even when
            // it is null.
            super.bindBean(navigationBean, tabProvider);
            if (navigationBean == null) {
                LogUtils.info("ClassifyPageNavigationItemHolder", "bind navigationBean is null");
                return;
            }
            LogUtils.info("ClassifyPageNavigationItemHolder", "bind navigationBean is :" + navigationBean);
            // scrollEnabled is private and never changed, so this manager scrolls exactly like a
            // plain horizontal LinearLayoutManager.
            recyclerView.setLayoutManager(new ScrollToggleLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            // A new adapter is created for every bind, so the list always reflects the current
            // bean's entries.
            recyclerView.setAdapter(new NavigationAdapter(navigationBean.getMDatas(), tabProvider));
            // Removing the old listener first stops listeners from piling up across rebinds; each
            // old listener would still capture an earlier navigationBean and report it again.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滑动停止，触发埋点
                        trackVisibleItems(navigationBean, tabProvider);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);

            // setForceDarkAllowed exists only from API 29 (Q), so it is guarded by the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                scrollLayout.setForceDarkAllowed(false);
            }

            CornerUtil.INSTANCE.applyCornerToView(itemView.getContext(), scrollLayout, R.dimen.qb_px_12);
        }

        /**
         * Each attached child is paired with the data entry at its adapter position, which is also
         * the reported position. An entry is reported once per visible stretch at 30% or more of its area.
         */
        private void trackVisibleItems(ClassifyPageComponentBean.ClassifyPageNavigationBean navigationBean, TabNameProvider tabProvider) {
            List<ClassifyPageComponentBean.ClassifyNavigationBean> dataList = navigationBean.getMDatas();
            // The data list is read before this check, so a null bean fails before this point.
            if (recyclerView == null) {
                return;
            }

            // Walks only the attached children. The break stops once the child index reaches the
            // data size, and positions are then checked against the same size.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (i >= dataList.size()) {
                    break;
                }
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                // NO_POSITION is skipped, for example a child being removed or not yet laid out,
                // and so is any position outside the current data.
                if (position == RecyclerView.NO_POSITION || position >= dataList.size()) {
                    continue;
                }
                ClassifyPageComponentBean.ClassifyNavigationBean item = dataList.get(position);
                Rect rect = new Rect();

                if (child != null) {
                    boolean isShown = child.getGlobalVisibleRect(rect);
                    if (isShown) {
                        // view 进入屏幕一刻
                        if (!trackedViews.contains(child)) {
                            // Example: a 200x120 child showing a 50x120 rect gives 0.25 and is not
                            // reported. After a scroll shows 120x120, it gives 0.6, and the child
                            // is reported with its adapter position, for example "4".
                            float visibilityRatio = ((float) rect.width() * rect.height()) / (child.getWidth() * child.getHeight());
                            if (visibilityRatio >= 0.3f) { // 可见面积占比不低于 30% 即认为曝光
                                trackedViews.add(child);
                                HashMap<String, String> extraMap = new HashMap<>();
                                extraMap.put("position", String.valueOf(position));
                                extraMap.put("tab_name", tabProvider.getTabName());
                                extraMap.put("button_name", item.getMName()); // 使用 item.getMName() 作为按钮名称
                                ReportFacade.reportWithCount("006|009|02|009", ReportFacade.SDK_VERSION, extraMap);
                            }
                        }
                    } else {
                        // Leaving the screen removes the child, so scrolling it back later reports
                        // it again.
                        trackedViews.remove(child);
                    }
                }
            }
        }


        @Override
        public void onBindTrace(ClassifyPageComponentBean.ClassifyPageNavigationBean item, TabNameProvider tabProvider) {
            super.onBindTrace(item, tabProvider);
            // The base trace pass runs first; then the currently attached entries are checked, so
            // entries visible without any scroll are also reported.
            trackVisibleItems(item, tabProvider);
        }


        /**
         * canScrollHorizontally returns true only when both the flag and the base
         * LinearLayoutManager allow it.
         */
        static class ScrollToggleLinearLayoutManager extends LinearLayoutManager {
            private boolean scrollEnabled = true;

            public ScrollToggleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
                super(context, orientation, reverseLayout);
            }

            @Override
            public boolean canScrollHorizontally() {
                return scrollEnabled && super.canScrollHorizontally();
            }
        }

        private static class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationItemHolder> {
            /**
             * The empty list is only an initial value; the constructor replaces it with the
             * argument, which may be null, and getItemCount treats null as 0 entries.
             */
            private List<ClassifyPageComponentBean.ClassifyNavigationBean> dataList = new ArrayList<>();
            TabNameProvider tabProvider;

            public NavigationAdapter(List<ClassifyPageComponentBean.ClassifyNavigationBean> dataList, TabNameProvider tabProvider) {
                this.dataList = dataList;
                this.tabProvider = tabProvider;
            }

            class NavigationItemHolder extends RecyclerView.ViewHolder {
                private final LinearLayout linearLayout;
                private final ImageView image;
                private final TextView text;
                private final VDivider divider;

                public NavigationItemHolder(@NonNull View itemView) {
                    super(itemView);

                    linearLayout = itemView.findViewById(R.id.classify_navigation_item_linear_layout);
                    image = itemView.findViewById(R.id.classify_navigation_item_simple_image);
                    text = itemView.findViewById(R.id.classify_navigation_item_simple_text);
                    divider = itemView.findViewById(R.id.classify_navigation_item_divider);

                    ClickEffectUtils.clearClickEffect(linearLayout);
                }

                public void bind(int position, ClassifyPageComponentBean.ClassifyNavigationBean navigationBean) {
                    // The last entry hides its divider. With 5 entries, only position 4 gets GONE
                    // and positions 0 to 3 show a divider.
                    divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    new ImageDescHolder(navigationBean.getMImageUrl(), itemView.getContext(), "ClassifyNavigationAdapter");
                    GlideUtils.with(itemView.getContext())
                            .load(navigationBean.getMImageUrl())
                            .placeholder(R.drawable.ui_common_image_bg_with_corner)
                            .error(R.drawable.ui_common_image_bg_with_corner)
                            .into(image);

                    text.setText(navigationBean.getMName());
                }
            }

            @NonNull
            @Override
            public NavigationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item_classify_navigation_item, parent, false);
                return new NavigationItemHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull NavigationItemHolder holder, int position) {
                // A new click listener is set on each bind and captures the bound entry. Its
                // reported position is read with getBindingAdapterPosition at click time, so it
                // matches where the item sits when tapped.
                ClassifyPageComponentBean.ClassifyNavigationBean navigationBean = dataList.get(position);
                holder.bind(position, navigationBean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> extraMap = new HashMap<>();
                        extraMap.put("position", String.valueOf(holder.getBindingAdapterPosition()));
                        extraMap.put("tab_name", tabProvider.getTabName());
                        extraMap.put("button_name", navigationBean.getMName());
                        ReportFacade.reportWithCount("006|009|01|009", ReportFacade.SDK_BUILD, extraMap);
                        // The deep link is the entry's jump URL passed through UtmLinkBuilder
                        // together with the entry name and the "prolist" tag.
                        String url = UtmLinkBuilder.buildCidUrl(navigationBean.getMJumpUrl(), navigationBean.getMName(), "prolist");
                        DeeplinkUtils.jumpToDeepLink(v.getContext(), url);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataList == null ? 0 : dataList.size();
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyPageNavigationItemHolder holder,
                     @NonNull ClassifyPageComponentBean.ClassifyPageNavigationBean navigationBean) {
        // All binding goes through the holder so that it can replace its adapter and scroll
        // listener for the new bean.
        holder.bindNavigation(navigationBean, tabProvider);
    }

    @NonNull
    @Override
    protected ClassifyPageNavigationItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_classify_navigation, parent, false);
        // The second constructor argument becomes outerRecycler, the list whose parent the strip's
        // touch listener tells to stop or resume intercepting.
        return new ClassifyPageNavigationItemHolder(view, getAdapter().h());
    }

}
