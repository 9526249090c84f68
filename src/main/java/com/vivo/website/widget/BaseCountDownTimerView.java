/*
 * Shows a flash-sale countdown: a label chosen by state, followed by the remaining time as an
 * optional day count plus HH:mm:ss, refreshed once a second by a CountDownTimer. State 1 gives the
 * starts string, 2 the ends string and any other value no label. setDownTime must be called before
 * startCountDown, which renders the full time at once and then starts a timer over that span.
 * formatTime writes the shared days, hours, minutes and seconds fields, which refreshText reads
 * for the visible text and for a content description with one line per unit.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.module.main.R;

import app.helper.TalkbackTextUtil;

/**
 * Flash Sale Timer
 */
public class BaseCountDownTimerView extends LinearLayout {

    /**
     * Length of the countdown in milliseconds; it is read only when startCountDown runs, so a
     * later change does not affect a running timer.
     */
    private long downTime; // Countdown time

    private final StringBuilder timeBuilder = new StringBuilder();

    private TextView timeText;

    private CountDownListener listener;

    private CountDownTimer countDownTimer;

    private String dayUnit;

    private String daysUnit;

    private String startsLabel;

    private String endsLabel;

    public BaseCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.main_flash_sale_count_down_timer,
                this, true);

        initViews();
    }

    /**
     * Written by formatTime and read by refreshText; refreshText called on its own shows whatever
     * was last computed, zeros before any format.
     */
    private long days, hours, minutes, seconds;

    private void createTimer(final int state) {
        // Cancelling the old timer first keeps two timers from writing the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks under one second are not rendered, so the last value shown stays on screen
                // until onFinish.
                if (millisUntilFinished >= 1000) {
                    formatTime(state, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    private void initViews() {
        timeText = findViewById(R.id.tv_time);
        // The strings come from the application context, not from this view's context.
        Context context = BaseApplication.getInstance();
        dayUnit = context.getString(R.string.new_arrival_day);
        daysUnit = context.getString(R.string.new_arrival_days);
        startsLabel = context.getString(R.string.new_arrival_starts);
        endsLabel = context.getString(R.string.new_arrival_ends);
    }

    /**
     * Refresh time
     */
    private void formatTime(int state, long millisUntilFinished) {
        timeBuilder.setLength(0);
        // Example: 90061000 ms is 1 day (86400000) with 3661000 left, giving 1 hour, 1 minute and
        // 1 second, shown as "1 day 01:01:01". The largest int product here, 86400000, fits in an
        // int.
        days = millisUntilFinished / (1000 * 60 * 60 * 24);
        hours = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        minutes = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
        seconds = millisUntilFinished % (1000 * 60) / 1000;

        if (days > 0) {
            String dayConcat = " ";
            // Days is at least 1 here, so the singular unit means exactly one day and two or more
            // use the plural.
            if (days < 2) {
                dayConcat += dayUnit;
            } else {
                dayConcat += daysUnit;
            }
            dayConcat += " ";
            timeBuilder.append(days)
                    .append(dayConcat);
        }
            // hour
        if (hours < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(hours);
        timeBuilder.append(':');
        // minute
        if (minutes < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(minutes);
        timeBuilder.append(':');
        // second
        if (seconds < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(seconds);
        refreshText(state);
    }

    public void cancelCountDown() {
        // Requires an earlier startCountDown; before that countDownTimer is null.
        countDownTimer.cancel();
    }

    public void startCountDown(int state) {
        // Formatting before the timer starts shows the full time at once instead of after the
        // first tick.
        formatTime(state, downTime);
        createTimer(state);
        countDownTimer.start();
    }

    public void refreshText(int state) {
        String status = "";
        if (state == 1) {
            status = startsLabel;
        } else if (state == 2) {
            status = endsLabel;
        }
        // The content description gives each unit on its own line for screen readers, while the
        // visible text is the status, a space and the compact time; with an unknown state the
        // status is empty and the text starts with a space.
        Resources resources = getResources();
        TalkbackTextUtil talkbackTextUtil = TalkbackTextUtil.INSTANCE;
        String timeText =
                status + "\n" + talkbackTextUtil.formatDayLeft(resources, (int) days) + "\n"
                        + talkbackTextUtil.formatHourLeft(resources, (int) hours) + "\n" +
                        talkbackTextUtil.formatMinuteLeft(resources, (int) minutes) + "\n" +
                        talkbackTextUtil.formatSecondLeft(resources, (int) seconds);
        this.timeText.setContentDescription(timeText);
        this.timeText.setText(status + " " + timeBuilder.toString());
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onFinish();
    }
}
