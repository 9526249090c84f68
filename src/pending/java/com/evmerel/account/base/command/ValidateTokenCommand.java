/*
 * Builds a token-validation command from a client id and a scene, and turns the reply's stat into
 * a response code for the caller's user-info listener. On stat 200 the result is passed on with
 * the cached token or, when no token is cached, only after an account-info request returns one. On
 * stat 20002 the cached token is dropped and, if the activity is still held, a password
 * verification is started; its listener maps the outcome back to the same caller. Any other stat
 * goes straight to the listener with no extra data. populateBundle supplies the request fields.
 */
package com.evmerel.account.base.command;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.AccountSDKRspCode;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.OnUserInfoReceiveListener;
import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.data.AccountDataStore;
import com.evmerel.account.base.manager.AccountInfoManager;
import com.evmerel.account.base.proxy.SdkProxy;
import com.evmerel.account.base.utils.AccountLog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public class ValidateTokenCommand extends Command {
    public String scene;
    public String clientId;
    public OnUserInfoReceiveListener userInfoListener;
    /**
     * Held weakly so the command does not keep the activity alive. It stays null when no activity
     * was given, and then stat 20002 skips password verification.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Handles the password verification started for stat 20002. State -1 maps to 200, at once when a
     * token is cached, else after account info returns. State 0 maps to -9, anything else to 300.
     */
    public OnPasswordInfoVerifyListener passwordVerifyListener = new OnPasswordInfoVerifyListener() {

        @Override
        public void onPasswordInfoVerifyResult(String result) {
            try {
                // With no caller to notify, nothing is parsed or reported.
                if (userInfoListener == null) {
                    return;
                }
                VLog.i(tag, "result:" + result);
                JSONObject json = new JSONObject(result);
                // getInt and getString throw JSONException when "stat" or "msg" is missing. That
                // lands in the catch below, which reports 300 with "data err".
                int state = json.getInt("stat");
                AccountLog.info(tag, "OnPasswordInfoVerifyListener state:" + state);
                final String volumeMsg = json.getString("msg");
                if (state == -1) {
                    String vivoToken = SdkProxy.getInstance().getvivoTokenNew();
                    // No cached token, so a one-shot account-info listener is registered and the
                    // info is requested; the 200 reply waits for that result.
                    if (TextUtils.isEmpty(vivoToken)) {
                        final String finalVolumeMsg = volumeMsg;
                        AccountInfoManager.getInstance().registerAccountInfoListener(new OnAccountInfoRemouteResultListener() {
                            @Override
                            public void onAccountInfoResult(String accountInfo) {
                                if (null == userInfoListener) {
                                    AccountLog.debug(tag, "listener is null!!!");
                                    return;
                                }
                                // Unregisters itself on the first result, so later account-info
                                // replies do not report a second time.
                                AccountInfoManager.getInstance().unregisterAccountInfoListener(this);
                                try {
                                    JSONObject jsonObject = new JSONObject(accountInfo);
                                    // contains checks the raw text, so a missing key gives an
                                    // empty token rather than a JSONException. Text that is not
                                    // valid JSON still throws and is reported as 200 without a
                                    // token.
                                    String userToken = accountInfo.contains("vivotoken") ? jsonObject.getString("vivotoken") : "";
                                    Bundle sceneInfo = new Bundle();
                                    sceneInfo.putString("vivotoken", userToken);
                                    sceneInfo.putBoolean("isVerified", true);
                                    userInfoListener.userInfoReceive(new AccountSDKRspCode(200, finalVolumeMsg), sceneInfo);
                                } catch (JSONException exception) {
                                    Bundle sceneInfo = new Bundle();
                                    sceneInfo.putBoolean("isVerified", true);
                                    userInfoListener.userInfoReceive(new AccountSDKRspCode(200, finalVolumeMsg), sceneInfo);
                                }
                            }
                        });
                        // The listener above is registered before this request, so the reply has a
                        // listener to reach.
                        AccountInfoManager.getInstance().requestAccountInfo(false, null);
                    } else {
                        Bundle sceneInfo = new Bundle();
                        sceneInfo.putBoolean("isVerified", true);
                        sceneInfo.putString("vivotoken", vivoToken);
                        userInfoListener.userInfoReceive(new AccountSDKRspCode(200, volumeMsg), sceneInfo);
                    }
                } else if (state == 0) {
                    userInfoListener.userInfoReceive(new AccountSDKRspCode(-9, volumeMsg), null);
                } else {
                    userInfoListener.userInfoReceive(new AccountSDKRspCode(300, volumeMsg), null);
                }
            } catch (Exception e) {
                AccountLog.error(tag, "", e);
                // Reached only after the null check at the top has passed. Any exception,
                // including one thrown while notifying the listener, is reported as 300.
                userInfoListener.userInfoReceive(new AccountSDKRspCode(300, "data err"), null);
            }
            // Runs after every outcome except the early return for a null listener, so each
            // verification result is handled once.
            AccountInfoManager.getVerifyInstance().unregisterPasswordVerifyListener(passwordVerifyListener);
        }
    };

    /**
     * activity may be null. onCommandResult calls userInfoReceiveListener without a null check, so
     * it must be non-null by then.
     */
    public ValidateTokenCommand(String clientId, String scene, Activity activity, OnUserInfoReceiveListener userInfoReceiveListener) {
        this.scene = scene;
        this.clientId = clientId;
        userInfoListener = userInfoReceiveListener;
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void populateBundle(Bundle data) {
        // Both values are put as given, and either may be null.
        data.putString("clientId", clientId);
        data.putString("scene", scene);
    }

    @Override
    public void onCommandResult(String s, final Bundle bundle) {
        AccountLog.info(tag, "token verify callback");
        // A missing stat reads as 0, which falls to the last branch and is reported unchanged.
        final int stat = bundle.getInt("stat", 0);
        final String result = bundle.getString("msg");
        AccountLog.info(tag, "token verify callback stat:" + stat + "msg:" + result);
        if (stat == 200) {
            String vivoToken = SdkProxy.getInstance().getvivoTokenNew();
            // Same wait-for-token pattern as in the password listener: register a one-shot
            // listener first, then request the account info.
            if (TextUtils.isEmpty(vivoToken)) {
                AccountInfoManager.getInstance().registerAccountInfoListener(new OnAccountInfoRemouteResultListener() {
                    @Override
                    public void onAccountInfoResult(String accountInfo) {
                        if (null == userInfoListener) {
                            AccountLog.debug(tag, "listener is null!!!");
                            return;
                        }
                        AccountInfoManager.getInstance().unregisterAccountInfoListener(this);
                        try {
                            JSONObject jsonObject = new JSONObject(accountInfo);
                            // Unlike the password path, a parse failure here reports the original
                            // stat with null data, and no isVerified flag is set.
                            String userToken = accountInfo.contains("vivotoken") ? jsonObject.getString("vivotoken") : "";
                            Bundle sceneInfo = new Bundle();
                            sceneInfo.putString("vivotoken", userToken);
                            userInfoListener.userInfoReceive(new AccountSDKRspCode(stat, result), sceneInfo);
                        } catch (JSONException exception) {
                            userInfoListener.userInfoReceive(new AccountSDKRspCode(stat, result), null);
                        }
                    }
                });
                AccountInfoManager.getInstance().requestAccountInfo(false, null);
                // Returns so that only the account-info listener sends the reply, not the code
                // below as well.
                return;
            }
            Bundle sceneInfo = new Bundle();
            sceneInfo.putString("vivotoken", vivoToken);
            userInfoListener.userInfoReceive(new AccountSDKRspCode(stat, result), sceneInfo);
        } else if (stat == 20002) {
            // Drop the cached token and, when an activity is still available, ask for password verification
            AccountDataStore dataStore = AccountDataStore.getInstance();
            // Only the token entry is removed; the rest of the data store is left as it is.
            if (dataStore.dataMap.get("vivotoken") != null) {
                dataStore.dataMap.remove("vivotoken");
            }
            // Password verification needs a live activity. With none, the caller gets stat 20002
            // unchanged.
            if (activityRef != null && activityRef.get() != null) {
                // Registered before verifyPassword starts, so the result reaches
                // passwordVerifyListener, which unregisters itself when done.
                AccountInfoManager.getVerifyInstance().registerPasswordVerifyListener(passwordVerifyListener);
                AccountInfoManager.getVerifyInstance().verifyPassword(1, AccountBaseLib.getContext().getPackageName(), activityRef.get(), null);
            } else {
                userInfoListener.userInfoReceive(new AccountSDKRspCode(stat, result), null);
            }
        } else {
            userInfoListener.userInfoReceive(new AccountSDKRspCode(stat, result), null);
        }
    }

    @Override
    public String getCommandType() {
        return "validateToken";
    }
}
