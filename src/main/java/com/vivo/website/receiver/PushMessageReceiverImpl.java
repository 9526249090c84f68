/*
 * Handles the push SDK's two delivery paths: notification messages, where the SDK shows the
 * notification, and transmission messages, where the app builds its own. Both paths parse the
 * payload into a MessageInfo and pass it through isShouldInterceptPushMsg. That method reports
 * arrival and then applies the blocking rules in order. A message that passes is saved to the
 * message center on a pool thread, refreshing community red data for type 3. It is then shown or
 * suppressed according to app and system notification switches, with an analytics event for each
 * outcome. Transmission payloads are also handed raw to the icon manager and WebTurbo before
 * parsing.
 */
package com.vivo.website.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.executor.ThreadPoolUtils;

import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.PushMessageReceiver;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.website.core.mvp.base.GsonParser;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.unit.appicon.AppIconManager;
import com.vivo.website.unit.community.push.PushMessageInfo;
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader;
import com.vivo.website.unit.push.PushGuideActivity;

import app.userlevel.UserModelManager;

import app.helper.NotifyUtilsKt;
import app.helper.PushUtils;
import app.helper.TipsIntentUtil;

import java.util.HashMap;

import app.message.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import account.AccountManager;

import analytics.ReportFacade;

import app.home.LocalNotificationManager;
import app.home.MessageCenterManager;

import app.features.AppSettings;

import vivo.util.VLog;

import app.abe.AppPrefs;

import app.init.WebTurbo;

/**
 * vivo push
 */
public class PushMessageReceiverImpl extends PushMessageReceiver {

    private static final String TAG = "PushMessageReceiverImpl";

    /**
     * 解析外层json
     *
     * @param skipContent
     * @param key
     * @return
     */
    private String getImageUrl(String skipContent, String key) {
        String imageUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            imageUrl = JsonParserUtil.getString(key, jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "getImageUrl error", e);
        }
        return imageUrl;
    }

    private String getDeepLinkUrl(String skipContent) {
        String deepLinkUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            deepLinkUrl = JsonParserUtil.getString("deepLinkUrl", jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "getDeepLinkUrl error", e);
        }
        return deepLinkUrl;
    }

    /**
     * feature flag
     *
     * @param skipContent
     * @return
     */
    private String getAuto(String skipContent) {
        String auto = "";
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            auto = JsonParserUtil.getString("auto", jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "getAuto error", e);
        }
        return auto;
    }

    /**
     * feature flag
     *
     * @param skipContent
     * @return
     */
    private String getPromoteActivation(String skipContent) {
        String promoteActivation = "";
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            promoteActivation = JsonParserUtil.getString("promoteActivation", jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "getAuto error", e);
        }
        return promoteActivation;
    }

    /**
     * subType
     *
     * @param skipContent
     * @return
     */
    private int getSubMessageSourceFlag(String skipContent) {
        int subMessageSourceFlag = 0;
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            subMessageSourceFlag = JsonParserUtil.getInt("subMessageSource", jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "subMessageSourceFlag error", e);
        }
        return subMessageSourceFlag;
    }

    /**
     * Prefers imageUrl and falls back to imageUrl1. For example, an empty imageUrl with imageUrl1
     * set to "b.png" returns "b.png", and two empty keys return "".
     */
    private String getFinalImageUrl(String skipContent) {
        String imageUrl = getImageUrl(skipContent, "imageUrl");
        String imageUrl1 = getImageUrl(skipContent, "imageUrl1");

        if (!StringUtils.isEmptyText(imageUrl)) {
            LogUtils.info(TAG, "getFinalImageUrl imageUrl");
            return imageUrl;
        } else if (!StringUtils.isEmptyText(imageUrl1)) {
            LogUtils.info(TAG, "getFinalImageUrl imageUrl1");
            return imageUrl1;
        } else {
            LogUtils.info(TAG, "getFinalImageUrl empty");
            return "";
        }
    }

    private int getMsgType(String skipContent) {
        int msgType = 0;
        try {
            JSONObject jsonObject = new JSONObject(skipContent);
            msgType = JsonParserUtil.getInt("messageType", jsonObject);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable(TAG, "getMsgType error", e);
        }
        VLog.i(TAG, "getMsgType = " + msgType);
        return msgType;
    }

    private boolean isCommunityIntercept(MessageInfo messageInfo) {
        // Type 3 messages are blocked when the community entry is off or no account open id is
        // present.
        if (messageInfo.msgType == 3) {
            // 社区入口未开启 或 未登录，已拉起的消息要拦截
            if (!AppSettings.isCommunityAvailable() || StringUtils.isEmptyText(AccountManager.getInstance().getOpenId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isOrderIntercept(MessageInfo messageInfo) {
        // Type 2 messages are blocked when the store entry is off or no account open id is
        // present.
        if (messageInfo.msgType == 2) {
            // 商城入口未开启 或 未登录，已拉起的消息要拦截
            if (!AppSettings.isSupportStore() || StringUtils.isEmptyText(AccountManager.getInstance().getOpenId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回 true 则 onNotificationMessageArrived 规则拦截，不展示push通知栏
     * 返回 false 则 onNotificationMessageArrived 规则不拦截，继续判断 消息中心、通知、渠道等开关
     */
    private boolean isShouldInterceptPushMsg(MessageInfo messageInfo, String pushType) {
        // 解析异常丢弃
        if (messageInfo == null || !messageInfo.isValid()) {
            VLog.i(TAG, "isShouldInterceptPushMsg msg invalid");
            HashMap<String, String> hashMap = new HashMap<>();
            if (messageInfo != null) {
                hashMap.put("title", messageInfo.msgTitle);
                hashMap.put("push_id", messageInfo.msgId);
                hashMap.put("message_type", String.valueOf(messageInfo.msgType));
                hashMap.put("auto", messageInfo.extraText);
                hashMap.put("auto_type", String.valueOf(messageInfo.subMessageSource));
                hashMap.put("push_type", "push_message".equals(pushType) ? "0" : "1");
                // msg_jump is "0" when a jump link is present and "1" when it is empty.
                hashMap.put("msg_jump", !StringUtils.isEmptyText(messageInfo.msgJump) ? "0" : "1");
            }
            ReportFacade.report("00154|009", hashMap);
            return true;
        }

        // push_type is "0" for the transmission path ("push_message") and "1" for any other value.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("push_id", messageInfo.msgId);
        hashMap.put("message_type", String.valueOf(messageInfo.msgType));
        hashMap.put("push_type", "push_message".equals(pushType) ? "0" : "1");
        hashMap.put("auto", messageInfo.extraText);
        hashMap.put("auto_type", String.valueOf(messageInfo.subMessageSource));
        if (!TextUtils.isEmpty(messageInfo.msgTitle)) {
            hashMap.put("title", messageInfo.msgTitle);
        }

        // 所有推送均上报到达
        ReportFacade.report("00125|009", hashMap);
        VLog.i(TAG, "isShouldInterceptPushMsg reportNotifyArrive");

        // A promoteActivation value of "T" skips all remaining switches, so such messages are not
        // blocked by disabled push, a closed message center, or community and store rules.
        if ("T".equals(messageInfo.extraInfo)) {
            return false;
        }

        // Each rule below sends its own event with the common fields plus the state that caused
        // the block.
        if (!PushUtils.isPushEnabled()) {
            HashMap<String, String> interceptParams = new HashMap<>();
            interceptParams.put("push_id", messageInfo.msgId);
            interceptParams.put("message_type", String.valueOf(messageInfo.msgType));
            interceptParams.put("push_type", "push_message".equals(pushType) ? "0" : "1");
            interceptParams.put("auto", messageInfo.extraText);
            interceptParams.put("auto_type", String.valueOf(messageInfo.subMessageSource));
            interceptParams.put("model_stratagy", UserModelManager.INSTANCE.getStrategy().toString());
            interceptParams.put("privacy_status", String.valueOf(AppPrefs.isUserAgreementStatusUpdate()));
            ReportFacade.report("00221|009", interceptParams);
            return true;
        }

        // 消息中心开关
        if (!MessageCenterManager.getInstance().isMessageCenterOpen()) {
            VLog.i(TAG, "isShouldInterceptPushMsg msgCenter close");
            HashMap<String, String> interceptParams = new HashMap<>();
            interceptParams.put("push_id", messageInfo.msgId);
            interceptParams.put("message_type", String.valueOf(messageInfo.msgType));
            interceptParams.put("push_type", "push_message".equals(pushType) ? "0" : "1");
            interceptParams.put("auto", messageInfo.extraText);
            interceptParams.put("auto_type", String.valueOf(messageInfo.subMessageSource));
            interceptParams.put("msg_open_state", !AppSettings.isMessageCenterOpen() ? "0" : "1");
            ReportFacade.report("00155|009", interceptParams);
            return true;
        }

        // 社区入口为 false 或未登录 则不展示推送，更不存储
        if (isCommunityIntercept(messageInfo)) {
            VLog.i(TAG, "isShouldInterceptPushMsg community intercept");
            HashMap<String, String> interceptParams = new HashMap<>();
            interceptParams.put("push_id", messageInfo.msgId);
            interceptParams.put("message_type", String.valueOf(messageInfo.msgType));
            interceptParams.put("push_type", "push_message".equals(pushType) ? "0" : "1");
            interceptParams.put("auto", messageInfo.extraText);
            interceptParams.put("auto_type", String.valueOf(messageInfo.subMessageSource));
            interceptParams.put("cummunity_open_state", !AppSettings.isCommunityAvailable() ? "0" : "1");
            ReportFacade.report("00156|009", interceptParams);
            return true;
        }

        if (isOrderIntercept(messageInfo)) {
            VLog.i(TAG, "isShouldInterceptPushMsg order intercept");
            HashMap<String, String> interceptParams = new HashMap<>();
            interceptParams.put("push_id", messageInfo.msgId);
            interceptParams.put("message_type", String.valueOf(messageInfo.msgType));
            interceptParams.put("push_type", "push_message".equals(pushType) ? "0" : "1");
            interceptParams.put("auto", messageInfo.extraText);
            interceptParams.put("auto_type", String.valueOf(messageInfo.subMessageSource));
            interceptParams.put("shop_open_state", !AppSettings.isSupportStore() ? "0" : "1");
            ReportFacade.report("00157|009", interceptParams);
            return true;
        }
        return false;
    }

    /**
     * Returns null only for a null message. skipContent supplies type, deep link, image, auto,
     * promoteActivation and sub-source, each read by its own getter with its own parse, so a bad
     * payload still yields a MessageInfo with "" and 0 defaults.
     */
    private MessageInfo parseNotificationMessage(UPSNotificationMessage msg) {
        if (msg == null) {
            VLog.i(TAG, "parseronNotificationMessageInfo null");
            return null;
        }
        VLog.i(TAG, "parseronNotificationMessageInfo not null");

        String skipContent = msg.getSkipContent();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.recOpenId = AccountManager.getInstance().getOpenId();
        messageInfo.msgType = getMsgType(skipContent);
        messageInfo.recCountry = LocaleManager.getInstance().getCountry();
        messageInfo.recRegion = LocaleManager.getInstance().getRegion();
        messageInfo.recTime = System.currentTimeMillis();
        messageInfo.msgIcon = msg.getIconUrl();
        messageInfo.msgTitle = msg.getTitle();
        messageInfo.msgContent = msg.getContent();
        // The SDK's numeric id is turned into a string for storage and reporting.
        messageInfo.msgId = String.valueOf(msg.getMsgId());
        messageInfo.msgIsRead = 0;
        messageInfo.msgJump = getDeepLinkUrl(skipContent);
        messageInfo.msgPic = getFinalImageUrl(skipContent);
        messageInfo.extraText = getAuto(skipContent);
        messageInfo.extraInfo = getPromoteActivation(skipContent);
        messageInfo.subMessageSource = getSubMessageSourceFlag(skipContent);
        return messageInfo;
    }

    /**
     * Any exception from Gson parsing is caught and turns into a null result. The SDK message id
     * and the current time then override the parsed values. Unlike the notification path,
     * extraText and extraInfo are not set here and the icon is "".
     */
    private MessageInfo parseTransmissionMessage(String message, long msgId) {
        // parser msg
        GsonParser<PushMessageInfo> parser = new GsonParser<>(PushMessageInfo.class);
        PushMessageInfo pushMsg = null;
        try {
            pushMsg = parser.parseRaw(message);
            if (pushMsg != null) {
                // The SDK's id overrides any id in the payload.
                pushMsg.mMessageId = msgId;
                pushMsg.mRecTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "parserTransmissionPushMessageInfo error");
        }
        if (pushMsg == null) {
            VLog.i(TAG, "parserTransmissionPushMessageInfo null");
            return null;
        }
        VLog.i(TAG, "parserTransmissionPushMessageInfo not null, " + "type=" + pushMsg.mMessageType);

        // 解析数据封装入库
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.recOpenId = AccountManager.getInstance().getOpenId();
        messageInfo.recCountry = LocaleManager.getInstance().getCountry();
        messageInfo.recRegion = LocaleManager.getInstance().getRegion();
        messageInfo.recTime = pushMsg.mRecTime;
        messageInfo.msgType = pushMsg.mMessageType;
        messageInfo.msgIcon = "";
        messageInfo.msgTitle = pushMsg.mPushTitle;
        messageInfo.msgContent = pushMsg.mPushContent;
        messageInfo.msgId = String.valueOf(pushMsg.mMessageId);
        // linkUrlNew非空才取它
        if (!StringUtils.isEmptyText(pushMsg.mLinkUrlNew)) {
            messageInfo.msgJump = pushMsg.mLinkUrlNew;
        } else {
            messageInfo.msgJump = pushMsg.mLinkUrl;
        }
        messageInfo.msgPic = pushMsg.mImgUrl;
        messageInfo.msgIsRead = 0;
        messageInfo.subMessageSource = pushMsg.mSubMessageType;
        return messageInfo;
    }

    /**
     * 接收push的开关，从而自定义点击通知行的跳转页面
     */
    @Override
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage msg) {
        VLog.i(TAG, "onNotificationMessageArrived");

        MessageInfo messageInfo = parseNotificationMessage(msg);
        if (messageInfo == null) {
            HashMap<String, String> reportmap = new HashMap<>();
            reportmap.put("empty_type", "2");
            ReportFacade.report("00180|009", reportmap);
        }
        if (isShouldInterceptPushMsg(messageInfo, "push_no_message")) {
            VLog.i(TAG, "onNotificationMessageArrived intercept");
            // No intent is returned, so this callback has nothing to open.
            return new NotifyArriveCallbackByUser(null, true);
        }
        VLog.i(TAG, "onNotificationMessageArrived not intercept");

        // insert resource to DB
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                VLog.i(TAG, "onNotificationMessageArrived save to db");
                saveMessage(messageInfo);
                if (messageInfo.msgType == 3) {
                    CommunityRedDataLoader loader = new CommunityRedDataLoader();
                    loader.run();
                }
            }
        });

        // app 消息中心 关闭
        boolean isMsgCenterOpen = AppSettings.isMessageCenterNotifyOn();
        boolean isNotify = NotifyUtilsKt.isSystemNotifyEnabled();
        // Suppression follows the app message-center notify switch and the system notification
        // switch. Either one off suppresses the notification, and the reason is reported with both
        // states.
        boolean interceptNotifyShow = !isMsgCenterOpen || !isNotify;
        VLog.i(TAG, "onNotificationMessageArrived interceptNotifyShow = " + interceptNotifyShow);
        if (!interceptNotifyShow) {
            reportNotifyShow(messageInfo, "push_no_message");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("push_id", messageInfo.msgId);
            params.put("message_type", String.valueOf(messageInfo.msgType));
            // push_type is fixed to "1" because this path always handles notification messages.
            params.put("push_type", "1");
            params.put("auto", messageInfo.extraText);
            params.put("auto_type", String.valueOf(messageInfo.subMessageSource));
            params.put("app_notify_state", isMsgCenterOpen ? "1" : "0");
            params.put("sys_notify_state", !isNotify ? "0" : "1");
            ReportFacade.report("00158|009", params);
        }

        // clicking the notification opens PushGuideActivity
        NotifyAdapterUtil.setNotifyId(100002);
        Intent intent = TipsIntentUtil.createActivityIntent(PushGuideActivity.class);
        intent.putExtra("push_jump", messageInfo.msgJump);
        intent.putExtra("push_jump_from", "push_no_message");
        intent.putExtra("push_id", String.valueOf(messageInfo.msgId));
        intent.putExtra("push_title", messageInfo.msgTitle);
        intent.putExtra("auto", messageInfo.extraText);
        intent.putExtra("auto_type", String.valueOf(messageInfo.subMessageSource));
        // tab_id 3 is added only for type 3 messages.
        if (messageInfo.msgType == 3) {
            intent.putExtra("tab_id", 3);
        }
        intent.putExtra("message_type", String.valueOf(messageInfo.msgType));
        // A "T" message passes false as the flag even when a switch is off. In that case the
        // suppression event above has already been sent.
        if ("T".equals(messageInfo.extraInfo)) {
            return new NotifyArriveCallbackByUser(intent, false);
        }
        return new NotifyArriveCallbackByUser(intent, interceptNotifyShow);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
    }

    /**
     * 透传消息
     *
     * @param context Context
     * @param msg     UnvarnishedMessage
     */
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        VLog.i(TAG, "onTransmissionMessage");
        super.onTransmissionMessage(context, msg);

        if (msg == null) {
            HashMap<String, String> reportmap = new HashMap<>();
            reportmap.put("empty_type", "0");
            ReportFacade.report("00180|009", reportmap);
        }
        if (msg != null) {
            final String message = msg.getMessage();
            if (StringUtils.isEmptyText(message)) {
                HashMap<String, String> reportmap = new HashMap<>();
                reportmap.put("empty_type", "1");
                ReportFacade.report("00180|009", reportmap);
                return;
            }

            // 配置下发
            AppIconManager.INSTANCE.resetFromPushMessage(message);

            WebTurbo.onPushMessage(message);
            // A null result from a failed parse is intercepted under the invalid-message event.
            final MessageInfo messageInfo = parseTransmissionMessage(message, msg.getMsgId());
            if (isShouldInterceptPushMsg(messageInfo, "push_message")) {
                VLog.i(TAG, "onTransmissionMessage intercept");
                return;
            }
            VLog.i(TAG, "onTransmissionMessage not intercept");

            // insert resource to DB
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    VLog.i(TAG, "onTransmissionMessage save to db");
                    saveMessage(messageInfo);
                    if (messageInfo.msgType == 3) {
                        CommunityRedDataLoader loader = new CommunityRedDataLoader();
                        loader.run();
                    }
                }
            });

            // 消息中心 app 级开关
            boolean isMsgCenterOpen = AppSettings.isMessageCenterNotifyOn();
            boolean isNotify = NotifyUtilsKt.isSystemNotifyEnabled();
            boolean isChannelEnabled = NotifyUtilsKt.isNotificationChannelEnabled("websit_channel_vibration");
            // The notification is shown only when the app switch, the system switch and the
            // "websit_channel_vibration" channel are all enabled. Otherwise the three states are
            // reported, each as "1" for on and "0" for off.
            if (isMsgCenterOpen && isNotify && isChannelEnabled) {
                LocalNotificationManager.showAppTransmissionNotify(messageInfo);
                reportNotifyShow(messageInfo, "push_message");
                VLog.i(TAG, "onTransmissionMessage show notify");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("push_id", messageInfo.msgId);
                params.put("message_type", String.valueOf(messageInfo.msgType));
                params.put("push_type", "0");
                params.put("auto", messageInfo.extraText);
                params.put("auto_type", String.valueOf(messageInfo.subMessageSource));
                params.put("app_notify_state", isMsgCenterOpen ? "1" : "0");
                params.put("sys_notify_state", isNotify ? "1" : "0");
                params.put("channel_state", isChannelEnabled ? "1" : "0");
                ReportFacade.report("00158|009", params);
            }
        }
    }

    /**
     * Sends the shown event. pushType maps to push_type "0" for "push_message" and to "1"
     * otherwise.
     */
    private void reportNotifyShow(MessageInfo messageInfo, String pushType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", messageInfo.msgTitle);
        map.put("push_id", messageInfo.msgId);
        map.put("message_type", String.valueOf(messageInfo.msgType));
        map.put("push_type", "push_message".equals(pushType) ? "0" : "1");
        map.put("auto", messageInfo.extraText);
        map.put("auto_type", String.valueOf(messageInfo.subMessageSource));
        ReportFacade.report("00112|009", map);
        VLog.i(TAG, "reportNotifyShow");
    }

    private void saveMessage(MessageInfo msg) {
        MessageCenterManager.getInstance().insertMessage(msg);
    }

    @Override
    public boolean isAllowNet(Context context) {
        return super.isAllowNet(context);
    }
}
