/*
 * Shows a home-page flash sale block: a horizontal list of sale items under a header that either
 * counts down to the sale start or end, or shows an end tip. The binder only forwards binding and
 * its two one-letter hooks to HomeFlashSaleViewHolder, which does the work. bind builds a fresh
 * HomeFlashSaleAdapter and fills it. setEventTimer then derives the status from server time plus
 * elapsed device time, and picks the short or long timer by measuring whether it fits beside the
 * title. Exposure reports are deduplicated through a set of positions, refreshed whenever
 * scrolling stops.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleAdapter;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleItemViewBinder;
import com.vivo.website.widget.BaseCountDownTimerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;
import tracking.ReportUtils;
import tracking.UrlBuilder;

/**
 * 首页限时秒杀
 *
 */
public class HomeItemViewFlashSaleViewBinder extends ItemViewBinder<HomeBean.FlashSaleBean, HomeItemViewFlashSaleViewBinder.HomeFlashSaleViewHolder> {
    /**
     * Both listeners are passed unchanged to every holder's bind: the item listener goes into each
     * new HomeFlashSaleAdapter, and the more listener is called after the built-in jump on a more
     * click.
     */
    private final HomeFlashSaleItemViewBinder.FlashSaleItemListener itemBinder;
    private final HomeItemViewMoreViewBinder.MoreActionListener moreBinder;

    public HomeItemViewFlashSaleViewBinder(HomeFlashSaleItemViewBinder.FlashSaleItemListener itemBinder, HomeItemViewMoreViewBinder.MoreActionListener moreBinder) {
        this.itemBinder = itemBinder;
        this.moreBinder = moreBinder;
    }

    @NonNull
    @Override
    protected HomeFlashSaleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_flash_sale, parent, false);
        return new HomeFlashSaleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeFlashSaleViewHolder holder, @NonNull HomeBean.FlashSaleBean item) {
        holder.bind(item, itemBinder, moreBinder);
    }



    /**
     * Calls the base hook, then refreshTimer(false), which recomputes the status from the stored
     * bean and restarts the countdown; nothing happens to the timer if no bean was stored yet.
     */
    @Override
    protected void g(@NonNull HomeFlashSaleViewHolder holder) {
        super.g(holder);
        holder.refreshTimer(false);
    }

    /**
     * Calls the base hook, then refreshTimer(true), which stops whichever timer view is visible.
     */
    @Override
    protected void h(@NonNull HomeFlashSaleViewHolder holder) {
        super.h(holder);
        holder.refreshTimer(true);
    }



    /**
     * Holder state is reused across binds: every updateEventStatus call overwrites eventStatus,
     * and flashSaleBean keeps the last bean given to setEventTimer so restartTimer can recompute
     * later.
     */
    public static class HomeFlashSaleViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final BaseRecyclerView recyclerView;
        private HomeFlashSaleAdapter adapter;
        private final LinearLayoutManager layoutManager;
        /**
         * Milliseconds left until the start (status 1) or the end (status 2); the branches that
         * set status 0 leave the previous value in place.
         */
        private long remainingTime;
        BaseCountDownTimerView shortTimer;
        BaseCountDownTimerView longTimer;
        TextView shortEndText;
        TextView longEndText;
        private HomeBean.FlashSaleBean flashSaleBean;
        // 活动状态：0 已结束，1 未开始，2 进行中
        private int eventStatus = 0;
        /**
         * Adapter positions already reported while on screen; the initial capacity of 30 only
         * sizes the set.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);
        public HomeFlashSaleViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            shortTimer = itemView.findViewById(R.id.flash_sale_timer_short);
            longTimer = itemView.findViewById(R.id.flash_sale_timer_long);
            shortEndText = itemView.findViewById(R.id.flash_sale_timer_end_short);
            longEndText = itemView.findViewById(R.id.flash_sale_timer_end_long);
            recyclerView = itemView.findViewById(R.id.flash_sale_recyclerView);
            // A horizontal layout makes the sale items scroll sideways; updateExposure reads
            // visible positions from this same manager.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Exposure is only updated when scrolling settles (0 is RecyclerView's idle state),
            // not on every scroll step. It passes isIdle true so items that stay on screen are not
            // reported twice.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    if (newState == 0) { // 滚动结束时更新曝光
                        updateExposure(true);
                    }
                }
            });
        }

        /**
         * Estimates the current server time as startTime plus how far
         * SystemClock.elapsedRealtime() has moved past bootDuration. Example: startTime 1,000,000,
         * bootDuration 5,000 and elapsedRealtime 8,000 give 1,003,000. A non-positive sum falls
         * back to System.currentTimeMillis().
         */
        private long getRealTime(long startTime, long bootDuration){
            // When HomeAdapter.dataType is 1 (logged as cache data), returns -1 without computing
            // anything, which sends updateEventStatus into the branch that hides every timer and
            // tip.
            if ((HomeAdapter.dataType == 1)) {
                LogUtils.e("HomeFlashSaleViewHolder", "getRealTime cache data" );
                return -1;
            }
            long curTime = startTime + (SystemClock.elapsedRealtime() - bootDuration);
            return curTime > 0 ? curTime : System.currentTimeMillis();
        }

        /**
         * Loads remainingTime and eventStatus into the given timer view, so updateEventStatus must
         * have run first; the listener captures both the view and the bean.
         */
        private void initCountDownTimerView(BaseCountDownTimerView countDownTimerView, HomeBean.FlashSaleBean flashSaleBean) {
            if (countDownTimerView != null) {
                LogUtils.e("HomeFlashSaleViewHolder", "initCountDownTimerView");
                countDownTimerView.setDownTime(remainingTime);
                countDownTimerView.setHeaderText(eventStatus);
                countDownTimerView.setTimerStatus(eventStatus);
                countDownTimerView.setDownTimerListener(new BaseCountDownTimerView.CountDownListener() {
                    // When the countdown reaches zero, the timer is stopped. A running sale
                    // (status 2) switches to ended and shows the end tip. A not-started countdown
                    // re-runs setEventTimer, which recomputes the status from the bean so the view
                    // can count down to the end time.
                    @Override
                    public void onFinish() {
                        LogUtils.e("HomeFlashSaleViewHolder", "countDownTimer finish, mEventStatus=" + eventStatus);
                        countDownTimerView.stopTimer();
                        if (eventStatus == 2) {
                            eventStatus = 0;
                            countDownTimerView.setVisibility(View.GONE);
                            showTimeEndTip();
                        } else {
                            setEventTimer(flashSaleBean);
                        }
                    }
                });
            }
        }

        /**
         * Measures the title and the short end text from a freshly inflated header, using
         * unconstrained specs, and checks that their total width fits the screen width minus three
         * qb_px_20 margins. Example: screen 1080 and qb_px_20 of 40 give a 960 limit; 500 + 400 =
         * 900 fits, so the short tip is used. Every call inflates a new layout.
         */
        private boolean canFitTimeEndTip() {
            View rootHeaderView = View.inflate(context, R.layout.main_flash_sale_header, null);
            TextView titleView = rootHeaderView.findViewById(R.id.flash_sale_title);
            TextView endTextView = rootHeaderView.findViewById(R.id.flash_sale_timer_end_short);
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            titleView.measure(width, height);
            endTextView.measure(width, height);
            int screenWidth = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.qb_px_20)*3;
            LogUtils.e("HomeFlashSaleViewHolder", "time-end--" + titleView.getMeasuredWidth() + "--" + endTextView.getMeasuredWidth() + "--" + screenWidth);
            return titleView.getMeasuredWidth() + endTextView.getMeasuredWidth() <= screenWidth;
        }

        /**
         * Does the same measurement as canFitTimeEndTip, but with the short timer view in place of
         * the end text; a false result makes setEventTimer use the long timer.
         */
        private boolean canFitShortTimer() {
            View rootHeaderView = View.inflate(context, R.layout.main_flash_sale_header, null);
            TextView titleView = rootHeaderView.findViewById(R.id.flash_sale_title);
            BaseCountDownTimerView timerView = rootHeaderView.findViewById(R.id.flash_sale_timer_short);
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            titleView.measure(width, height);
            timerView.measure(width, height);
            int screenWidth = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.qb_px_20)*3;
            LogUtils.e("HomeFlashSaleViewHolder", "timer-view--" + titleView.getMeasuredWidth() + "--" + timerView.getMeasuredWidth() + "--" + screenWidth);
            return titleView.getMeasuredWidth() + timerView.getMeasuredWidth() <= screenWidth;
        }

        /**
         * Returns false only when the position is past the adapter's data or the item is null,
         * which leaves it unmarked so a later pass tries again. Any other item counts as exposed,
         * but only FlashSaleItemBean items send a report with their title.
         */
        private boolean trackItemExposure(int position) {
            if (position >= adapter.getDataCount()) { // 避免越界（如数据动态变化）
                return false;
            }
            BaseItemBean item = adapter.getItem(position);
            if (item == null) {
                return false;
            }
            if (item instanceof HomeBean.FlashSaleBean.FlashSaleItemBean){
                HashMap<String, String> reportMap = new HashMap<>();
                reportMap.put("title", ((HomeBean.FlashSaleBean.FlashSaleItemBean) item).mFlashSaleTitle);
                ReportUtils.report("005|022|02|009", ReportUtils.pageExposure, reportMap);
            }
            return true;
        }


        /**
         * Classifies the event against the estimated current time and sets view visibility.
         * Example with from 1,010,000 and end 1,020,000: at 1,003,000, datePeriod is 7,000, giving
         * status 1 with 7,000 ms left. At 1,015,000, datePeriod is -5,000 and endPeriod 5,000,
         * giving status 2. Past 1,020,000, both are negative and the end tip shows. A period of
         * exactly 0 still counts as the earlier state.
         */
        private void updateEventStatus(HomeBean.FlashSaleBean flashSaleBean) {
            long curTime = getRealTime(flashSaleBean.mFlashSaleServerTime, flashSaleBean.mResponseBootDuration);
            long datePeriod = flashSaleBean.mFlashSaleFromTime - curTime;
            long endPeriod = flashSaleBean.mFlashSaleEndTime - curTime;
            // A non-positive curTime (only the -1 from getRealTime) hides both timers and both end
            // tips, whereas a real end shows a tip.
            if (curTime <= 0) {
                LogUtils.e("HomeFlashSaleViewHolder","setEventStatus, cache data, EVENT_END" );
                eventStatus = 0;
                shortTimer.setVisibility(View.GONE);
                longTimer.setVisibility(View.GONE);
                shortEndText.setVisibility(View.GONE);
                longEndText.setVisibility(View.GONE);
            } else {
                if (datePeriod >= 0) {
                    LogUtils.e("HomeFlashSaleViewHolder","setEventStatus, EVENT_NOT_START" );
                    remainingTime = datePeriod;
                    eventStatus = 1;
                    // Both timers get header text and are made visible here; setEventTimer then
                    // hides the one that was not chosen.
                    shortTimer.setHeaderText(1);
                    longTimer.setHeaderText(eventStatus);
                    shortTimer.setVisibility(View.VISIBLE);
                    longTimer.setVisibility(View.VISIBLE);
                    shortEndText.setVisibility(View.GONE);
                    longEndText.setVisibility(View.GONE);
                } else {
                    if (endPeriod >= 0) {
                        LogUtils.e("HomeFlashSaleViewHolder","setEventStatus, EVENT_START" );
                        remainingTime = endPeriod;
                        eventStatus = 2;
                        shortTimer.setHeaderText(2);
                        longTimer.setHeaderText(eventStatus);
                        shortTimer.setVisibility(View.VISIBLE);
                        longTimer.setVisibility(View.VISIBLE);
                        shortEndText.setVisibility(View.GONE);
                        longEndText.setVisibility(View.GONE);
                    } else {
                        // Once both periods are negative the sale is over: the timers are hidden
                        // and one of the end tips is shown.
                        LogUtils.e("HomeFlashSaleViewHolder","setEventStatus, EVENT_END" );
                        eventStatus = 0;
                        shortTimer.setVisibility(View.GONE);
                        longTimer.setVisibility(View.GONE);
                        showTimeEndTip();
                    }
                }
            }
        }

        /**
         * Stores the bean for later restarts and recomputes the status. For a live status (1 or
         * 2), it arms exactly one timer view: the short one when it fits beside the title,
         * otherwise the long one. Status 0 leaves the views as updateEventStatus set them.
         */
        private void setEventTimer(HomeBean.FlashSaleBean flashSaleBean) {
            LogUtils.e("HomeFlashSaleViewHolder","setEventTimer" );
            this.flashSaleBean = flashSaleBean;
            updateEventStatus(flashSaleBean);
            LogUtils.e("HomeFlashSaleViewHolder","setEventTimer, mEventStatus=" + eventStatus );
            if (eventStatus != 0) {
                if (canFitShortTimer()) {
                    LogUtils.e("HomeFlashSaleViewHolder","setEventTimer short" );
                    initCountDownTimerView(shortTimer, flashSaleBean);
                    shortTimer.setVisibility(View.VISIBLE);
                    longTimer.setVisibility(View.GONE);
                } else {
                    LogUtils.e("HomeFlashSaleViewHolder","setEventTimer long" );
                    initCountDownTimerView(longTimer, flashSaleBean);
                    shortTimer.setVisibility(View.GONE);
                    longTimer.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Picks between the short and long end text using the same width test, and shows exactly
         * one of them.
         */
        private void showTimeEndTip() {
            if (canFitTimeEndTip()) {
                LogUtils.e("HomeFlashSaleViewHolder","showTimeEndTip short" );
                shortEndText.setVisibility(View.VISIBLE);
                longEndText.setVisibility(View.GONE);
            } else {
                LogUtils.e("HomeFlashSaleViewHolder","showTimeEndTip long" );
                shortEndText.setVisibility(View.GONE);
                longEndText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A null or empty item list returns early, leaving the previous adapter, items and timer
         * in place. Otherwise every bind replaces the adapter with a new one, fills it, and only
         * then sets up the timer.
         */
        protected void bind(HomeBean.FlashSaleBean bean, HomeFlashSaleItemViewBinder.FlashSaleItemListener
                flashSaleItemListener, HomeItemViewMoreViewBinder.MoreActionListener moreListener) {
            if (bean == null || bean.mFlashSaleItemBeans == null || bean.mFlashSaleItemBeans.size() <= 0) {
                return;
            }
            adapter = new HomeFlashSaleAdapter(recyclerView, flashSaleItemListener, new HomeItemViewMoreViewBinder.MoreActionListener() {
                @Override
                public void onMoreClick() {
                    // The more click builds a link from mMoreFlashSaleLink with UrlBuilder and the
                    // "homepage" and "flashdeals" values, and opens it. It then notifies the outer
                    // listener and reports a click with title "more" and an empty sku_id.
                    String moreFlashSaleLink = UrlBuilder.build(bean.mMoreFlashSaleLink, "", "homepage", "flashdeals");
                    JumpUtils.jumpToUrl(context, moreFlashSaleLink);
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                    HashMap<String, String> reportMap = new HashMap<>();
                    reportMap.put("title", "more");
                    reportMap.put("sku_id", "");
                    ReportUtils.report("005|022|01|009", ReportUtils.pageClick, reportMap);
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onHide() {

                }
            });
            recyclerView.setAdapter(adapter);
            adapter.updateItems(bean.mFlashSaleItemBeans);
            setEventTimer(bean);
        }

        /**
         * @param isIdle true 保留仍在可见范围内的曝光标记 false 清除全部曝光标记
         */
        public void updateExposure(boolean isIdle) {
            // Does nothing until bind has created the adapter.
            if (recyclerView == null || layoutManager == null || adapter == null) return;

            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();

            // 清除不可见的已曝光标记
            Iterator<Integer> iterator = exposedPositions.iterator();
            // Example with {0,1,2} exposed and 2..4 visible: idle mode keeps 2 and drops 0 and 1,
            // so scrolling back to them reports them again. Non-idle mode drops everything, so
            // every visible position is reported anew.
            while (iterator.hasNext()) {
                Integer pos = iterator.next();
                if (isIdle) {
                    if (pos < firstVisible || pos > lastVisible) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
            // Only positions accepted by trackItemExposure are marked, so out-of-range or null
            // items are retried on the next call.
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (exposedPositions.contains(i)) { // 已曝光过则跳过
                    continue;
                }
                if (trackItemExposure(i)) { // 上报后标记为已曝光
                    exposedPositions.add(i);
                }
            }
        }

        /**
         * Does nothing until setEventTimer has stored a bean. Otherwise it recomputes the status
         * from the current time rather than resuming where the timer stopped.
         */
        public void restartTimer() {
            if (flashSaleBean != null) {
                setEventTimer(flashSaleBean);
                LogUtils.e("HomeFlashSaleViewHolder", "reStartTimer");
            }
        }

        public void refreshTimer(boolean isHidden) {
            LogUtils.e("HomeFlashSaleViewHolder", "refreshTimer=" + isHidden);
            if (isHidden) {
                stopTimer();
            } else {
                restartTimer();
            }
        }

        /**
         * Stops only the timers that are currently visible; a hidden timer view is left untouched.
         */
        public void stopTimer() {
            if (shortTimer != null && shortTimer.getVisibility() == View.VISIBLE) {
                shortTimer.stopTimer();
                LogUtils.e("HomeFlashSaleViewHolder","stopTimer" );
            }
            if (longTimer != null && longTimer.getVisibility() == View.VISIBLE) {
                longTimer.stopTimer();
                LogUtils.e("HomeFlashSaleViewHolder","stopTimer" );
            }
        }

        /**
         * Entry point for a new bean; null is ignored. Otherwise the status and timer are rebuilt
         * from the bean, which also becomes the one used by later restarts.
         */
        public void updateTimer(HomeBean.FlashSaleBean flashSaleBean) {
            if (flashSaleBean != null) {
                setEventTimer(flashSaleBean);
                LogUtils.e("HomeFlashSaleViewHolder","updateTimer" );
            }
        }
    }
}
