/*
 * Renders a top-list block on the classify page: a tab strip above a ViewPager2 whose pages come
 * from ClassifyTopListViewPagerAdapter. bind runs bindTabs, then bindPager, then
 * applyGradientBackground. The holder fields subPosition and subTab tie these steps together, and
 * a tab selection updates them, moves the pager, restyles the tabs, redraws the background and
 * reports a trace. When the pager comes to rest, a page-change callback sizes it to the settled
 * page and forwards trace and exposure calls to the page holders. The tab index and the strip's
 * scroll offset go out through TabEventListener and come back in through selectTab and
 * scrollNavigationTo.
 */
package com.vivo.website.unit.shop.recommend.viewbinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.widget.tabs.VTabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.adapter.ClassifyTopListViewPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;

import tab.TabEventListener;
import tab.TabNameProvider;

public class ClassifyPageTopListItemViewBinder
        extends ItemViewBinder<ClassifyPageComponentBean.ClassifyPageTopListBean, ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder> {
    /**
     * Handed to each holder as its trace listener; its getTabName supplies the tab_name value in
     * trace reports.
     */
    private final TabNameProvider listener;
    /**
     * Receives tab selections and tab-strip scroll offsets, each tagged with this block's row
     * position.
     */
    private final TabEventListener scrollListener;


    public ClassifyPageTopListItemViewBinder(TabNameProvider listener, TabEventListener scrollListener) {
        this.listener = listener;
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyPageTopListItemHolder holder, @NonNull ClassifyPageComponentBean.ClassifyPageTopListBean item) {
        // The layout position is captured at bind time and passed with every tab selection and
        // scroll event this holder reports.
        holder.bind(item, scrollListener, listener, holder.getLayoutPosition());
    }

    @NonNull
    @Override
    protected ClassifyPageTopListItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the row to the list itself.
        View itemView = inflater.inflate(R.layout.main_list_item_classify_top_list, parent, false);
        return new ClassifyPageTopListItemHolder(itemView);
    }

    public static class ClassifyPageTopListItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean.ClassifyPageTopListBean> {
        private final LinearLayout linearLayout;
        private final VTabLayout navigation;
        private final ViewPager2 viewPager;

        /**
         * Forwards the exposure callback to the holder of the currently selected page.
         */
        @Override
        public void onExposed() {
            super.onExposed();
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
            // selected page's holder is looked up there by adapter position subPosition. Nothing
            // happens if that page is not laid out yet or is not a trace holder.
            View recyclerView = viewPager.getChildAt(0);
            if (recyclerView instanceof RecyclerView) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) recyclerView).findViewHolderForAdapterPosition(subPosition);
                if (viewHolder instanceof ClassifyPageTraceItemViewHolder<?>) {
                    ClassifyPageTraceItemViewHolder<?> traceItemViewHolder = (ClassifyPageTraceItemViewHolder<?>) viewHolder;
                    traceItemViewHolder.onExposed();
                }
            }
        }

        private ClassifyPageComponentBean.ClassifyPageTopListBean topListBean;
        /**
         * Index of the selected tab, which is also the pager page. bindTabs resets it to 0 and
         * each tab selection updates it; traceInfo and the forwarding calls read it.
         */
        private int subPosition;
        /**
         * Adapter row of this block as captured in bind; sent with every outgoing tab event.
         */
        private int position;
        /**
         * Text of the selected tab, reported as sub_tab.
         */
        private String subTab;
        /**
         * Set once the tab-selected listener has been added to navigation.
         */
        private boolean tabListenerAdded;
        /**
         * Kept so bindPager can unregister the previous callback before adding a new one;
         * otherwise every rebind would add another callback to the same pager.
         */
        private ViewPager2.OnPageChangeCallback pageChangeCallback;
        /**
         * Kept for the same reason as pageChangeCallback: each rebind removes the old layout
         * listener before adding its replacement.
         */
        private View.OnLayoutChangeListener layoutChangeListener;
        /**
         * The selected tab gets the medium face and unselected tabs the regular face; both are
         * created once per holder.
         */
        Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        Typeface regularTypeface = Typeface.create("roboto-regular", Typeface.NORMAL);

        @SuppressLint("ClickableViewAccessibility")
        public ClassifyPageTopListItemHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.classify_top_list_linear_layout);
            navigation = itemView.findViewById(R.id.classify_top_list_navigation);
            viewPager = itemView.findViewById(R.id.classify_top_list_view_pager);
            // Swiping is turned off, so the page changes only through the tab strip or selectTab,
            // which keeps subPosition in step with the visible page.
            viewPager.setUserInputEnabled(false);
        }

        public void bind(@Nullable ClassifyPageComponentBean.ClassifyPageTopListBean topListBean, TabEventListener scrollListener,
                         TabNameProvider listener, int position) {
            if (topListBean == null) {
                LogUtils.info("ClassifyPageTopListItemHolder", "bind topListBean is null");
                return;
            }

            LogUtils.info("ClassifyPageTopListItemHolder", "bind topListBean is :" + topListBean);
            // Stored so that getTabs can return the entry list later.
            this.topListBean = topListBean;
            this.position = position;
            this.scrollListener = scrollListener;
            // traceListener and scrollListener are base-class fields that the tab listener,
            // traceInfo and the pager callback read when events arrive, so a rebind points all of
            // them at the new values.
            this.traceListener = listener;
            // bindTabs resets subPosition to 0 when the list is not empty, bindPager installs a
            // fresh adapter, and applyGradientBackground then sizes the background to the page at
            // subPosition.
            bindTabs(topListBean);
            bindPager(topListBean);
            applyGradientBackground();
        }

        @Nullable
        public List<ClassifyPageComponentBean.ClassifyTopListBean> getTabs() {
            // Returns null before the first non-null bind; otherwise it returns the full entry
            // list, including entries past the third that have no tab.
            return topListBean == null ? null : topListBean.getMDatas();
        }

        /**
         * Passes the trace binding on to the holder of the currently selected page once the pager is laid out.
         */
        @Override
        public void onBindTrace(ClassifyPageComponentBean.ClassifyPageTopListBean bean, TabNameProvider navigationProvider) {
            // The lookup is posted because the pages may not be laid out yet; the selected page's
            // holder then receives a null bean with the same provider.
            super.onBindTrace(bean, navigationProvider);
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    View childAt = viewPager.getChildAt(0);
                    if (childAt instanceof RecyclerView) {
                        RecyclerView.ViewHolder viewHolder = ((RecyclerView) childAt)
                                .findViewHolderForAdapterPosition(subPosition);
                        if (viewHolder instanceof ClassifyPageTraceItemViewHolder<?>) {
                            ((ClassifyPageTraceItemViewHolder<?>) viewHolder).onBindTrace(null, navigationProvider);
                        }
                    }
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindTabs(ClassifyPageComponentBean.ClassifyPageTopListBean topListBean) {
            // Only the first three entries get a tab, yet the pager adapter receives the whole
            // list. With five entries, tabs 0 to 2 exist and the pager holds five pages. The tabs
            // of an earlier bind are cleared first, so a rebound holder shows only this bean's tabs.
            navigation.clearTabs();
            for (int i = 0; i < topListBean.getMDatas().size(); i++) {
                if (i < 3) {
                    // The first entry resets subPosition and subTab; with an empty list the loop
                    // body never runs and both keep their earlier values.
                    if (i == 0) {
                        subPosition = 0;
                        subTab = topListBean.getMDatas().get(i).getMName();
                    }
                    // The strip shows no indicator and no background, so a selected tab is marked
                    // only by its typeface and colour.
                    navigation.setIndicatorHeight(0);
                    navigation.setBackground(null);
                    navigation.addTabWithAnimation(topListBean.getMDatas().get(i).getMName(), false);
                    // getTabAt(i) is the tab just added, because the tabs were cleared and are
                    // added in order; a custom view that is not a TextView keeps its default
                    // styling.
                    View tabView = navigation.getTabAt(i).getCustomView();
                    if (tabView instanceof TextView) {
                        TextView textView = (TextView) tabView;
                        // The first tab starts styled as selected, matching the reset subPosition
                        // of 0.
                        if (i == 0) {
                            textView.setTypeface(mediumTypeface);
                            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_classify_tab_select));
                        } else {
                            textView.setTypeface(regularTypeface);
                            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_classify_tab_unselect));
                        }
                    }
                }
            }

            // The listener reads holder fields rather than the bean passed in, so adding it once
            // still serves every later bind.
            if (!tabListenerAdded) {
                tabListenerAdded = true;
            navigation.addOnTabSelectedListener(new VTabLayoutInternal.TabSelectedListener() {
                @Override
                public void onTabReselected(VTabLayoutInternal.Tab tab) {

                }

                @Override
                public void onTabSelected(VTabLayoutInternal.Tab tab) {
                    // subPosition and subTab are updated before applyGradientBackground and
                    // reportTabTrace read them further down.
                    subPosition = tab.getPosition();
                    subTab = tab.getText().toString();
                    // Smooth-scrolls to the page; the page-change callback resizes the pager once
                    // the scroll comes to rest.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                    if (scrollListener != null) {
                        // Sends the tab index and this block's row; picking the second tab in row
                        // 4 sends (1, 4).
                        scrollListener.onTabSelected(tab.getPosition(), position);
                    }
                    View tabView = tab.getCustomView();
                    if (tabView instanceof TextView) {
                        TextView textView = (TextView) tabView;
                        textView.setTypeface(mediumTypeface);
                        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_classify_tab_select));
                    }
                    applyGradientBackground();
                    reportTabTrace();
                }

                @Override
                public void onTabUnselected(VTabLayoutInternal.Tab tab) {
                    // Only the styling is reverted here; subPosition changes in the onTabSelected
                    // call for the new tab.
                    View tabView = tab.getCustomView();
                    if (tabView instanceof TextView) {
                        TextView textView = (TextView) tabView;
                        textView.setTypeface(regularTypeface);
                        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_classify_tab_unselect));
                    }
                }
            });
            }
            // Unlike the tab listener, this one is replaced on every bind; each horizontal scroll
            // of the strip is reported with its x offset and this block's row.
            navigation.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollListener.onTabScrollChanged(scrollX, position);
                }
            });
        }

        private void bindPager(ClassifyPageComponentBean.ClassifyPageTopListBean topListBean) {
            // A new adapter is built on every bind. traceInfo gives its pages live access to the
            // current sub tab, sub position and tab name.
            ClassifyTopListViewPagerAdapter adapter = new ClassifyTopListViewPagerAdapter(topListBean.getMDatas(), traceInfo);
            viewPager.setAdapter(adapter);
            if (pageChangeCallback != null) {
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            // Built anew on each bind so that it works on the adapter just created.
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // 页面滑动结束 范围处理
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        View recyclerView = viewPager.getChildAt(0);
                        if (recyclerView instanceof RecyclerView) {
                            RecyclerView rv = (RecyclerView) recyclerView;
                            if (rv.getLayoutManager() != null) {
                                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    // The pager shows one page at a time, so the first visible
                                    // position is the settled page index; this local hides the
                                    // holder's row field inside the callback.
                                    int position = linearLayoutManager.findFirstVisibleItemPosition();

                                    // Every laid-out page holder is visited. The settled page sets
                                    // the pager height to its measured content and gets a trace
                                    // bind, and the others only get onExposed. With pages 0 to 2
                                    // laid out and page 1 settled, page 1 sizes the pager and
                                    // pages 0 and 2 are exposed.
                                    for (int i = 0; i < adapter.getItemCount(); i++) {
                                        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(i);
                                        if (viewHolder instanceof ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) {
                                            ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder rvHolder =
                                                    (ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) viewHolder;
                                            if (i == position) {
                                                // The cast requires the pager's parent to be a
                                                // LinearLayout; any other parent type throws
                                                // ClassCastException here.
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                params.height = rvHolder.measureRecyclerHeight();
                                                viewPager.setLayoutParams(params);
                                                rvHolder.onBindTrace(null, traceListener);
                                            } else {
                                                rvHolder.onExposed();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            };
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
            if (layoutChangeListener != null) {
                viewPager.removeOnLayoutChangeListener(layoutChangeListener);
            }
            // On each layout pass in multi-window mode it posts a re-measure of the first visible
            // page. It sets new params only when the height differs, because setLayoutParams
            // requests another layout pass and would trigger this listener again.
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Context context = itemView.getContext();
                    // Nothing is done when the context is not an Activity or the activity is not
                    // in multi-window mode.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (MultiWindowUtils.INSTANCE.isInMultiWindowMode(activity)) {
                            View childAt = viewPager.getChildAt(0);
                            if (childAt instanceof RecyclerView) {
                                RecyclerView recyclerView = (RecyclerView) childAt;
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (recyclerView.getLayoutManager() != null) {
                                            RecyclerView.LayoutManager layoutManager =
                                                    recyclerView.getLayoutManager();
                                            if (layoutManager instanceof LinearLayoutManager) {
                                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                                int position = linearLayoutManager.findFirstVisibleItemPosition();

                                                RecyclerView.ViewHolder viewHolder =
                                                        recyclerView.findViewHolderForAdapterPosition(position);
                                                if (viewHolder instanceof ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) {
                                                    ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder rvHolder =
                                                            (ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) viewHolder;
                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                    if (params.height != rvHolder.measureRecyclerHeight()) {
                                                        params.height = rvHolder.measureRecyclerHeight();
                                                        viewPager.setLayoutParams(params);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            };
            viewPager.addOnLayoutChangeListener(layoutChangeListener);
        }

        /**
         * Sends sub_position, sub_tab and tab_name, which is empty when no trace listener is set;
         * choosing the third tab reports sub_position 2. It then re-runs onBindTrace so the newly
         * selected page's holder is traced too.
         */
        private void reportTabTrace() {
            HashMap<String, String> map = new HashMap<>();
            map.put("sub_position", String.valueOf(subPosition));
            map.put("sub_tab", subTab);
            map.put("tab_name", traceListener == null ? "" : traceListener.getTabName());
            ReportFacade.reportWithCount(
                    "006|011|01|009",
                    ReportFacade.sdkBuild,
                    map
            );
            onBindTrace(null, traceListener);
        }

        /**
         * Handed to the pager adapter; each getter returns the holder's field at the moment of the
         * call, so pages see the latest selection and not a copy taken at bind time.
         */
        final TopListTraceInfo traceInfo = new TopListTraceInfo() {
            @Override
            public String getSubTab() {
                return subTab;
            }

            @Override
            public int getSubPosition() {
                return subPosition;
            }

            @Override
            public String getTabName() {
                return traceListener == null ? "" : traceListener.getTabName();
            }
        };

        private void applyGradientBackground() {
            // requireNonNull throws at once if the drawable is missing, and mutate gives this
            // holder its own drawable state, so changing layer 1 does not affect other users of
            // the same resource.
            Drawable bg = ContextCompat.getDrawable(itemView.getContext(), R.drawable.main_classify_top_list_bg);
            Objects.requireNonNull(bg);
            LayerDrawable layerDrawable = (LayerDrawable) bg.mutate();
            layerDrawable.findDrawableByLayerId(R.id.classify_top_list_gradient_layer);

            View childAt = viewPager.getChildAt(0);
            if (childAt instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) childAt;
                // Posted so the page holder exists and has been measured; if the page at
                // subPosition is not laid out, the background stays unchanged.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(subPosition);
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && viewHolder instanceof ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) {
                            ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder rvHolder =
                                    (ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder) viewHolder;
                            layerDrawable.setLayerInsetLeft(1, itemView.getResources().getDimensionPixelSize(R.dimen.qb_px_2));
                            // Layer 1 is inset from the left by the qb_px_2 dimension, pinned to
                            // the top and made as tall as the page's items plus the tab strip; 480
                            // px of items under a 120 px strip gives a 600 px layer.
                            layerDrawable.setLayerHeight(1, rvHolder.getItemsHeight() + navigation.getHeight());
                            layerDrawable.setLayerGravity(1, Gravity.TOP);
                            linearLayout.setBackground(layerDrawable);
                        }
                    }
                });
            }
        }

        /**
         * Lets outside code apply a horizontal scroll to this strip; only x is used and y is
         * always 0.
         */
        public void scrollNavigationTo(int x) {
            if (navigation != null) {
                navigation.scrollTo(x, 0);
            }
        }

        /**
         * Selects the tab and moves the pager to the same index. Any exception from either call is
         * logged and not rethrown.
         */
        public void selectTab(int position) {
            try {
                if (navigation != null) {
                    navigation.setSelectTab(position);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
            } catch (Exception e) {
                LogUtils.error("ClassifyPageTopListItemHolder", "setSelectTab e is:" + e);
            }
        }

        /**
         * Supplies the currently selected sub tab and the tab name to the pager pages for tracing.
         */
        public interface TopListTraceInfo {
            String getSubTab();

            int getSubPosition();

            String getTabName();
        }

    }
}
