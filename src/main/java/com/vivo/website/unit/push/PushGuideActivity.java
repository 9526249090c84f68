/*
 * Handles a tap on a push notification: reads the push extras from the launching intent and
 * reports them as an analytics event. When a message type is present, it marks the message read on
 * a background thread and opens the push's target link. If the app already tracks activities it
 * jumps straight to the deep link; otherwise jumpToTarget builds a back stack of the splash or
 * home page plus the target. The activity finishes itself on every path, whether or not it
 * navigates.
 */
package com.vivo.website.unit.push;

import android.content.Intent;
import android.os.Bundle;

import app.executor.ThreadPoolUtils;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.IntentExtras;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.LocalActivityManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.splash.SplashActivity;

import app.userlevel.UserModelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.startreport.AppStartReporter;
import analytics.ReportFacade;
import app.home.MessageCenterManager;

/**
 * All work happens in onCreate through startGuide, which always ends with finish().
 */
public class PushGuideActivity extends BaseActivity {
    // 跳转目标页面传过来的targetUrl
    private String targetUrl;

    @Override
    protected boolean isRegisterEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("PushGuideActivity", "onCreate");
        startGuide();
    }

    /**
     * 跳转前处理
     */
    private void startGuide() {
        // Every extra defaults to an empty string, so the log line and the report map get ""
        // instead of a missing value.
        final String notifyId = IntentExtras.getStringExtra(getIntent(), "push_id", ""); // 消息id
        String notifyTitle = IntentExtras.getStringExtra(getIntent(), "push_title", ""); // 标题
        final String msgType = IntentExtras.getStringExtra(getIntent(), "message_type", ""); // 消息类型
        String pushType = IntentExtras.getStringExtra(getIntent(), "push_jump_from", "");
        String auto = IntentExtras.getStringExtra(getIntent(), "auto", "");
        String autoType = IntentExtras.getStringExtra(getIntent(), "auto_type", "");
        LogUtils.info("PushGuideActivity",
                "startGuide, notifyId=" + notifyId + "; notifyTitle=" + notifyTitle + "; msgType=" + msgType);
        /**
         * 用于上报的参数，事件 00113|009
         */
        final HashMap<String, String> param = new HashMap<String, String>();
        param.put("title", notifyTitle);
        param.put("push_id", notifyId);
        param.put("message_type", msgType);
        param.put("push_type", pushType);
        param.put("auto", auto);
        param.put("auto_type", autoType);
        // The report is sent before the message type is checked, so a push without a message type
        // is still counted.
        ReportFacade.report("00113|009", param);
        // An empty message type skips marking the message read and all navigation; the activity
        // then just finishes.
        if (!StringUtils.isEmptyText(msgType)) {
            // Marking the message read runs on the thread pool so onCreate is not blocked;
            // notifyId and msgType are final so the Runnable can capture them.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info("PushGuideActivity", "startGuide, updateUnReadMsgToRead");
                    MessageCenterManager.getInstance().updateUnReadMsgToRead(notifyId, Integer.parseInt(msgType));
                }
            });

            // 获取需要跳转的url
            targetUrl = IntentExtras.getStringExtra(getIntent(), "push_jump", "");
            AppStartReporter.report("4", "PushGuideActivity", "", "");
            // 判断是否有Activity
            if (LocalActivityManager.getInstance().hasActivities()) {
                LogUtils.debug("PushGuideActivity", "has Activity");
                // With activities already present, the target link only needs to open on top of
                // the existing stack, after passing through AppStartReporter.markLink.
                DeeplinkUtils.jumpToDeepLink(this, AppStartReporter.markLink(targetUrl));
            } else {
                LogUtils.info("PushGuideActivity", "no Activity");
                // With no tracked activities, jumpToTarget also creates an entry page beneath the
                // target, so the target does not open alone.
                jumpToTarget();
            }
        }
        LogUtils.info("PushGuideActivity", "finish PushGuidActivity");
        // finish() runs on every path, including after startActivities, so this routing activity
        // does not stay in the back stack.
        finish();
    }

    /**
     * 跳转启动页和响应页面
     */
    private void jumpToTarget() {
        // 1.取得跳转的intent和目标uri
        List<Intent> startIntents = new ArrayList<>();
        Intent intentFirst;
        // The DISABLED strategy routes through SplashActivity; any other strategy goes to the home
        // deep link chosen by getHomeJumpLink.
        if (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.DISABLED) {
            // 跳转至启动页
            LogUtils.info("PushGuideActivity", "jumpToTarget, ModelStrategy.DISABLED");
            intentFirst = new Intent(this, SplashActivity.class);
        } else {
            // 跳转至首页
            LogUtils.info("PushGuideActivity", "jumpToTarget, not ModelStrategy.DISABLED");
            String mHomeJumpLink = getHomeJumpLink();
            intentFirst = DeeplinkUtils.getDeepLinkIntent(this, mHomeJumpLink);
        }

        // Either intent may be null; a null intent is left out of the array rather than passed on.
        Intent targetIntent = DeeplinkUtils.getDeepLinkIntent(this, targetUrl); // 推送跳转的url所对应的intent
        // 2.重启应用,目标界面和启动页依次入栈
        if (intentFirst != null) {
            AppStartReporter.markStartReported(intentFirst);
            startIntents.add(intentFirst);
            LogUtils.info("PushGuideActivity", "jumpToTarget, intentFirst != null, add intentFirst");
        }
        if (targetIntent != null) {
            AppStartReporter.markStartReported(targetIntent);
            startIntents.add(targetIntent);
            LogUtils.info("PushGuideActivity", "jumpToTarget, targetIntent != null, add targetIntent");
        }

        // startActivities puts the last array entry on top, so the target shows first and Back
        // returns to the splash or home page; if intentFirst is null, only the target opens.
        startActivities(startIntents.toArray(new Intent[0]));
    }

    /**
     * 获取首页跳转地址，默认跳转到首页
     * 
     * @return 首页跳转目标地址，是一个Deeplink
     */
    private String getHomeJumpLink() {
        // Reads push_jump_from again instead of reusing startGuide's local pushType, with the same
        // empty default.
        String jumpFrom = IntentExtras.getStringExtra(getIntent(), "push_jump_from", "");
        LogUtils.info("PushGuideActivity", "getHomeJumpLink, jumpFrom=" + jumpFrom);

        // 默认首页TAB
        String returnUrl = "website://com.vivo.website/app/mainpage?target_tab=0";
        // 首页TAB选择
        if ("push_no_message".equalsIgnoreCase(jumpFrom)) {
            LogUtils.info("PushGuideActivity", "getHomeJumpLink, TYPE_PUSH_NO_MESSAGE");
            return returnUrl;
        } else if ("push_message".equalsIgnoreCase(jumpFrom)) {
            // tab_id defaults to 0 when it is missing.
            int startTab = IntentExtras.getIntExtra(getIntent(), "tab_id", 0);
            LogUtils.info("PushGuideActivity", "getHomeJumpLink, TYPE_PUSH_MESSAGE, tabId=" + startTab);
            // Only tabs 1, 2 and 3 change the link: for example, tab_id 2 yields target_tab=2,
            // while 0, 4 or -1 keep target_tab=0.
            switch (startTab) {
                case 2:
                    returnUrl = "website://com.vivo.website/app/mainpage?target_tab=2";
                    break;
                case 1:
                    returnUrl = "website://com.vivo.website/app/mainpage?target_tab=1";
                    break;
                case 3:
                    returnUrl = "website://com.vivo.website/app/mainpage?target_tab=3";
                    break;
                default:
                    break;
            }
        }
        return returnUrl;
    }
}
