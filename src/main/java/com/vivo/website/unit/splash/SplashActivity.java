/*
 * Shows the launch screen and decides which screen opens next. onCreate first checks the user
 * model strategy: under DISABLED it hands off to ActiveActivity, otherwise it builds the default
 * splash layout, posts a 1.5 s jump to MainActivity and, on strong devices, prefetches home and
 * service data. When showSplash receives a non-empty image path, the posted jump is removed and a
 * 3 s countdown with a skip button replaces it, and a valid campaign image becomes a clickable
 * deep link. The handler, countDownTimer, isResumed and timeLeft fields are shared by the
 * lifecycle callbacks, so a pause drops the posted jump and a later resume can finish it.
 */
package com.vivo.website.unit.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torviria.widget.button.VButton;
import com.vivo.website.core.mvp.base.GsonParser;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.DevicePerformanceManager;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.SystemInfoUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeParser;
import com.vivo.website.unit.main.ActiveActivity;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.support.service.AllServiceBean;

import app.helper.BrandViewHelper;

import java.util.HashMap;

import app.deeplink.JumpParams;

import app.startreport.AppStartReporter;

import analytics.ReportFacade;

import app.splash.SplashView;
import app.splash.SplashPresenter;
import app.splash.SplashPresenterImpl;

import app.features.AppSettings;

import app.userlevel.UserModelManager;

/**
 * isActive and showSplash are the overrides of the implemented interface; the presenter field
 * holds a SplashPresenterImpl built with this activity.
 */
public class SplashActivity extends BaseActivity implements SplashPresenter {
    private ImageView splashIconImageView;
    private ImageView appIconImageView;
    private ConstraintLayout splashLayout;
    private ScrollView defaultSplashScrollView;
    private ImageView splashImageView;
    private VButton skipButton;
    private CountDownTimer countDownTimer;
    /**
     * Created in onCreate on the main looper; every delayed jump is posted here, and
     * removeCallbacksAndMessages(null) is how each path cancels it.
     */
    private Handler handler = null;
    private boolean isResumed = false;
    /**
     * Lets onResume skip the resume that directly follows onCreate and re-check the jump only on
     * later returns.
     */
    private boolean isFirstResume = true;
    /**
     * Milliseconds left at the last countdown tick; it stays 0 if the countdown never ticked,
     * which onResume treats as time already up.
     */
    private long timeLeft = 0L;
    private SplashView presenter;
    private static final String TAG = "SplashActivity";

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED; the callback ignores the result code and data.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // 返回后都通向首页
            MainActivity.launchMainActivity(SplashActivity.this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
            finish();
        }
    });

    /**
     * A true result means ActiveActivity was already launched and this activity finished, so
     * callers must not start their own navigation; false lets the normal path continue.
     */
    private boolean jumpIfModelDisabled() {
        if (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.DISABLED) {
            LogUtils.info(TAG, "doActivityChange ModelStrategy.DISABLED");
            ActiveActivity.launch(this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
            finish();
            return true;
        }

        LogUtils.info(TAG, "doActivityChange not ModelStrategy.DISABLED");
        return false;
    }

    /**
     * Precondition: initSplashActivity has run, since countDownTimer is only created there.
     * Removing the handler callbacks drops the 1.5 s default jump, so the 3 s countdown alone
     * decides when MainActivity opens.
     */
    private void endSplash() {
        LogUtils.info(TAG, "endSplash");
        handler.removeCallbacksAndMessages(null);
        countDownTimer.start();
        initJumpUpSplash();
    }

    private void handlePrivacyJump() {
        LogUtils.info(TAG, "handleJumpPrivacy start");
        // Only the non-disabled branch builds the layout, so after a DISABLED hand-off none of the
        // view fields nor countDownTimer exist.
        if (!jumpIfModelDisabled()) {
            LogUtils.info(TAG, "handleJumpPrivacy no need reactivate");
            initSplashActivity();
            scheduleJumpToMain();
        }
    }

    private void initJumpUpSplash() {
        LogUtils.info(TAG, "initJumpUpSplash");
        final SplashInfoBean splashInfo = presenter.getSplashInfo();
        // Exposure is reported and the image made clickable only when the bean passes
        // checkEffective: an image URL and an end time still in the future.
        if (splashInfo != null && splashInfo.checkEffective()) {
            LogUtils.info(TAG, "initJumpUpSplash entity is not null");
            HashMap<String, String> map = new HashMap<>();
            map.put("title", splashInfo.getmName());
            ReportFacade.reportWithCount("004|001|02", ReportFacade.sdkVersion, map);
            splashImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A valid campaign without a link keeps the image inert; the countdown keeps
                    // running and opens MainActivity as usual.
                    if (TextUtils.isEmpty(splashInfo.getmLink())) {
                        LogUtils.debug(TAG, "splash entity.mLink is null ! ");
                        return;
                    }

                    HashMap<String, String> clickMap = new HashMap<>();
                    clickMap.put("title", splashInfo.getmName());
                    ReportFacade.reportWithCount("004|001|01", ReportFacade.sdkBuild, clickMap);
                    Intent deepLinkIntent = DeeplinkUtils.getDeepLinkIntent(SplashActivity.this, splashInfo.getmLink());
                    // Once a deep-link intent exists, both the posted jump and the countdown are
                    // stopped so neither opens MainActivity underneath it, and the result callback
                    // takes over navigation. If no intent is built, nothing is cancelled and the
                    // countdown proceeds.
                    if (deepLinkIntent != null) {
                        activityResultLauncher.launch(deepLinkIntent);
                        handler.removeCallbacksAndMessages(null);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                }
            });

            // The accessibility label prefers the description and falls back to the campaign name
            // when the description is null or empty.
            String imageContentDes;
            if (!TextUtils.isEmpty(splashInfo.getDescription())) {
                imageContentDes = splashInfo.getDescription();
            } else {
                imageContentDes = splashInfo.getmName();
            }

            AccessAbilityUtils.INSTANCE.setAccessibilityDelegateForViewWithoutClass(splashImageView,imageContentDes);
        }
    }

    private void initSplashActivity() {
        LogUtils.info(TAG, "initSplashActivity");
        StatusBarUtils.setDefaultStatusBar(this);
        setContentView(R.layout.main_activity_splash);
        WindowInsetsUtils.applyNavigationBarPadding(findViewById(R.id.fl_splash_page));//适配底部手势
        initIntroductionText();
        TextView activityTitle = findViewById(R.id.app_name);
        activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourcesUtils.scaleWithinLimit(this,getResources().getDimensionPixelSize(R.dimen.sp_px_20),1.3F));
        BrandViewHelper.setAppName(this,activityTitle);

        defaultSplashScrollView = findViewById(R.id.ll_default_splash);
        TextView splashAppName = defaultSplashScrollView.findViewById(R.id.splash_app_name);
        BrandViewHelper.setAppName(this,splashAppName);
        // Only with accessibility enabled, a hover-enter event is sent on the app name after a 100
        // ms delay so it gets announced.
        if (AccessAbilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            splashAppName.postDelayed(() -> announceSplashAppName(splashAppName),100);
        }

        splashIconImageView = findViewById(R.id.splash_icon_image_view);
        // Must follow the lookup above, because it reads splashIconImageView's layout params.
        adjustIconTopMargin();
        appIconImageView = findViewById(R.id.app_icon);
        BrandViewHelper.setBrandImage(splashIconImageView, R.drawable.main_splash_icon,R.drawable.main_splash_icon_iqoo,R.drawable.main_splash_icon_jovi);
        BrandViewHelper.setBrandImage(appIconImageView, R.drawable.main_splash_icon,R.drawable.main_splash_icon_iqoo,R.drawable.main_splash_icon_jovi);
        splashLayout = findViewById(R.id.splash_layout);
        splashImageView = findViewById(R.id.splash_imageview);
        skipButton = findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info(TAG, "initSplashActivity, click skip button");
                SplashInfoBean splashInfo = presenter.getSplashInfo();
                HashMap<String, String> skipMap = new HashMap<>();
                if (splashInfo != null) {
                    skipMap.put("title", splashInfo.getmName());
                }
                ReportFacade.reportWithCount("004|002|01|009", ReportFacade.sdkVersion, skipMap);
                MainActivity.launchMainActivity(SplashActivity.this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
                finish();
            }
        });
        // Built here but started only by endSplash, so the countdown runs only once a splash image
        // is shown; a 3000 ms span with 1000 ms ticks gives about three onTick calls.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                LogUtils.info(TAG, "initSplashActivity, countDown finish");
                // If the timer ends while the activity is paused, nothing launches here; onResume
                // then sees timeLeft at or below 1000 and performs the jump.
                if (isResumed) {
                    MainActivity.launchMainActivity(SplashActivity.this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
                    finish();
                }
            }

            @Override
            public void onTick(long sin) {
                timeLeft = sin;
                LogUtils.info(TAG, "initSplashActivity, countDown onTick, sin=" + sin);
                skipButton.setVisibility(View.VISIBLE);
                // The label rounds up to whole seconds: sin 2995 gives 2 + 1 = 3, sin 1990 gives
                // 2, sin 990 gives 1.
                String contentDes = getString(R.string.splash_skip_btn) + " " + (sin / 1000 + 1);
                skipButton.setText(contentDes);
                skipButton.setContentDescription(contentDes);
            }
        };
    }

    /**
     * Entry point for other screens: the four strings travel as intent extras, and when
     * alreadyReportStart is true the intent is marked so that onCreate's isStartNotReported check
     * can skip a second start report.
     */
    public static void jumpToSplash(Context context, String jumpOrigin, String jumpUri, String fromPackage, String fromModule, boolean alreadyReportStart) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("jump_origin", jumpOrigin);
        intent.putExtra("jump_uri", jumpUri);
        intent.putExtra("from_package", fromPackage);
        intent.putExtra("from_module", fromModule);
        if (alreadyReportStart) {
            AppStartReporter.markStartReported(intent);
        }
        context.startActivity(intent);
        LogUtils.debug(TAG, "jump SplashActivity origin = " + jumpOrigin + " from_package = " + fromPackage
                + " from_module = " + fromModule + " alreadyReportStart = " + alreadyReportStart);
    }

    private static void announceSplashAppName(TextView splashAppName) {
        LogUtils.info(TAG,"run: sendAccessibilityEvent splashAppName");
        splashAppName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
    }

    private void reportAppStart() {
        LogUtils.info(TAG, "reportAppStart");
        AppStartReporter.report(JumpParams.getJumpOrigin(getIntent()), "SplashActivity", "", "");
    }

    private void adjustIconTopMargin() {
        // Places the icon 34.6% down the screen; on a display 2400 px high the top margin becomes
        // (int)(2400 × 0.346) = 830 px.
        double iconTopPercent = 0.346;
        float metricsHeight = (float) this.getResources().getDisplayMetrics().heightPixels;
        // The cast requires the icon's parent in main_activity_splash to be a LinearLayout,
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splashIconImageView.getLayoutParams();
        params.topMargin = (int) (metricsHeight * iconTopPercent);
    }

    private void initIntroductionText() {
        TextView introVisible = findViewById(R.id.splash_introduction_top);
        TextView introHidden = findViewById(R.id.splash_introduction_bottom);
        introHidden.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourcesUtils.scaleWithinLimit(this,getResources().getDimensionPixelSize(R.dimen.sp_px_12),1.3F));

        // Both intro views always receive the same string; only the bottom one has its text size
        // rescaled above.
        if (AppSettings.isCommunityAvailable()) {
            introVisible.setText(R.string.main_splash_activity_abstract);
            introHidden.setText(R.string.main_splash_activity_abstract);
        } else {
            introVisible.setText(R.string.active_activity_abstract);
            introHidden.setText(R.string.active_activity_abstract);
        }
    }

    private void scheduleJumpToMain() {
        LogUtils.info(TAG, "splashJump");
        final int splashDelay = 1500;
        // Cancelled by endSplash, onPause, onDestroy, the back key or a deep-link launch; if none
        // of these comes first, MainActivity opens 1.5 s after onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                MainActivity.launchMainActivity(SplashActivity.this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
                finish();
            }
        }, splashDelay);
        // The presenter is started only on non-foldable devices; nothing else in this class calls
        // start().
        if (!SystemInfoUtils.isFoldable()) {
            presenter.start();
        }

        // Both feeds are prefetched only on devices rated high-performance, and each request is
        // tagged with its own data key and parser.
        if (DevicePerformanceManager.getInstance().isHighPerformance()) {
            CommonDataLoader.prefetch(new CommonDataLoader.DataSource2<HomeBean>() {
                @Override
                public NetRequest<HomeBean> get() {
                    return new NetRequest.Builder<HomeBean>(HostConfig.buildUrlFromHost("/api/v2/homePage/getAll"))
                            .setParser(new HomeParser())
                            .setDataKey("HomePresenter")
                            .build();
                }
            });

            CommonDataLoader.prefetch(new CommonDataLoader.DataSource2<AllServiceBean>() {
                @Override
                public NetRequest<AllServiceBean> get() {
                    return new NetRequest.Builder<AllServiceBean>(HostConfig.buildUrlFromHost("/api/support/allService"))
                            .setParser(new GsonParser<>(AllServiceBean.class))
                            .setDataKey("ALL_SERVICE_CACHE_FILE")
                            .build();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede handlePrivacyJump, which posts to this handler through scheduleJumpToMain.
        handler = new Handler(getMainLooper());
        // Created before handlePrivacyJump because scheduleJumpToMain may call presenter.start().
        presenter = new SplashPresenterImpl(this);
        handlePrivacyJump();
        // The start report runs even when the DISABLED branch has already finished the activity.
        if (AppStartReporter.isStartNotReported(getIntent())) {
            LogUtils.info(TAG, "onCreate AppStartNoReport");
            reportAppStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler and cancelling the timer keep a queued jump or a running countdown
        // from firing after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any pending jump or countdown, then opens
        // MainActivity, except under the DISABLED strategy, where it only finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.DISABLED) {
                finish();
            } else {
                MainActivity.launchMainActivity(this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
                finish();
            }
            // Returning true consumes the back press so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing callbacks drops the 1.5 s default jump while hidden; the countdown is not
        // cancelled, but its onFinish checks isResumed before launching.
        isResumed = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            LogUtils.info(TAG, "onResume, mTimeLeft=" + timeLeft);
            // Worked cases: a pause during the 1.5 s default wait leaves timeLeft at 0, so this
            // resume jumps at once; a pause while 2999 ms were left does nothing here and the
            // countdown, still running, decides later. Because of the && order,
            // jumpIfModelDisabled runs, and may route to ActiveActivity instead, only when
            // timeLeft is at most 1000.
            if (timeLeft <= 1000 && !jumpIfModelDisabled()) {
                MainActivity.launchMainActivity(this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), true);
                finish();
            }
        }
    }

    @Override
    public boolean isActive() {
        // Counts as active until finish() has been called.
        return !isFinishing();
    }

    @Override
    public void showSplash(String bitmapPath) {
        // An empty path keeps the default splash and its 1.5 s posted jump in place.
        if (TextUtils.isEmpty(bitmapPath)) {
            return;
        }

        LogUtils.info(TAG, "refreshSplashView bitmapPath is not empty");
        WindowInsetsUtils.setFullScreenLayout(this);
        WindowInsetsUtils.setStatusBarLight(this, true);
        WindowInsetsUtils.setNavigationBarMode(this, false);
        GlideUtils.with(this).load(bitmapPath).into(splashImageView);
        splashLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the default view's space in the layout while the image
        // layout covers it.
        defaultSplashScrollView.setVisibility(View.INVISIBLE);
        endSplash();
    }
}
