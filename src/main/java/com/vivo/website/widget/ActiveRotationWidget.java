/*
 * Shows a banner of two or three fixed promo screens and advances it one screen every 4000 ms
 * while a three-minute CountDownTimer runs. The GDPR variant gets two screens and drops the card
 * screen. onFinishInflate binds the screens, and startRotation must then be called to create the
 * rotation task and timer; until then startAutoRotate and stopAutoRotate do nothing. Rotation
 * pauses on a touch down, accessibility focus on a screen, onPause and the timer's end. It resumes
 * on touch up or cancel, focus clearing and onResume, and each resume restarts the three-minute
 * window.
 */
package com.vivo.website.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.core.widget.BBKCountIndicator;
import com.vivo.website.module.main.R;

import java.util.Objects;

/**
 * Auto rotation advertising page
 */
public class ActiveRotationWidget extends RelativeLayout implements AdvertisingMutiScreenView.ScrollListener,
        DefaultLifecycleObserver {

    private static final String TAG = "ActiveRotationWidget";

    private static final int DEFAULT_DELAY_MILLIS = 4000; // Automatic rotation interval

    private AdvertisingMutiScreenView bannerView;

    private BBKCountIndicator indicator;

    /**
     * Bound to the main looper, so the rotation task always runs on the UI thread and can change
     * views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created by startRotation; while it is null, nothing is posted or removed for rotation.
     */
    private AutoRotateTask rotationTask;

    /**
     * Created by startRotation with a 180000 ms span; its only effect is stopping rotation when it
     * finishes.
     */
    private CountDownTimer countDownTimer; // Countdown timer

    /**
     * True from the moment accessibility focus lands on a screen until it is cleared;
     * onScreenSettled only sends hover events while it is set.
     */
    private boolean hasFocus = false;

    // Custom touch listener
    private final AdvertisingMutiScreenView.TouchListener touchListener = new AdvertisingMutiScreenView.TouchListener() {
        // A finger on the banner pauses rotation so the banner does not snap away during a drag;
        // up and cancel both restart with a full delay and a fresh countdown.
        @Override
        public void onDown() {
            stopAutoRotate();
        }

        @Override
        public void onCancel() {
            startAutoRotate();
        }

        @Override
        public void onUp() {
            startAutoRotate();
        }
    };
    /**
     * Kept from the constructor; startAutoRotate casts it to Activity, so this view must be
     * inflated with an Activity context.
     */
    private Context context;

    public ActiveRotationWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActiveRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups run here, after inflation has added the children; in the constructor they
        // would not exist yet.
        bannerView = findViewById(R.id.active_rotation_mutiscreenview);
        indicator = findViewById(R.id.active_rotation_indicator);
        if (indicator != null) {
            // requireNonNull makes a missing drawable fail at once with NullPointerException
            // instead of passing null to the indicator.
            indicator.setActiveIndicator(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.main_active_checked_icon)));
            indicator.setNomalIndicator(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.main_active_check_icon)));
            indicator.setIndicatorMargin(context.getResources().getDimensionPixelSize(R.dimen.qb_px_9), 0, 0, 0);
        }
        initRotationItems();
    }

    private void initRotationItems() {
        // Get the number of auto rotation image elements
        int totalScreen;
        // The count also decides which switch below binds content: three screens include the card,
        // two do not.
        if (AppVariant.isGdprApp()) {
            totalScreen = 2;
        } else {
            totalScreen = 3;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Fill the rotation screens
        for (int i = 0; i < totalScreen; ++i) {
            // Reuses a screen the banner already holds at this index and inflates one only if none
            // exists, so running this again adds no duplicates.
            View screenContent = bannerView.getScreenContent(i);
            if (screenContent == null) {
                // Inflating with this as parent but attach false gives the unit matching layout
                // params without adding it here; addScreen puts it in the banner.
                screenContent = (LinearLayout) inflater.inflate(R.layout.main_active_rotation_unit, this,
                        false);
                bannerView.addScreen(screenContent);
            }

            // With three screens, index 0 is the card, 1 the product and 2 the service; with two
            // screens, 0 and 1 take product and service.
            if (totalScreen == 3) {
                switch (i) {
                    case 0:
                        bindRotationItem(screenContent, R.drawable.main_active_card_rotation, R.string.main_branotro_card_title_new,
                                R.string.main_active_card_content);
                        break;
                    case 1:
                        bindRotationItem(screenContent, R.drawable.main_active_product_rotation, R.string.main_active_product_title,
                                R.string.main_active_product_content);
                        break;
                    case 2:
                        bindRotationItem(screenContent, R.drawable.main_active_service_rotation, R.string.main_active_service_title,
                                R.string.main_active_service_content);
                        break;
                }
            } else {
                // GDPR will not display electronic certificates
                switch (i) {
                    case 0:
                        bindRotationItem(screenContent, R.drawable.main_active_product_rotation, R.string.main_active_product_title,
                                R.string.main_active_product_content);
                        break;
                    case 1:
                        bindRotationItem(screenContent, R.drawable.main_active_service_rotation, R.string.main_active_service_title,
                                R.string.main_active_service_content);
                        break;
                }
            }

            // Triggered when the screen is switched through the accessibility function
            ViewCompat.setAccessibilityDelegate(screenContent, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                    // Focus landing on any screen stops rotation so the reader stays on it;
                    // clearing focus restarts rotation and the countdown. All events still reach
                    // super unchanged.
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        LogUtils.info(TAG, "setAccessibilityDelegate,onInitializeAccessibilityEvent,has focus");
                        stopAutoRotate();
                        hasFocus = true;
                    } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                        LogUtils.info(TAG, "setAccessibilityDelegate,onInitializeAccessibilityEvent,loss focus");
                        startAutoRotate();
                        hasFocus = false;
                    }
                    super.onInitializeAccessibilityEvent(host, event);
                }
            });
        }
        // Starts the indicator on the first of totalScreen dots; later positions come from
        // onScreenSettled.
        indicator.updateIndicator(totalScreen, 0);
    }

    /**
     * Self-rescheduling runnable: each run advances one screen and posts itself again after 4000
     * ms, so a single post keeps rotation going until removeCallbacks removes it.
     */
    private class AutoRotateTask implements Runnable {
        @Override
        public void run() {
            // With zero or one screen there is nothing to advance, but the task still reposts,
            // keeping the loop alive.
            if (bannerView.getTotalScreen() > 1) {
                int currentIndex = bannerView.getCurrentSreen();
                currentIndex++;
                bannerView.snapToScreen(currentIndex);
            }
            handler.postDelayed(this, DEFAULT_DELAY_MILLIS);
        }
    }

    /**
     * Bind title, subhead, and image to the corresponding control
     */
    private void bindRotationItem(View view, @DrawableRes int imgId, @StringRes int titleId, @StringRes int contentId) {
        ImageView imgView = view.findViewById(R.id.rotation_mutiscreenview_image);
        GlideUtils.with(context).loadResource(imgId)
                .placeholder(R.drawable.ui_common_image_bg_for_gary)
                .into(imgView);
        TextView tvTitle = view.findViewById(R.id.rotation_mutiscreenview_title);
        tvTitle.setText(titleId);
        TextView tvContent = view.findViewById(R.id.rotation_mutiscreenview_content);
        tvContent.setText(contentId);
    }

    /**
     * Left empty; only the settled event is used.
     */
    @Override
    public void onScrollThreshold(AdvertisingMutiScreenView screen, int lastScreenNum, int currentSreenNum) {
    }

    @Override
    public void onScreenSettled(AdvertisingMutiScreenView screen, int lastSreenIndex, int currentSreenIndex) {
        // The indicator follows the banner's own total; for example, settling from screen 2 to 0
        // of 3 marks the first of three dots.
        indicator.updateIndicator(screen.getTotalScreen(), currentSreenIndex);
        if (hasFocus) {
            // A hover event is sent only when a screen holds accessibility focus, accessibility is
            // enabled and the move went backward, for example from 2 to 0.
            if (currentSreenIndex < lastSreenIndex && AccessAbilityUtils.INSTANCE.isAccessibilityEnabled(context)) {
                View contentView = screen.getScreenContent(currentSreenIndex);
                if (contentView != null) {
                    // The event is posted 100 ms later on the content view itself, so it fires
                    // after this settle callback has returned.
                    contentView.postDelayed(() -> sendFocusEvent(contentView), 100);
                }
            }
        }
    }

    /**
     * Static, so the posted lambda captures only the target view and no reference to the widget.
     */
    private static void sendFocusEvent(View contentView) {
        LogUtils.info(TAG, "run: sendAccessibilityEvent view");
        contentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
    }

    /**
     * Set up auto rotation effect
     */
    public void startRotation() {
        // Listeners are attached only when the banner was found, while the task and timer below
        // are created in every case. Rotation is only prepared here; it begins in startAutoRotate.
        if (bannerView != null) {
            bannerView.addScrollListener(this);
            bannerView.setTouchListener(touchListener);
            bannerView.setDurationShort(true);
        }
        // Create the automatic rotation task
        rotationTask = new AutoRotateTask();
        // Countdown of 3 minutes. Rotation stops when the countdown ends
        countDownTimer = new CountDownTimer(3 * 60 * 1000, 4000) {
            // 3 * 60 * 1000 is 180000 ms with a tick every 4000 ms, but onTick does nothing, so
            // the timer only serves as a three-minute deadline.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            /**
             * Stopping logic after the end of the countdown
             */
            @Override
            public void onFinish() {
                // Rotation stays stopped until the next startAutoRotate, which restarts both the
                // task and this 180000 ms deadline.
                stopAutoRotate();
            }
        };
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // The host pausing stops rotation and the deadline; onResume restarts both from the
        // beginning.
        stopAutoRotate();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startAutoRotate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same cleanup as stopAutoRotate, so no pending rotation or timer callback runs after the
        // view leaves the window.
        if (rotationTask != null) {
            handler.removeCallbacks(rotationTask);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Start auto rotate
     */
    private void startAutoRotate() {
        // Rotation is only started while the activity requests portrait; in any other requested
        // orientation this does nothing. The context must be an Activity or this cast throws.
        if (((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        // Clearing first keeps at most one pending copy of the task; without it, repeated starts
        // (touch up, then onResume) would post copies that each advance a screen per interval.
        // This also cancels the timer, so start() below begins a fresh 180000 ms window.
        stopAutoRotate();
        if (rotationTask != null) {
            // The first advance comes a full 4000 ms after starting, not at once.
            handler.postDelayed(rotationTask, DEFAULT_DELAY_MILLIS);
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Stop auto rotate
     */
    private void stopAutoRotate() {
        // May be called before startRotation; both null checks make it do nothing then.
        if (rotationTask != null) {
            handler.removeCallbacks(rotationTask);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
