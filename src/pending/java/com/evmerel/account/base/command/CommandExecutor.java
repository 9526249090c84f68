/*
 * Static entry points that turn SDK calls into account-app commands. Most methods build the
 * matching Command subclass, call start and return it as an UnRegisterble, so the caller can later
 * cancel it, which removes it from CommandManager. Two paths return null instead: loginAccounts
 * answers from local data when the account app lacks the command interface, and faceVerify answers
 * at once when the feature is unsupported. reportSecurityEvent filters and prepares events on a
 * private single-thread executor before starting a report command.
 */
package com.evmerel.account.base.command;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnAccountsLoginListener;
import com.evmerel.account.base.OnChildAutoLoginListener;
import com.evmerel.account.base.OnFaceVerifyResultListener;
import com.evmerel.account.base.OnFamilyGroupRealTimeListener;
import com.evmerel.account.base.OnGetChildAccountInfoListener;
import com.evmerel.account.base.OnNickNameRealTimeListener;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.OnUserInfoReceiveListener;
import com.evmerel.account.base.OnUserInfoUpdateListener;
import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.data.LocalAccountData;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.presenter.AccountPresenterHolder;
import com.evmerel.account.base.presenter.AccountStatusChecker;
import com.evmerel.account.base.securityevent.BaseSecurityEvent;
import com.evmerel.account.base.utils.AccountLog;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.ExecutorHolder;
import com.evmerel.account.base.utils.MainHandlerHolder;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CommandExecutor {
    /**
     * At most one worker thread, created on demand and ended after 10 idle seconds, runs tasks in
     * submission order. Up to 20 tasks wait in the queue; a submission made while the worker is
     * busy and 20 are waiting discards the oldest waiting task to make room, so a burst of
     * security events can lose its early ones.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.DiscardOldestPolicy());

    public static UnRegisterble loginAccounts(final OnAccountsLoginListener listener) {
        // The status check is best effort: any exception it throws is logged and swallowed so
        // login still proceeds.
        try {
            AccountStatusChecker accountStatusChecker = new AccountStatusChecker(AccountBaseLib.getContext());
            accountStatusChecker.check();
        } catch(IllegalStateException e) {
            AccountLog.error("CommandExecutor", e.getMessage());
        } catch (Exception e) {
            AccountLog.error("CommandExecutor", e.getMessage());
        }

        // With AIDL command support the reply comes from the account app; otherwise login is
        // judged locally by whether the data stored under BBKOnLineService holds an openid key.
        if(AccountUtils.isAccountAppCommandAIDL()) {
            Command loginAccount = new LoginAccountsCommand(listener);
            loginAccount.start();
            return loginAccount;
        } else {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        AccountPresenterHolder.getInstance();
                        // The local read happens on the ExecutorHolder thread and the result is
                        // posted to the main handler, so a non-null listener is called on the main
                        // thread with code 200, then true and "success" when openid exists, or
                        // false and "account is null" when it does not.
                        final boolean containsKey = new LocalAccountData(AccountBaseLib.getContext())
                                .getData("BBKOnLineService").containsKey("openid");
                        MainHandlerHolder.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAccountLogin(200, containsKey, containsKey?"success":"account is null");
                                }
                            }
                        });
                    }
                }
            });
            // Null because the local path creates no command to cancel; callers must handle a null
            // return.
            return null;
        }
    }

    public static UnRegisterble childAutoLogin(OnChildAutoLoginListener listener) {
        AccountLog.debug("CommandExecutor", "childAutoLogin");
        Command childAutoLoginCommand = new ChildAutoLoginCommand(listener);
        childAutoLoginCommand.start();
        return childAutoLoginCommand;
    }

    public static UnRegisterble getFamilyGroupRealTime(OnFamilyGroupRealTimeListener listener,
            Context ctx) {
        AccountLog.debug("CommandExecutor", "getFamilyGroupRealTime");
        FamilyGroupRealTimeCommand command = new FamilyGroupRealTimeCommand(listener, ctx);
        command.start();
        return command;
    }

    public static UnRegisterble getChildAccountInfo(OnGetChildAccountInfoListener listener) {
        AccountLog.debug("CommandExecutor", "getChildAccountInfo");
        ChildAccountInfoCommand command = new ChildAccountInfoCommand(listener);
        command.start();
        return command;
    }

    public static UnRegisterble getNickNameRealTime(OnNickNameRealTimeListener listener,
            Context ctx) {
        AccountLog.debug("CommandExecutor", "getNickNameRealTime");
        NickNameRealTimeCommand command = new NickNameRealTimeCommand(listener, ctx);
        command.start();
        return command;
    }

    public static UnRegisterble getUserInfo(String vivoToken, String region, int forOsType, int forOsVersion, 
            int ver, String[] fields, boolean rom50, OnUserInfoReceiveListener userInfoKeyReceiveListener) {
        Command getUserInfoCommand = new UserInfoCommand(vivoToken, region, forOsType, forOsVersion,
                ver, fields, rom50, userInfoKeyReceiveListener);
        getUserInfoCommand.start();
        return getUserInfoCommand;
    }

    public static UnRegisterble faceVerify(String name, String certNo, Activity activity,
            OnFaceVerifyResultListener listener) {
        // Unsupported versions get an immediate synchronous callback with code -10 and null data,
        // and no command is created.
        if(!AccountUtils.isSupportFaceVerify()) {
            listener.faceVerifyResult(-10,
                    "vivo\u8d26\u53f7\u7248\u672c\u8fc7\u4f4e\uff0c\u4e0d\u652f\u6301\u4eba\u8138\u8bc6\u522b", null);
            return null;
        }
        Command faceVerifyCommand = new FaceVerifyCommand(name, certNo, activity, listener);
        faceVerifyCommand.start();
        return faceVerifyCommand;
    }

    public static UnRegisterble getUserInfoWithUi(String region, String platform, Activity activity,
            OnUserInfoReceiveListener listener) {
        // Builds a ValidateTokenCommand rather than the UserInfoCommand used by getUserInfo, and
        // passes the Activity along.
        Command validateTokenCommand = new ValidateTokenCommand(region, platform, activity, listener);
        validateTokenCommand.start();
        return validateTokenCommand;
    }

    public static UnRegisterble reportEvents(String eventName, String eventValue, String vivotoken,
            Bundle bundle) {
        AccountLog.debug("CommandExecutor", "reporterEvents");
        ReportEventsCommand command = new ReportEventsCommand(eventName, eventValue,
                vivotoken, bundle);
        command.start();
        return command;
    }

    public static UnRegisterble updateUserInfo(String openId, HashMap<String, String> map,
            OnUserInfoUpdateListener listener) {
        UpdateUserInfoCommand updateUserInfoCommand = new UpdateUserInfoCommand(openId, map, listener);
        updateUserInfoCommand.start();
        return updateUserInfoCommand;
    }

    public static UnRegisterble verifyPassword(String password, boolean removeAccount,
            OnPasswordInfoVerifyListener listener) {
        Command passwordVerifyCommand = new PasswordVerifyCommand(password, removeAccount,
                listener);
        passwordVerifyCommand.start();
        return passwordVerifyCommand;
    }

    public static UnRegisterble getOpenTokenDirect(boolean isForceRefresh, Activity activity,
            OnAccountInfoRemouteResultListener listener) {
        AccountLog.debug("CommandExecutor", "getOpenToken");
        Command getOpenTokenDirectCommand = new OpenTokenDirectCommand(isForceRefresh, activity, listener);
        getOpenTokenDirectCommand.start();
        return getOpenTokenDirectCommand;
    }

    public static UnRegisterble getOpenTokenForApp(boolean isRefresh, String targetPackageName,
            Activity activity, OnAccountInfoRemouteResultListener listener) {
        AccountLog.debug("CommandExecutor", "getOpenToken");
        Command getOpenTokenDirectCommand = new OpenTokenForAppCommand(isRefresh, targetPackageName, 
                activity, listener);
        getOpenTokenDirectCommand.start();
        return getOpenTokenDirectCommand;
    } 

    public static void reportSecurityEvent(final BaseSecurityEvent securityEvent) {
        // Events are dropped silently unless the installed account app supports security events
        // and a user is logged in; a missing type or content is rejected on the caller's thread
        // before any work is queued.
        if (AccountUtils.isApkSupportSecurityEvent(AccountBaseLib.getContext())
                && BBKAccountManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(securityEvent.eventType)
                    || TextUtils.isEmpty(securityEvent.eventContent)) {
                AccountLog.error("security_event_client_CommandExecutor", "securityEvent is invalid !!!");
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // shouldSkip and then prepare run on the executor thread, so per-event work
                    // stays off the caller's thread and events are handled one at a time.
                    if (securityEvent.shouldSkip()) {
                        return;
                    }
                    AccountLog.debug("security_event_client_CommandExecutor", "securityEvent " + securityEvent.describe());

                    securityEvent.prepare();

                    ReportSecurityEventCommand securityEventReporter = new ReportSecurityEventCommand(securityEvent);
                    // start is called from the executor thread; if the service is not yet bound,
                    // the command is queued and the task returns without waiting.
                    securityEventReporter.start();
                }
            });
        }
    }
}
