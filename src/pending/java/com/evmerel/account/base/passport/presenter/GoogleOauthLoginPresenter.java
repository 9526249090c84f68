/*
 * Drives the Google login flow for a view. googleOAuth shows loading and starts the OAuth through
 * OAuthManager, and parseOAuthAccountAndLogin reads the sign-in result and passes its two token
 * values to bindGoogleAndVivoAccount. That method posts them to the server and maps the reply code
 * onto view actions. A second path, queryThirdPartyLoginState over updateThirdPartyLoginState,
 * fetches the third-party login switches and stores whether Google login is closed under the
 * isGoogleOauthClosed flag. The view and the OAuth handle are shared by all callbacks: detachView
 * clears the view and releases the handle, so code that touches the view checks it for null first.
 */
package com.evmerel.account.base.passport.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.bean.AccountInfoEx;
import com.evmerel.account.base.passport.bean.DataRsp;
import com.evmerel.account.base.passport.bean.ThirdPartyLoginSwitchRspBean;
import com.evmerel.account.base.passport.constant.RequestUrlConstants;
import com.evmerel.account.base.passport.listener.IsSupportThirdPartyLoginListener;
import com.evmerel.account.base.passport.mvp.GoogleOauthLoginContract;
import com.evmerel.account.base.passport.mvp.IBaseView;
import com.evmerel.account.base.passport.net.Method;
import com.evmerel.account.base.passport.net.RequestCallBack;
import com.evmerel.account.base.passport.net.RequestConnectManager;
import com.evmerel.account.base.passport.oauth.OAuth;
import com.evmerel.account.base.passport.utils.FunctionUtils;
import com.evmerel.account.base.passport.utils.MainThreadHandler;
import com.evmerel.account.base.passport.utils.OAuthManager;
import com.evmerel.account.base.passport.utils.PassportUtils;
import com.evmerel.account.base.passport.utils.VPLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

public class GoogleOauthLoginPresenter extends GoogleOauthLoginContract.IPresenter {
    public static final String TAG = "GoogleOauthLoginPresenter";
    /**
     * Set in the constructor and cleared in detachView, which is why each use below tests it for
     * null.
     */
    public GoogleOauthLoginContract.IView mIView;
    /**
     * Holds the handle returned by the last googleOAuth call and stays null until then, so the
     * destroy paths test it.
     */
    public OAuth mGoogleOauth;

    public GoogleOauthLoginPresenter(GoogleOauthLoginContract.IView mIView) {
        super(mIView);
        this.mIView = mIView;
    }

    /**
     * Shows the loading dialog before starting; the later paths (failure result, null task, server
     * reply, network error) each dismiss it.
     */
    public void googleOAuth(Activity activity) {
        if (mIView != null) {
            mIView.showLoadingDialog("");
        }
        // Request code 100 matches the one in GoogleOAuth.startOAuth, and type 17 matches
        // mClickLoginBtnType below and the "17" switch entry looked up in
        // queryThirdPartyLoginState.
        mGoogleOauth = OAuthManager.doOAuth(activity, 100, "YOUR_GOOGLE_WEB_CLIENT_ID",
                17, null);
    }

    public void parseOAuthAccountAndLogin(int resultCode, Intent intent) {
        // A null intent gives a null bundle, so the extras dump below is skipped.
        BaseBundle bundle = intent == null ? null : intent.getExtras();
        VPLog.i(TAG, "resultCode="+ resultCode + ",handSignAccount:" + bundle);

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                VPLog.i(TAG, key + " --- " + bundle.get(key));
            }
        }

        // Records 17 as the login type in the inherited field before any outcome is known, so it
        // is set whether binding succeeds or not.
        mClickLoginBtnType = 17;

        try {
            // Only the failure branch does work here: it toasts, releases the OAuth and ends
            // loading, but does not return, so the intent is still handed to Google below.
            switch (resultCode) {
                // 登录成功的状态码
                case Activity.RESULT_OK:
                    break;

                // 登录失败的状态码
                default:
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.accountsdk_oauth_failed_tips), Toast.LENGTH_SHORT).show();
                    if (mGoogleOauth != null) {
                        mGoogleOauth.destroyOAuth();
                    }
                    if (null != mIView) {
                        mIView.dismissLoadingDialog();
                    }
                    break;
            }

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            // A null task ends loading with no toast and no server call.
            if (task == null) {
                VPLog.e(TAG, "parseOAuthAccountAndLogin() task is null !!!");
                if (null != mIView) {
                    mIView.dismissLoadingDialog();
                }
                return;
            }

            // getResult(ApiException.class) throws ApiException when sign-in failed. The catch
            // below then logs it and ends the loading state, and nothing is sent to the server.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                // The two values read here are sent as idToken and authCode respectively.
                String idToken = account.s();
                String authCode = account.z();

                //去绑定账号
                bindGoogleAndVivoAccount(idToken, authCode);
            }
        } catch (Exception e) {
            VPLog.e(TAG, "parseOAuthAccountAndLogin()", e);
            // The toast is limited to RESULT_OK because a non-OK result already toasted in the
            // switch above, so the user sees one message, not two.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.accountsdk_oauth_failed_tips), Toast.LENGTH_SHORT).show();
            }
            if (null != mIView) {
                mIView.dismissLoadingDialog();
            }
        }
    }


    /**
     * 绑定google账号
     */
    private void bindGoogleAndVivoAccount(String idToken, String authCode) {
        // Sends the Google tokens plus the device IMEI, then lets the view add its own entries to
        // the same map before the POST.
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("idToken", idToken);
        param.put("authCode", authCode);
        param.put("imei", PassportUtils.getImei());

        if (null != mIView) {
            mIView.appendFromDetailParams(param);
        }

        final String requestUrl = RequestUrlConstants.ACCOUNT_GOOGLE_AUTH_LOGIN;
        RequestConnectManager.getInstance().request(Method.POST, requestUrl, param, true, new RequestCallBack<DataRsp<AccountInfoEx>>() {

            @Override
            public void onResponse(String requestUrl, DataRsp<AccountInfoEx> responeBean) {
                VPLog.i(TAG, "onResponse -- " + requestUrl);
                try {
                    // With the view gone the whole reply is dropped, and the sign-out at the end
                    // is skipped too; detachView has already released the OAuth in that case.
                    if(mIView == null) return;

                    mIView.dismissLoadingDialog();
                    // A null reply returns after loading is dismissed, also without the sign-out
                    // below.
                    if (responeBean == null) {
                        VPLog.e(TAG, "responeBean or  simAccountInfo is null !!!");
                        return;
                    }

                    AccountInfoEx simAccountInfo = responeBean.getData();
                    final int stat = responeBean.getCode();
                    final String msg = responeBean.getMsg();
                    VPLog.d(TAG, "stat=" + stat + " msg=" + msg);

                    // Code 0 delivers the account and shows the server message, 10112 opens
                    // password setup with the encrypted email and random number, 14113 shows the
                    // no-grant dialog, and any other code shows the message as a toast. For
                    // example, stat 10112 with null data shows nothing beyond the dismissed
                    // loading dialog.
                    switch (stat) {
                        case 0://绑定success
                            if (null != simAccountInfo) {
                                mIView.onLoginResult(simAccountInfo);
                            }
                            mIView.showToast(msg, Toast.LENGTH_SHORT);
                            break;
                        case 10112:
                            if (null != simAccountInfo) {
                                mIView.jumpToOauthSetPwdActivity(simAccountInfo.getEmailEncrypt(), simAccountInfo.getRandomNum());
                            }
                            break;
                        case 14113:
                            mIView.showNoGrantDialog(msg);
                            break;
                        default:
                            mIView.showToast(msg, Toast.LENGTH_SHORT);
                            break;
                    }

                    // Runs after every handled code, errors included, once the view has reacted.
                    signOutGoogleOAuth();
                } catch (Exception e) {
                    VPLog.e(TAG, "bindGoogleAndVivoAccount()", e);
                }
            }

            @Override
            public void onFailure(int failedCode, Exception e) {
                // A network failure ends loading and shows the error dialog but, unlike
                // onResponse, does not release the Google OAuth.
                VPLog.e(TAG, "onFailure() ,e=", e);
                if (mIView != null) {
                    mIView.dismissLoadingDialog();
                    mIView.showNetErrorDialog();
                }
            }
        });
    }

    /**
     * 是否开启 google登录
     */
    public void queryThirdPartyLoginState() {
        // Uses the non-forced URL and turns the reply into the isGoogleOauthClosed flag.
        // onTokenInvalide is ignored, and a failed request or a non-zero code leaves the flag
        // untouched because this listener is never called.
        VPLog.d(TAG, "queryThirdPartyLoginState start");
        updateThirdPartyLoginState(false, new IsSupportThirdPartyLoginListener() {
            @Override
            public void onSupportThirdPartyLoginResult(ThirdPartyLoginSwitchRspBean rspBean) {
                // Missing data or a main switch of "off" closes Google login outright, whatever
                // the list holds.
                if (rspBean == null) {
                    FunctionUtils.setBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed", true);
                    return;
                }
                String mainSwitch = rspBean.getMainSwitch();
                if ("off".equals(mainSwitch)) {
                    FunctionUtils.setBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed", true);
                    return;
                }

                //Google开关
                ThirdPartyLoginSwitchRspBean.ThirdPartyLoginSwitchListBean googleBean = null;
                // Picks the first non-null entry whose auth app type is "17"; null entries are
                // skipped.
                List<ThirdPartyLoginSwitchRspBean.ThirdPartyLoginSwitchListBean> listBeans = rspBean.getThirdPartyLoginSwitchListBeans();
                if (listBeans != null && listBeans.size() > 0) {
                    ThirdPartyLoginSwitchRspBean.ThirdPartyLoginSwitchListBean bean = null;
                    for (ThirdPartyLoginSwitchRspBean.ThirdPartyLoginSwitchListBean loginSwitchListBean : listBeans) {
                        bean = loginSwitchListBean;
                        VPLog.d(TAG, "--------bean=" + bean);
                        if (bean == null) continue;
                        if ("17".equals(bean.getAuthAppType())) {
                            googleBean = bean;
                            break;
                        }
                    }

                    // Closed unless the entry's switch is exactly "on": "on" stores false, while
                    // "off", null or any other text stores true. A non-empty list with no "17"
                    // entry leaves the stored flag as it was.
                    if (googleBean != null) {
                        FunctionUtils.setBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed",
                                !"on".equals(googleBean.getSwitch()));
                    }
                } else {
                    // A null or empty list closes Google login.
                    FunctionUtils.setBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed", true);
                }
            }

            @Override
            public void onTokenInvalide() {

            }
        });
    }

    /**
     * 更新第三方登录开关，并缓存相应的开关配置。
     */
    public void updateThirdPartyLoginState(final boolean forceUpdate, final IsSupportThirdPartyLoginListener isSupportThirdPartyLoginListener) {
        VPLog.i(TAG, "--------updateThirdPartyLoginState()-------");
        // forceUpdate picks between the two switch URLs, and every request carries clientId 64.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("clientId", "64");
        final String requrl = forceUpdate ? RequestUrlConstants.THIRD_PARTY_HAS_LOGIN_SWITCH
                : RequestUrlConstants.THIRD_PARTY_NO_LOGIN_SWITCH;
        RequestConnectManager.getInstance().request(Method.POST, requrl, map, true, new RequestCallBack<DataRsp<ThirdPartyLoginSwitchRspBean>>() {
            @Override
            public void onResponse(String requrl, DataRsp<ThirdPartyLoginSwitchRspBean> responeBean) {
                VPLog.i(TAG, "updateThirdPartyLoginState onResponse ");
                try {
                    // Replies with null data are ignored entirely, even with code 20002, so the
                    // listener is not called.
                    if (responeBean != null && responeBean.getData() != null) {
                        int stat = responeBean.getCode();
                        switch (stat) {
                            case 20002://token失效
                                // Token invalidity is reported through the main-thread handler,
                                // while the success path below calls the listener directly on
                                // whichever thread runs onResponse.
                                MainThreadHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSupportThirdPartyLoginListener != null) {
                                            isSupportThirdPartyLoginListener.onTokenInvalide();
                                        }
                                    }
                                });
                                break;
                            case 0://success
                                ThirdPartyLoginSwitchRspBean responseBean = responeBean.getData();
                                //更新保存配置信息
                                FunctionUtils.saveCacheAuthLoginInConfig(AccountBaseLib.getContext(), responseBean);

                                if (isSupportThirdPartyLoginListener != null) {
                                    isSupportThirdPartyLoginListener.onSupportThirdPartyLoginResult(responseBean);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    VPLog.e(TAG, "", e);
                }
            }

            @Override
            public void onFailure(int failedCode, Exception e) {
                // Only logged: the listener gets no call, so callers cannot tell a failure from no
                // reply.
                VPLog.d(TAG, "updateThirdPartyLoginState onFailure : ", e);
            }
        });
    }

    /**
     * Delegates to destroyOAuth of the last started OAuth and does nothing if googleOAuth was
     * never called.
     */
    public void signOutGoogleOAuth() {
        VPLog.d(TAG, "signOutGoogleOAuth()");
        if (mGoogleOauth != null) {
            mGoogleOauth.destroyOAuth();
        }
    }

    @Override
    public void detachView(IBaseView view) {
        super.detachView(view);
        // Clearing the view after the parent detaches makes pending callbacks skip view work; the
        // Google OAuth is then released.
        mIView = null;

        signOutGoogleOAuth();
    }
}
