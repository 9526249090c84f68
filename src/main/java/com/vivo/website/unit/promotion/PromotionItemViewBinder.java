/*
 * Turns promotion entries into list rows that show an image, a title and a countdown for whether
 * each promotion has not started, is running or has ended. The binder makes one holder per row and
 * passes each data item to it. The holder works out the status from a corrected server clock, then
 * shows either the countdown or the ended label, and starts the countdown unless the promotion is
 * over. Attach and detach callbacks restart or cancel that countdown, so rows run timers only
 * while on screen. The holder keeps the last bound item so the timer can be rebuilt later without
 * a new bind.
 */
package com.vivo.website.unit.promotion;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.BaseCountDownTimerView;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class PromotionItemViewBinder
        extends ItemViewBinder<HomeBean.PromotionBean.PromotionItemBean, PromotionItemViewBinder.PromotionItemHolder> {

    @Override
    protected void onBindViewHolder(
            @NonNull PromotionItemHolder holder,
            @NonNull HomeBean.PromotionBean.PromotionItemBean data
    ) {
        holder.bind(data);
    }

    @NonNull
    @Override
    protected PromotionItemHolder onCreateViewHolder(
            @NonNull LayoutInflater decor,
            @NonNull ViewGroup parent
    ) {
        // The passed inflater is not used; one is taken from the parent's context, and
        // attachToRoot is false because the RecyclerView adds the row itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_list_item_promotion_list, parent, false);

        return new PromotionItemHolder(rootView);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull PromotionItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarting on attach works the status out again from the current time, so a row scrolled
        // back into view shows the true remaining time.
        holder.refreshTimer(false);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull PromotionItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancelling on detach stops off-screen rows from ticking; stopTimer only acts while the
        // countdown view is visible.
        holder.refreshTimer(true);
    }

    public static class PromotionItemHolder extends BaseViewBinder<HomeBean.PromotionBean.PromotionItemBean> {
        private Context context;
        private View itemLayout;
        private View blankView;
        private View bottomBlankView;
        private ImageView imageView;
        private TextView titleView;
        private BaseCountDownTimerView countDownTimerView;
        private TextView timeEndView;

        // 0：已结束，1：未开始，2：进行中
        private int eventStatus = 0;
        /**
         * Time left until start (status 1) or until end (status 2), measured against the corrected
         * clock; left unchanged when the promotion has ended.
         */
        private long downTime;
        /**
         * The last item given to setEventTimer, which reloadEventTimer reuses; null until the
         * first bind.
         */
        private HomeBean.PromotionBean.PromotionItemBean promotionItem;

        public PromotionItemHolder(View rootView) {
            super(rootView);
        }

        @Override
        protected void onInitView(View rootView) {
            context = rootView.getContext();
            itemLayout = rootView.findViewById(R.id.promotion_item_layout);
            imageView = rootView.findViewById(R.id.promotion_item_img);
            titleView = rootView.findViewById(R.id.promotion_item_title);
            countDownTimerView = rootView.findViewById(R.id.promotion_item_time);
            timeEndView = rootView.findViewById(R.id.promotion_item_time_end);
            blankView = rootView.findViewById(R.id.promotion_item_blank);
            bottomBlankView = rootView.findViewById(R.id.promotion_item_bottom_blank);
        }

        @Override
        protected void onBind(HomeBean.PromotionBean.PromotionItemBean bean) {
            // A null bean leaves the row showing whatever the recycled view held before.
            if (bean == null) {
                return;
            }

            // Both spacers are set in each branch because a recycled row would otherwise keep the
            // previous item's visibility.
            if (bean.mShowBlankView) {
                blankView.setVisibility(View.VISIBLE);
            } else {
                blankView.setVisibility(View.GONE);
            }

            if (bean.mShowBottomBlankView) {
                bottomBlankView.setVisibility(View.VISIBLE);
            } else {
                bottomBlankView.setVisibility(View.GONE);
            }

            // img
            Glide.with(context).load(bean.mPromotionPicUrl)
                    .transform(new RoundedCorners(
                            context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                    .placeholder(com.vivo.website.module.main.R.drawable.ui_common_image_bg_with_corner)
                    .error(com.vivo.website.module.main.R.drawable.ui_common_image_bg_with_corner)
                    .into(imageView);

            // title
            titleView.setText(bean.mPromotionTitle != null ? bean.mPromotionTitle : "");

            setEventTimer(bean);

            ClickEffectUtils.setClickEffect(itemLayout);

            // 跳转
            itemLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With an empty link the click does nothing: no navigation and no
                            // report.
                            if (!TextUtils.isEmpty(bean.mPromotionLinkUrl)) {
                                // The link is tagged with the page, the list and the slot, e.g.
                                // mPos 3 gives "slot3".
                                String url = UtmLinkBuilder.buildCidUrl(bean.mPromotionLinkUrl, bean.mPromotionTitle,
                                        "homepage", "promotionlist", "slot" + bean.mPos);
                                DeeplinkUtils.jumpToDeepLink(context, url);
                                HashMap<String, String> reportMap = new HashMap<>();
                                reportMap.put("title", bean.mPromotionTitle);
                                reportMap.put("position", String.valueOf(bean.mPos));
                                ReportFacade.reportWithCount("027|001|01|009",
                                        ReportFacade.sdkBuild,
                                        reportMap);
                            }
                        }
                    }
            );
        }

        /**
         * 绑定活动倒计时
         *
         * @param item - 数据
         */
        private void setEventTimer(HomeBean.PromotionBean.PromotionItemBean item) {
            LogUtils.e("PromotionItemHolder", "setEventTimer");
            // The item is stored before the status is worked out, so a later reload sees the same
            // data.
            this.promotionItem = item;
            applyEventStatus(item);
            LogUtils.e("PromotionItemHolder", "setEventTimer, mEventStatus=" + eventStatus);
            // Only statuses 1 and 2 start a countdown; an ended promotion shows the static label.
            if (eventStatus != 0) {
                initCountDownTimerView(countDownTimerView, item);
            }
        }

        /**
         * 应用活动状态并设置倒计时（状态、时间、UI）
         *
         * @param item 活动数据，包含服务器时间、开始时间和结束时间
         */
        private void applyEventStatus(HomeBean.PromotionBean.PromotionItemBean item) {
            // Example: with now = 1,000,000, from = 1,010,000 and end = 1,050,000, leftStartTime
            // is 10,000, so the status is 1 and downTime is 10,000.
            long now = correctServerTime(item.mPromotionServerTime, item.mResponseBootDuration);
            long leftStartTime = item.mPromotionFromTime - now;
            long leftEndTime = item.mPromotionEndTime - now;
            // Start is checked first, so zero remaining still counts as not started; once start
            // has passed, the end check decides between running and ended.
            if (leftStartTime >= 0) {
                LogUtils.e("PromotionItemHolder", "setEventStatus, EVENT_NOT_START");
                downTime = leftStartTime;
                eventStatus = 1;
                countDownTimerView.setVisibility(View.VISIBLE);
                countDownTimerView.refreshText(eventStatus);
                timeEndView.setVisibility(View.GONE);
            } else if (leftEndTime >= 0) {
                LogUtils.e("PromotionItemHolder", "setEventStatus, EVENT_START");
                downTime = leftEndTime;
                eventStatus = 2;
                countDownTimerView.setVisibility(View.VISIBLE);
                countDownTimerView.refreshText(eventStatus);
                timeEndView.setVisibility(View.GONE);
            } else {
                LogUtils.e("PromotionItemHolder", "setEventStatus, EVENT_END");
                eventStatus = 0;
                countDownTimerView.setVisibility(View.GONE);
                timeEndView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 校正服务器时间
         *
         * @param serviceTime 服务器返回的时间
         *
         * @return 服务器时间
         */
        private long correctServerTime(long serviceTime, long responseBootDuration) {
            // elapsedRealtime is not changed by wall-clock edits; e.g. server time 1,000,000
            // received at boot time 50,000 and read at 53,000 gives 1,003,000.
            long fixServerTime = serviceTime + (android.os.SystemClock.elapsedRealtime() - responseBootDuration);
            // A sum of zero or below falls back to the device wall clock.
            if (fixServerTime <= 0) {
                fixServerTime = System.currentTimeMillis();
            }
            return fixServerTime;
        }

        /**
         * 初始化倒计时view
         *
         * @param countDownTimerView - 倒计时view
         * @param bean               - 数据
         */
        private void initCountDownTimerView(BaseCountDownTimerView countDownTimerView, HomeBean.PromotionBean.PromotionItemBean bean) {
            if (countDownTimerView != null) {
                LogUtils.e("PromotionItemHolder", "initCountDownTimerView");
                // downTime and eventStatus were just set by applyEventStatus, so the view starts
                // from values that match the current time.
                countDownTimerView.setDownTime(downTime);
                countDownTimerView.refreshText(eventStatus);
                countDownTimerView.startCountDown(eventStatus);
                countDownTimerView.setDownTimerListener(
                        new BaseCountDownTimerView.CountDownListener() {
                            @Override
                            public void onFinish() {
                                LogUtils.e("PromotionItemHolder", "countDownTimer finish, mEventStatus=" + eventStatus);
                                // The finished countdown is cancelled before any restart so two
                                // countdowns never run on the view.
                                countDownTimerView.cancelCountDown();
                                // A running promotion that reaches zero is marked ended directly;
                                // a not-started countdown that reaches zero calls setEventTimer
                                // again, which now finds start passed and counts down to the end.
                                if (eventStatus == 2) {
                                    eventStatus = 0;
                                    countDownTimerView.setVisibility(View.GONE);
                                    timeEndView.setVisibility(View.VISIBLE);
                                } else {
                                    setEventTimer(bean);
                                }
                            }
                        }
                );
            }
        }

        /**
         * 重置倒计时数据
         */
        public void reloadEventTimer() {
            // No-op before the first bind, when there is no item to rebuild from.
            if (promotionItem != null) {
                setEventTimer(promotionItem);
                LogUtils.e("PromotionItemHolder", "refreshTimer");
            }
        }

        /**
         * 刷新各倒计时状态
         */
        public void refreshTimer(boolean isStop) {
            LogUtils.e("PromotionItemHolder", "refreshTimer=" + isStop);
            if (isStop) {
                stopTimer();
            } else {
                reloadEventTimer();
            }
        }

        /**
         * 停止倒计时
         */
        public void stopTimer() {
            // Ended rows have the countdown hidden, so there is nothing to cancel for them.
            if (countDownTimerView != null && countDownTimerView.getVisibility() == View.VISIBLE) {
                countDownTimerView.cancelCountDown();
                LogUtils.e("PromotionItemHolder", "stopTimer");
            }
        }
    }
}
