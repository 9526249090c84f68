/*
 * Binds the home-page flash-sale floor: a title row with an optional see-more link, a countdown or
 * ended label, and a horizontal list of sale products. bindData sets up the see-more action, a new
 * HomeFlashSaleAdapter and the event timer. setEventTimer works out from the floor's server time
 * whether the sale has not started, is running or has ended, and shows the matching countdown; the
 * countdown's finish callback then moves it to the next state. The outer binder stops the
 * countdown when the floor leaves the window and restarts it from the stored floor bean when it
 * returns, while scroll-idle events drive per-item exposure reports.
 */
package com.vivo.website.unit.home.flashsale;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeAdapter;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;
import com.vivo.website.widget.BaseCountDownTimerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFlashSaleFloorViewBinder
    extends ItemViewBinder<FlashSaleFloorBean, HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder> {

    /**
     * Passed to every holder in onBindViewHolder, which forwards them to the inner adapter; the
     * click and see-more handlers call them after opening the link.
     */
    private final HomeFlashSaleItemViewBinder.OnItemClickListener itemClickListener;
    private final HomeItemViewMoreViewBinder.ViewMoreListener moreClickListener;

    public HomeFlashSaleFloorViewBinder(
            HomeFlashSaleItemViewBinder.OnItemClickListener itemClickListener,
            HomeItemViewMoreViewBinder.ViewMoreListener moreClickListener) {
        this.itemClickListener = itemClickListener;
        this.moreClickListener = moreClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeFlashSaleViewHolder holder, @NonNull FlashSaleFloorBean item) {
        holder.bindData(item, this.itemClickListener, this.moreClickListener);
    }

    @NonNull
    @Override
    protected HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_flash_sale, parent, false);
        return new HomeFlashSaleViewHolder(view);
    }

    /**
     * Attaching passes false to refreshTimer, which restarts the countdown from the stored floor
     * bean so it reflects time that passed while off screen; detaching passes true, which cancels
     * it.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull HomeFlashSaleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.refreshTimer(false);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull HomeFlashSaleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.refreshTimer(true);
    }

    public static class HomeFlashSaleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Status codes passed to BaseCountDownTimerView.refreshText and startCountDown;
         * setEventTimer starts no countdown for EVENT_END.
         */
        private static final int EVENT_END = 0;
        private static final int EVENT_NOT_START = 1;
        private static final int EVENT_START = 2;

        ConstraintLayout floorLayout;
        LinearLayout seeMoreWrapper;
        ConstraintLayout contentLayout;
        ImageView timeIcon;
        BaseCountDownTimerView countDownView;
        TextView endText;

        private final BaseRecyclerView recyclerView;
        private HomeFlashSaleAdapter adapter;
        private final LinearLayoutManager layoutManager;
        private final Context context;

        /**
         * Milliseconds left until the start (EVENT_NOT_START) or until the end (EVENT_START), set
         * by updateEventStatus and handed to the countdown view.
         */
        private long countDownTime;
        private int eventStatus = EVENT_END;
        /**
         * The last floor bean given to setEventTimer; restartTimer re-runs the timer from it after
         * the view is attached again.
         */
        private FlashSaleFloorBean floorBean;
        /**
         * Adapter positions already reported as exposed while they stay on screen, so a scroll
         * that keeps an item visible does not report it again.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public HomeFlashSaleViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            floorLayout =
                itemView.findViewById(R.id.cl_home_flash_sale_floor);

            TextView titleText = itemView.findViewById(R.id.home_floor_title);
            titleText.setText(R.string.main_flash_sale_title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleText.setAccessibilityHeading(true);
            }

            seeMoreWrapper = itemView.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView seeMoreText = itemView.findViewById(R.id.home_floor_title_see_more);
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, seeMoreText.getText());

            contentLayout = itemView.findViewById(R.id.cl_flash_sale_content);
            timeIcon = itemView.findViewById(R.id.iv_flash_sale_time_icon);
            countDownView = itemView.findViewById(R.id.flash_sale_timer);
            endText = itemView.findViewById(R.id.flash_sale_timer_end);

            recyclerView = itemView.findViewById(R.id.flash_sale_recyclerView);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Exposure is reported only when scrolling settles, so items that merely pass by
            // during a fling are not counted.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshExposure(true);
                    }
                }
            });
        }

        /**
         * Estimates the current server time in milliseconds: the server time from the response
         * plus the time elapsed since the response, measured with elapsedRealtime so changes to
         * the device clock do not affect it. Example: server time 1,000,000, response at elapsed
         * 500,000 and now 530,000 give 1,030,000. A non-positive result falls back to the device's
         * wall clock; -1 tells updateEventStatus to hide the timer.
         */
        private long getRealTime(long flashSaleServerTime, long responseBootDuration) {
            // cached floor data has no usable server time
            if (HomeAdapter.sDataFrom == 1) {
                LogUtils.info("HomeFlashSaleViewHolder", "getRealTime cache data");
                return -1;
            }
            long realTime = flashSaleServerTime
                    + (SystemClock.elapsedRealtime() - responseBootDuration);
            if (realTime <= 0) {
                return System.currentTimeMillis();
            }

            return realTime;
        }

        /**
         * Loads the countdown with countDownTime and the current status, starts it, and installs
         * the finish handler. When a running sale's countdown finishes, the floor switches to the
         * ended label. When a not-yet-started countdown finishes, setEventTimer re-evaluates,
         * which normally moves the floor to EVENT_START with a countdown to the end.
         */
        private void initCountDownTimer(BaseCountDownTimerView timeFormaterView, FlashSaleFloorBean flashSaleFloorBean) {
            if (timeFormaterView == null) {
                return;
            }
            LogUtils.info("HomeFlashSaleViewHolder", "initCountDownTimerView");
            timeFormaterView.setDownTime(countDownTime);
            timeFormaterView.refreshText(eventStatus);
            timeFormaterView.startCountDown(eventStatus);
            timeFormaterView.setDownTimerListener(() -> {
                LogUtils.info("HomeFlashSaleViewHolder", "countDownTimer finish, mEventStatus=" + eventStatus);
                timeFormaterView.cancelCountDown();
                if (eventStatus == EVENT_START) {
                    eventStatus = EVENT_END;
                    timeIcon.setVisibility(View.GONE);
                    timeFormaterView.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                } else {
                    HomeFlashSaleViewHolder.this.setEventTimer(flashSaleFloorBean);
                }
            });
        }

        /**
         * Shared by the header's see-more button and the see-more entry in the list: opens the
         * tagged more link, notifies the listener, then reports the click with module 3.
         */
        private void openMoreLink(FlashSaleFloorBean floor, HomeItemViewMoreViewBinder.ViewMoreListener clickListener) {
            String jumpLink = UtmLinkBuilder.buildCidUrl(floor.mMoreFlashSaleLink, "", "homepage", "flashdeals");
            DeeplinkUtils.jumpToDeepLink(context, jumpLink);
            if (clickListener != null)
                clickListener.onViewMoreClick();

            HashMap<String, String> map = new HashMap<>();
            map.put("module", "3");
            ReportFacade.reportWithCount("005|034|01|009", ReportFacade.sdkBuild, map);
        }

        private void onMoreClick(FlashSaleFloorBean floor, HomeItemViewMoreViewBinder.ViewMoreListener clickListener, View view) {
            openMoreLink(floor, clickListener);
        }

        private void onMoreAction(FlashSaleFloorBean floor, HomeItemViewMoreViewBinder.ViewMoreListener clickListener) {
            openMoreLink(floor, clickListener);
        }

        /**
         * Reports one visible position. Returns true whenever an entry exists there, even one that
         * is not a product and sends nothing, so refreshExposure records it and does not retry.
         * Returns false for an empty or out-of-range position.
         */
        private boolean exposeItem(int position) {
            if (position >= adapter.countItems()) {
                return false;
            }
            BaseItemBean item = adapter.getItemAt(position);
            if (item == null) {
                return false;
            }
            if (item instanceof FlashSaleFloorBean.FlashSaleItemBean) {
                FlashSaleFloorBean.FlashSaleItemBean flashSaleItemBean =
                    (FlashSaleFloorBean.FlashSaleItemBean) item;
                HashMap<String, String> map = new HashMap<>();
                map.put("title", flashSaleItemBean.mFlashSaleTitle);
                map.put("commodityType", String.valueOf(flashSaleItemBean.mCommodityType));
                map.put("position", String.valueOf(flashSaleItemBean.mPos));
                map.put("sku_id", String.valueOf(flashSaleItemBean.mSkuId));
                ReportFacade.reportWithCount("005|022|02|009", ReportFacade.sdkVersion, map);
            }
            return true;
        }

        /**
         * Picks the status by comparing the estimated server time with the sale window, with both
         * bounds inclusive. Example: realTime 1,030,000 and start 1,090,000 give EVENT_NOT_START
         * with 60,000 ms to count down; start 1,000,000 and end 1,100,000 give EVENT_START with
         * 70,000 ms; past the end shows the ended label. A non-positive realTime hides the icon,
         * countdown and ended label altogether.
         */
        private void updateEventStatus(FlashSaleFloorBean flashSaleFloorBean) {
            long realTime =
                getRealTime(flashSaleFloorBean.mFlashSaleServerTime, flashSaleFloorBean.mResponseBootDuration);
            long timeToStart = flashSaleFloorBean.mFlashSaleFromTime - realTime;
            long timeToEnd = flashSaleFloorBean.mFlashSaleEndTime - realTime;

            if (realTime <= 0) {
                LogUtils.info("HomeFlashSaleViewHolder", "setEventStatus, cache data, EVENT_END");
                eventStatus = EVENT_END;
                timeIcon.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);
            } else if (timeToStart >= 0) {
                LogUtils.info("HomeFlashSaleViewHolder", "setEventStatus, EVENT_NOT_START");
                countDownTime = timeToStart;
                eventStatus = EVENT_NOT_START;
                timeIcon.setVisibility(View.VISIBLE);
                countDownView.refreshText(eventStatus);
                countDownView.setVisibility(View.VISIBLE);
                endText.setVisibility(View.GONE);
            } else if (timeToEnd >= 0) {
                LogUtils.info("HomeFlashSaleViewHolder", "setEventStatus, EVENT_START");
                countDownTime = timeToEnd;
                eventStatus = EVENT_START;
                timeIcon.setVisibility(View.VISIBLE);
                countDownView.refreshText(eventStatus);
                countDownView.setVisibility(View.VISIBLE);
                endText.setVisibility(View.GONE);
            } else {
                LogUtils.info("HomeFlashSaleViewHolder", "setEventStatus, EVENT_END");
                eventStatus = EVENT_END;
                timeIcon.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                endText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Stores the bean for later restarts, recomputes the status, and starts a countdown unless
         * the sale has ended; called on bind, on re-attach, from updateTimer and from the finish
         * handler.
         */
        private void setEventTimer(FlashSaleFloorBean flashSaleFloorBean) {
            LogUtils.info("HomeFlashSaleViewHolder", "setEventTimer");
            floorBean = flashSaleFloorBean;
            updateEventStatus(flashSaleFloorBean);
            LogUtils.info("HomeFlashSaleViewHolder", "setEventTimer, mEventStatus=" + eventStatus);

            //initCountDownTimer: 当前event 状态为 开始或者即将开始
            if (eventStatus != EVENT_END) {
                initCountDownTimer(countDownView, flashSaleFloorBean);
                countDownView.setVisibility(View.VISIBLE);
            }
        }

        protected void bindData(FlashSaleFloorBean flashSaleFloorBean, HomeFlashSaleItemViewBinder.OnItemClickListener onItemClickListener, HomeItemViewMoreViewBinder.ViewMoreListener viewMoreListener) {
            // With no entries the method returns before touching any view, so a recycled holder
            // keeps what it showed for its previous floor.
            if (flashSaleFloorBean == null || flashSaleFloorBean.mFlashSaleItemBeans == null || flashSaleFloorBean.mFlashSaleItemBeans.size() <= 0) {
                return;
            }
            if (!StringUtils.isEmptyText(flashSaleFloorBean.mMoreFlashSaleLink)) {
                seeMoreWrapper.setVisibility(View.VISIBLE);
            } else {
                seeMoreWrapper.setVisibility(View.GONE);
            }
            // The listener is set even while the wrapper is hidden, and it captures this call's
            // bean and listener in place of any from an earlier bind.
            seeMoreWrapper.setOnClickListener((v) -> {
                onMoreClick(flashSaleFloorBean, viewMoreListener, v);
            });
            ClickEffectUtils.clearClickEffect(seeMoreWrapper);
            // A fresh adapter is built on every bind so its see-more entry closes over the current
            // floor bean; exposure reads go through this field.
            adapter = new HomeFlashSaleAdapter(this.recyclerView, onItemClickListener, () -> {
                onMoreAction(flashSaleFloorBean, viewMoreListener);
            });
            recyclerView.setAdapter(adapter);
            adapter.setItems(flashSaleFloorBean.mFlashSaleItemBeans);
            setEventTimer(flashSaleFloorBean);
        }

        /**
         * Reconciles reported positions with what is visible. With scrollIdle false every recorded
         * position is forgotten, so all visible items are reported again; with true only positions
         * that left the screen are dropped. Example: with {0,1,2} recorded and 2..4 now showing, 0
         * and 1 are dropped, 2 is kept, and 3 and 4 are reported.
         */
        public void refreshExposure(boolean scrollIdle) {
            if (recyclerView == null || layoutManager == null || adapter == null) {
                return;
            }
            int startIndex = this.layoutManager.findFirstVisibleItemPosition();
            int endIndex = this.layoutManager.findLastVisibleItemPosition();

            // Removal goes through the iterator because the set is changed while it is walked;
            // removing through the set itself would throw ConcurrentModificationException.
            Iterator<Integer> iter = exposedPositions.iterator();
            while (iter.hasNext()) {
                Integer exposePos = iter.next();
                if (!scrollIdle) {
                    iter.remove();
                    continue;
                }

                if (exposePos < startIndex || exposePos > endIndex) {
                    iter.remove();
                }
            }

            for (int i = startIndex; i <= endIndex ;i++) {
                if (exposedPositions.contains(i)) {
                    continue;
                }
                boolean exposed = exposeItem(i);
                if (exposed) {
                    exposedPositions.add(i);
                }
            }
        }

        public void restartTimer() {
            if (floorBean != null) {
                setEventTimer(floorBean);
                LogUtils.info("HomeFlashSaleViewHolder", "reStartTimer");
            }
        }

        /**
         * True cancels the countdown and false restarts it from the stored bean; the outer binder
         * passes true on detach and false on attach.
         */
        public void refreshTimer(boolean isAppear) {
            LogUtils.info("HomeFlashSaleViewHolder", "refreshTimer=" + isAppear);
            if (isAppear) {
                this.stopTimer();
            } else {
                restartTimer();
            }
        }

        /**
         * Cancels only while the countdown view is visible; a hidden countdown, as after the end
         * or with cached data, is left alone.
         */
        public void stopTimer() {
            if (countDownView != null && countDownView.getVisibility() == View.VISIBLE) {
                countDownView.cancelCountDown();
                LogUtils.info("HomeFlashSaleViewHolder", "stopTimer");
            }
        }

        /**
         * Re-runs the status and countdown for the given bean and makes it the bean that later
         * restarts use; null is ignored.
         */
        public void updateTimer(FlashSaleFloorBean data) {
            if (data != null) {
                setEventTimer(data);
                LogUtils.info("HomeFlashSaleViewHolder", "updateTimer");
            }
        }
    }
}
