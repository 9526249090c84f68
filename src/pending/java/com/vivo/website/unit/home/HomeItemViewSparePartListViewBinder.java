/*
 * Binds the home spare-part section: a horizontal lane of spare-part items, a title marked as an
 * accessibility heading, and an optional "see more" button. The button and the adapter's more
 * action both go through openUrl, which appends target_tab_source=4 to the bean's more URL, jumps
 * to it and reports a click. Unlike the promotion holder, the adapter and click handlers are
 * rebuilt in every bindData so they capture the current bean; adapter is null until the first
 * bind, and updateExposure returns early before then. Exposure de-duplication uses
 * exposedPositions: positions are dropped when they leave view after a scroll, and only visible
 * positions not yet recorded are reported.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.VivoTextView;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.sparepart.HomeItemSparePartViewItemAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;

public class HomeItemViewSparePartListViewBinder extends ItemViewBinder<HomeBean.SparePartListBean, HomeItemViewSparePartListViewBinder.SparePartHolder> {

    @Override
    protected void onBindViewHolder(@NonNull SparePartHolder holder, @NonNull HomeBean.SparePartListBean item) {
        // The holder does the binding; this only forwards the bean.
        holder.bind(item);
    }

    @NonNull
    @Override
    protected SparePartHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.main_list_item_home_spare_part_list, parent, false);
        return new SparePartHolder(root);
    }

    public static class SparePartHolder extends BaseViewBinder<HomeBean.SparePartListBean> {

        private TextView titleView;
        private Context context;
        private LinearLayout moreWrapper;
        private RecyclerView recyclerView;
        private HomeItemSparePartViewItemAdapter adapter;
        private LinearLayoutManager layoutManager;
        /**
         * Adapter positions whose exposure has already been sent. 30 is only the initial capacity.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public SparePartHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View view) {
            context = view.getContext();
            titleView = view.findViewById(R.id.home_spare_list_title);
            // setAccessibilityHeading exists only from API 28 (P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            moreWrapper = view.findViewById(R.id.lane_top_see_more_wrapper);
            VivoTextView more = view.findViewById(R.id.lane_top_see_more);
            recyclerView = view.findViewById(R.id.spare_part_recycleview);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Exposure is checked only once the lane stops scrolling, so items flung past are not
            // reported.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 当轮播图滚动结束时更新可见轮播图曝光
                        updateExposure(true);
                    }
                }
            });
            // The wrapper is announced as one button, labelled with the see-more text.
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(moreWrapper, more.getText());
        }

        // 单独检查单个条目的曝光（页面静止时调用）
        private boolean reportItemExposure(int position) {
            // This is reached only through updateExposure, whose guard ensures adapter is set.
            // Out-of-range positions return false so they stay unrecorded.
            if (position >= adapter.getSparePartItemCount()) {
                return false;
            }
            BaseItemBean SparePartItem = adapter.getSparePartItem(position);
            if (SparePartItem == null) {
                return false;
            }
            // Non-null beans of another type return true and are marked exposed without an event.
            if (SparePartItem instanceof HomeBean.SparePartListBean.SparePartItemBean) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("title", ((HomeBean.SparePartListBean.SparePartItemBean) SparePartItem).mSparePartTitle);
                extras.put("position",
                        String.valueOf(((HomeBean.SparePartListBean.SparePartItemBean) SparePartItem).mPosition));
                ReportUtils.trackEvent("005|017|02|009",
                        ReportUtils.EXPOSURE, extras);
            }
            return true;
        }

        private void openUrl(String url) {
            try {
                String suffix = String.valueOf(4);
                String urlAppendTab =
                        Uri.parse(url).buildUpon().appendQueryParameter("target_tab_source", suffix).build().toString();

                // The click report follows the jump inside the try, so if parsing or jumping
                // throws, the error is logged and no click is reported.
                JumpUtils.jump(context, urlAppendTab);
                HashMap<String, String> extras = new HashMap<>();
                extras.put("title", "more");
                extras.put("position", "");
                ReportUtils.trackEvent("005|017|01|009",
                        ReportUtils.CLICK, extras);
            } catch (Exception e) {
                LogUtils.error("SparePartHolder", "SparePartHolder onBind error", e);
            }
        }

        /**
         * 曝光检测
         */
        public void updateExposure(boolean isScrolling) {
            if (recyclerView == null || layoutManager == null || adapter == null) {
                return;
            }
            // Example: the set holds {1,2} and items 2 to 3 are visible after a scroll (true). 1
            // is removed, 2 is kept and only 3 is reported. Passing false clears the set, so 2 and
            // 3 are both reported again.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            Iterator<Integer> iterator = exposedPositions.iterator();
            while (iterator.hasNext()) {
                Integer uniqueIndex = iterator.next();
                if (isScrolling) {
                    // 滚动停止后，将不可见位置移除记录，为下一次滑动后上报曝光做准备
                    if (uniqueIndex < first || uniqueIndex > last) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
            for (int i = first; i <= last; i++) {
                if (!exposedPositions.contains(i)) {
                    boolean result = reportItemExposure(i);
                    if (result) {
                        exposedPositions.add(i);
                    }
                }
            }
        }

        @Override
        protected void bindData(HomeBean.SparePartListBean bean) {
            if (bean == null) {
                return;
            }
            // mIsShowMore decides whether the button exists at all; GONE frees its space.
            if (bean.mIsShowMore) {
                moreWrapper.setVisibility(View.VISIBLE);
            } else {
                moreWrapper.setVisibility(View.GONE);
            }
            ViewHelper.applyClickEffect(moreWrapper);
            // Rebound on each bind so the click uses this bean's URL. An empty URL makes the click
            // do nothing.
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(bean.mSparePartMoreUrl)) {
                        openUrl(bean.mSparePartMoreUrl);
                    }
                }
            });

            // A new adapter is made on every bind so its listener captures the current bean;
            // setAdapter below replaces the old one.
            adapter = new HomeItemSparePartViewItemAdapter(recyclerView, new HomeItemViewMoreViewBinder.MoreActionListener() {
                @Override
                public void onMoreClicked() {
                    if (!StringUtils.isEmpty(bean.mSparePartMoreUrl)) {
                        openUrl(bean.mSparePartMoreUrl);
                    }
                }

                @Override
                public void hideView() {
                    // Only touches the button when the bean shows it, so a GONE button is never
                    // turned INVISIBLE or VISIBLE by the adapter.
                    if (null != moreWrapper && bean.mIsShowMore) {
                        moreWrapper.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void showView() {
                    if (null != moreWrapper && bean.mIsShowMore) {
                        moreWrapper.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // Items are handed over after the adapter is attached; a rebind always starts from a
            // fresh adapter.
            adapter.updateItems(bean.mSparePartLaneBeans);
        }
    }
}
