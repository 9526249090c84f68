/*
 * Renders the vajra block as pages of four items in a ViewPager2 with a BBKCountIndicator for page
 * dots. Each onBindData builds a fresh VajraViewPagerAdapter, restores the holder's remembered
 * page, and replaces the previous page-change callback with one that captures the new bean. That
 * callback keeps currentPage and the indicator in step with swipes. When a page change settles, it
 * calls reportExposure, which reports the items on the current page.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.website.general.ui.widget.BBKCountIndicator;
import com.vivo.website.general.ui.widget.BackgroundDrawableUtils;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.vajra.VajraViewPagerAdapter;

import report.ReportUtils;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewVajraViewBinder
        extends ItemViewBinder<HomeBean.VajraPositionBean, HomeItemViewVajraViewBinder.VajraViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull VajraViewHolder holder, @NonNull HomeBean.VajraPositionBean item) {
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected VajraViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.main_home_vajra, viewGroup, false);
        return new VajraViewHolder(root);
    }

    protected static class VajraViewHolder extends BaseViewBinder<HomeBean.VajraPositionBean> {
        private ViewPager2 viewPager;
        private BBKCountIndicator indicator;
        private Context context;
        /**
         * The last selected page, kept across binds; onBindData uses it to restore the pager, and
         * reportExposure uses it to choose which items to report.
         */
        private int currentPage = 0;
        /**
         * Set when a page is selected and cleared when scrolling goes idle, so each settled page
         * change gives one exposure report.
         */
        private boolean needRefresh = false;
        private ViewPager2.OnPageChangeCallback pageChangeCallback;
        public VajraViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initView(View v) {
            context = v.getContext();
            viewPager = v.findViewById(R.id.vajra_viewpager);
            // The pager gets a rounded white background with a qb_px_12 corner radius.
            Drawable background = BackgroundDrawableUtils.instance.createRoundBackground(context, R.dimen.qb_px_12, R.color.white);
            viewPager.setBackground(background);
            indicator = v.findViewById(R.id.vajra_indicator);
        }

        /**
         * Reports the items of the current page, four per page. For example, with 10 items, page 1
         * covers items 4..7 because 10 > 8, and page 2 gets end = 10 - 8 + 8 = 10 and covers items
         * 8..9. If currentPage starts past the data, the loop does not run.
         */
        public void reportExposure(HomeBean.VajraPositionBean item) {
            if (item != null && item.mVajraItemBeans != null && item.mVajraItemBeans.size() > 0) {
                int size = item.mVajraItemBeans.size();
                int start = currentPage * 4;
                int end;
                if (size > (currentPage + 1) * 4) {
                    end = start + 4;
                } else {
                    end = size - currentPage * 4 + start;
                }
                for (int i = start; i <= end - 1 && i < size; i++) {
                    HomeBean.VajraPositionBean.VajraItemBean clickVajraItemBean = item.mVajraItemBeans.get(i);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("title", clickVajraItemBean.mTitle);
                    ReportUtils.report("005|020|02|009",
                            ReportUtils.exposureType, params);
                }
            }
        }

        @Override
        protected void onBindData(HomeBean.VajraPositionBean bean) {
            if (bean == null || bean.mVajraItemBeans == null) {
                return;
            }
            // four items per page
            int pageCount = (int) Math.ceil(bean.mVajraItemBeans.size() * 1.0 / 4.0);

            VajraViewPagerAdapter adapter = new VajraViewPagerAdapter(bean.mVajraItemBeans, 4);
            // The old callback captured the previous bean and page count, so it is removed before
            // the new adapter is set; at most one callback stays registered.
            if (pageChangeCallback != null) {
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                pageChangeCallback = null;
            }
            viewPager.setAdapter(adapter);
            // When the pager's first child is a RecyclerView (ViewPager2's internal list), its
            // over-scroll glow is turned off.
            View childView = viewPager.getChildAt(0);
            if (childView instanceof RecyclerView) {
                childView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            indicator.setActiveIndicator(context.getDrawable(R.drawable.main_home_vajra_indicator_active));
            indicator.setNomalIndicator(context.getDrawable(R.drawable.main_home_vajra_indicator_normal));
            indicator.setIndicatorPadding(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, 0, 0);


            // With one page or none, the indicator is hidden and the pager is left on its default
            // page.
            indicator.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
            if (pageCount > 1) {
                // The remembered page is restored without animation. This happens before the new
                // callback is registered, so the restore itself triggers no exposure report.
                viewPager.setCurrentItem(currentPage, false);
                indicator.updateIndicator(pageCount, currentPage);
            }

            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // currentPage only follows selections when there are multiple pages, matching
                    // the indicator update.
                    if (pageCount > 1) {
                        indicator.updateIndicator(pageCount, position);
                        currentPage = position;
                    }
                    needRefresh = true;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // This waits until the pager is idle after a selection, so intermediate states
                    // during a swipe report nothing.
                    if (state != ViewPager2.SCROLL_STATE_IDLE || !needRefresh) {
                        return;
                    }

                    needRefresh = false;
                    // The bean reported is the one captured at this bind, not a newer one, which
                    // is why the callback is rebuilt on every bind.
                    reportExposure(bean);
                }
            };
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
    }
}
