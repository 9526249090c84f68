/*
 * Acts as a short-lived routing activity for the feedback entry: on creation it picks a
 * destination and then finishes itself. If the app's current activity was started with a feedback
 * extra of "true", it finishes at once and does nothing else. Otherwise it opens the complaint
 * deep link directly, unless no feedback app is installed and the user model strategy is DISABLED,
 * in which case the link goes through ActiveActivity. It then starts a background check that, when
 * the separate feedback app is installed and declares a launcher icon, disables this app's
 * HotQuestionEntry component on the main thread.
 */
package com.vivo.website.unit.feedback;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.executor.MainThread2;
import app.executor.ThreadPoolUtils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.main.ActiveActivity;

import app.userlevel.UserModelManager;

import app.startreport.AppStartReporter;

public class TempSplashActivity extends Activity {

    private static final String LOG_TAG = "TempSplashActivity";

    /**
     * Static bridge that lets the anonymous Runnables in dealDoubleFeedback call the private
     * hideIcon.
     */
    static void hideIconOf(TempSplashActivity activity) {
        activity.hideIcon();
    }

    /**
     * Static bridge that lets the pool Runnable call the private isFeedbackHasIcon.
     */
    static boolean isFeedbackHasIconOf(TempSplashActivity activity) {
        return activity.isFeedbackHasIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read from whatever activity BaseApplication reports as current, not from
        // this activity's own intent; a null activity or intent skips the check and routing goes
        // on.
        final Activity currentActivity = BaseApplication.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity.getIntent() != null) {
            String feedbackFlag = currentActivity.getIntent().getStringExtra("feedback");
            LogUtils.info(LOG_TAG, "feedbackLabel=" + feedbackFlag);
            // Calling equalsIgnoreCase on the literal tolerates a null extra and any letter case,
            // such as "TRUE". This early return also skips dealDoubleFeedback, so no icon check
            // runs on this path.
            if ("true".equalsIgnoreCase(feedbackFlag)) {
                LogUtils.info(LOG_TAG, "jump to feedback H5 and feedback H5 exists");
                finish();
                return;
            }
        }
        // Every route below targets the same complaint deep link; only the way of opening it
        // differs.
        if (PackageUtils.getInstance().isPackageInstalled("com.vivo.feedback")) {
            LogUtils.info(LOG_TAG, "jump to feedback app");
            DeeplinkUtils.jumpToDeepLink(TempSplashActivity.this,
                    "website://com.vivo.website/module_feedback/complain?mode=2");
        } else {
            LogUtils.info(LOG_TAG, "no feedback app, jump to feedback H5");
            // Reported only on the path with no feedback app, with "2" and this class's tag as its
            // first two arguments.
            AppStartReporter.report("2", LOG_TAG, "", "");

            if (UserModelManager.INSTANCE.getStrategy() !=
                    UserModelImp.ModelStrategy.DISABLED) {
                LogUtils.info(LOG_TAG,"website app is not disabled");
                DeeplinkUtils.jumpToDeepLink(TempSplashActivity.this,
                        "website://com.vivo.website/module_feedback/complain?mode=2");
            } else {
                LogUtils.info(LOG_TAG,"website app is disabled");
                // With the strategy DISABLED, ActiveActivity receives the same deep link and the
                // same "2" that was passed to AppStartReporter.
                ActiveActivity.launch(this, "2",
                        "website://com.vivo.website/module_feedback/complain?mode=2", "", "",
                        true);
            }
        }
        // Started before finish(), so the background check keeps running after this activity has
        // finished.
        dealDoubleFeedback();
        finish();
    }

    private void dealDoubleFeedback() {
        LogUtils.info(LOG_TAG, "dealDoubleFeedback start");
        // 异步判断是否有feedback应用
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Package lookups run on the pool thread; only the component change is posted back
                // to the main thread.
                boolean hasFeedback = PackageUtils.getInstance().isPackageInstalled("com.vivo" +
                        ".feedback");
                if (!hasFeedback) {
                    LogUtils.info(LOG_TAG, "dealDoubleFeedback no feedback app");
                    return;
                }

                // feedback应用是否有icon
                boolean isFeedbackHasIcon = isFeedbackHasIconOf(TempSplashActivity.this);
                if (!isFeedbackHasIcon) {
                    LogUtils.info(LOG_TAG, "dealDoubleFeedback has feedback app and feedback app " +
                            "has not icon");
                    return;
                }

                // 有feedback应用且有icon，在主线程隐藏本应用feedback入口的icon
                MainThread2.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info(LOG_TAG, "dealDoubleFeedback has feedback app and feedback"
                                + " " +
                                "app has icon, hide icon");
                        hideIconOf(TempSplashActivity.this);
                    }
                });
            }
        });
    }

    private void hideIcon() {
        PackageManager pkgManager = getPackageManager();
        // If no PackageManager is available, the method returns without changing anything.
        if (pkgManager == null) {
            LogUtils.info(LOG_TAG, "hideIcon PackageManager is null");
            return;
        }
        // Points at this app's own HotQuestionEntry component by class name; that component is the
        // entry being hidden.
        ComponentName compName = new ComponentName(this,
                "com.vivo.website.feedback.HotQuestionEntry");
        int status = pkgManager.getComponentEnabledSetting(compName);
        LogUtils.info(LOG_TAG, "hideIcon res=" + status);
        // Only DEFAULT or ENABLED is switched to DISABLED, so a component that is already disabled
        // is left alone and repeat calls do nothing; DONT_KILL_APP keeps the app process alive.
        if (status == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || status ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            LogUtils.info(LOG_TAG, "hideIcon");
            pkgManager.setComponentEnabledSetting(compName, PackageManager
                    .COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 获取feedback应用是否有icon
     *
     * @return feedback应用是否有icon，true有，false无
     */
    private boolean isFeedbackHasIcon() {
        // Stays false unless the lookup succeeds and the metadata flag reads true.
        boolean isHasIcon = false;
        boolean isHasIconMetaData = false;
        try {
            // Reads the feedback app's manifest meta-data; if the package is not found,
            // NameNotFoundException is logged and the result is false.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                    "com.vivo.feedback", PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // A missing meta-data bundle or a missing com.vivo.feedback.has_launcher key
                // counts as having no icon.
                isHasIconMetaData = bundle.getBoolean("com.vivo.feedback.has_launcher", false);
            }
            isHasIcon = isHasIconMetaData;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            LogUtils.infoWithThrowable(LOG_TAG, "isFeedbackHasIcon error", nameNotFoundException);
        }
        return isHasIcon;
    }
}
