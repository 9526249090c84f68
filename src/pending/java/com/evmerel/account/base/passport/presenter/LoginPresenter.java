/*
 * Runs the login screen's two server calls: a password login and an auto-login right after
 * registration. Each call shows the loading dialog, builds a POST form, and sends it through the
 * shared RequestConnectManager. The callback dismisses the dialog and switches on the server's
 * code to pick one view action. The view field is the only state the callbacks share with the rest
 * of the class: detachView nulls it, and the callbacks test it before any UI work. The report
 * methods have empty bodies.
 */
package com.evmerel.account.base.passport.presenter;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.bean.AccountInfoEx;
import com.evmerel.account.base.passport.bean.DataRsp;
import com.evmerel.account.base.passport.constant.RequestUrlConstants;
import com.evmerel.account.base.passport.mvp.IBaseView;
import com.evmerel.account.base.passport.mvp.LoginContract;
import com.evmerel.account.base.passport.net.Method;
import com.evmerel.account.base.passport.net.RequestCallBack;
import com.evmerel.account.base.passport.net.RequestConnectManager;
import com.evmerel.account.base.passport.utils.FunctionUtils;
import com.evmerel.account.base.passport.utils.JsonParser;
import com.evmerel.account.base.passport.utils.PassportUtils;
import com.evmerel.account.base.passport.utils.RSAUtil;
import com.evmerel.account.base.passport.utils.VPLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录页面的Presenter
 *
 */
public class LoginPresenter extends LoginContract.IPresenter {
    /**
     * Log tag used by every VPLog call in this class.
     */
    public static final String TAG = "LoginPresenter";

    /**
     * Set once in the constructor and nulled by detachView; both request callbacks read it at
     * reply time, not at send time, so a detach during a request is seen.
     */
    public LoginContract.IView mIView;
    /**
     * The application-wide context from AccountBaseLib, not the view's context, taken once at
     * construction.
     */
    public Context mContext;
    public NotificationManager mNotificationManager;
    /**
     * Login type given by the caller at construction.
     */
    public int mLoginType;

    public boolean mPageInReported = false;

    /**
     * 登录页面的Presenter的构造函数
     *
     * @param iView     V层接口类
     * @param loginType 登录类型
     */
    public LoginPresenter(LoginContract.IView iView, int loginType) {
        super(iView);
        mIView = iView;
        mLoginType = loginType;

        mContext = AccountBaseLib.getContext();
        mNotificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void reportLoginPageIn(final String account, String countryCode, final String pwd, final String randomNum,
                                  final String ticket) {
    }

    public void reportPageInWhenNetAllowed(String account, String countryCode, String pwd, String randomNum,
                                           String ticket) {

    }

    /**
     * Password login. Posts the form and maps the server code to a view action while the view is
     * attached.
     */
    @Override
    public void doLoginRequest(String userName, String areaCode, String password, String randomNum, String ticket,
                               String constID) {
        VPLog.i(TAG, "doLoginRequest() enter");

        if (null != mIView) {
            mIView.showLoadingDialog("");
        }

        // Marks this attempt with login type 0; the Google presenter sets 17 on the same field.
        mClickLoginBtnType = 0;
        // The form is built in a fixed order: caller fields, then the optional auth random number,
        // then the view's extras, then the accessibility flag.
        HashMap<String, String> params = new HashMap<>();
        PassportUtils.checkPut(params, "account", userName);
        params.put("e", "3");
        // Only the RSA-encoded password goes into the form; the plain text is never put into
        // params.
        String pwdRsaStr = RSAUtil.encodePwdByRsa(password);
        PassportUtils.checkPut(params, "pwd", pwdRsaStr);
        PassportUtils.checkPut(params, "randomNum", randomNum);
        PassportUtils.checkPut(params, "ticket", ticket);
        PassportUtils.checkPut(params, "constID", constID);
        PassportUtils.checkPut(params, "sliderVersionType", "2");
        PassportUtils.checkPut(params, "areaCode", areaCode);

        // authAppRandomNum is sent only when the view holds a non-empty value.
        if (null != mIView && !TextUtils.isEmpty(mIView.getAuthRandomNum())) {
            // The getter is called a second time here, so the value put is whatever it returns on
            // this second call.
            params.put("authAppRandomNum", mIView.getAuthRandomNum());
        }

        // The view's extra fields go in after the fixed ones, so keys with the same name replace
        // them.
        if (null != mIView) {
            mIView.appendFromDetailParams(params);
        }

        //无障碍参数
        boolean isTalkBackEnable = FunctionUtils.isTalkBackEnable();
        // "1" when TalkBack is on, "0" otherwise.
        String isBarrierFree = isTalkBackEnable ? "1" : "0";
        // This is put after appendFromDetailParams, so unlike the fixed fields above it, it
        // overrides any same-named key the view added.
        params.put("isBarrierFree", isBarrierFree);

        final String requestUrl = RequestUrlConstants.ACCOUNT_ACCOUNT_LOGIN_URL;

        com.evmerel.account.base.passport.net.RequestConnectManager.getInstance().request(Method.POST, requestUrl,
                params, true, new RequestCallBack<DataRsp<AccountInfoEx>>() {

                    @Override
                    public void onResponse(String requestUrl, DataRsp<AccountInfoEx> respBean) {
                        VPLog.d(TAG, "onResponse() ,responeBean=" + respBean);

                        // When the view is detached, the whole reply is ignored, including a
                        // successful login.
                        if (null != mIView) {
                            mIView.dismissLoadingDialog();

                            AccountInfoEx simAccountInfo = respBean.getData();
                            final int stat = respBean.getCode();
                            final String msg = respBean.getMsg();
                            VPLog.d(TAG, "stat=" + stat + " msg=" + msg);
                            VPLog.d(TAG, "simAccountInfo=" + simAccountInfo);
                            // Example: code 10111 with account data shows the weak-password
                            // dialog. The same code with null data only dismisses the loading
                            // dialog, with no toast and no other view call.
                            switch (stat) {
                                case 0://success
                                    // The view gets the login result first, and the server message
                                    // is toasted afterwards.
                                    mIView.onLoginResult(simAccountInfo);
                                    mIView.showToast(msg, Toast.LENGTH_SHORT);
                                    break;
                                case 10111://10111 : 弱密码
                                    if (null != simAccountInfo) {
                                        mIView.showSimplePwdDialog(simAccountInfo);
                                    }
                                    break;
                                case 10231://10231 : 强制绑定手机/邮箱
                                    if (null != simAccountInfo) {
                                        // Only the random number and openid from the reply go to
                                        // the view; the rest of the account data is not passed on
                                        // here.
                                        mIView.forceBindPhoneOrEmail(simAccountInfo.getRandomNum(), simAccountInfo.getOpenid());
                                    }
                                    break;
                                case 10232://10232 : 登录成功后绑定手机/邮箱
                                    if (null != simAccountInfo) {
                                        // Unlike 10111, the view receives the code and message
                                        // along with the account data.
                                        mIView.loginSuccAndBindPhoneOrEmail(stat, msg, simAccountInfo);
                                    }
                                    break;
                                case 10105://10105 : 弹出图片验证码
                                    if (null != simAccountInfo) {
                                        // For 10105, picUrl holds JSON with sdkUrl and sdkParams.
                                        // Malformed JSON is logged and no verify view is shown.
                                        String loginChallengeVerification = simAccountInfo.getPicUrl();
                                        String randomNum = simAccountInfo.getRandomNum();
                                        // An empty picUrl skips the verify view with no toast,
                                        // leaving the screen idle after the dialog was dismissed.
                                        if (!TextUtils.isEmpty(loginChallengeVerification)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(loginChallengeVerification);
                                                String sdkUrl = JsonParser.getString(jsonObject, "sdkUrl");
                                                // This local name hides the outer form map inside
                                                // this block.
                                                String params = JsonParser.getString(jsonObject, "sdkParams");
                                                // randomNum here is the one from the reply's account
                                                // data, which shadows the caller's randomNum
                                                // argument of the same name.
                                                mIView.showPicVerifyView(randomNum, sdkUrl, params);
                                            } catch (Exception e) {
                                                // A parse failure is only logged; the loading dialog
                                                // is already gone, so nothing on screen shows that
                                                // the challenge was not opened.
                                                VPLog.e(TAG, "", e);
                                            }
                                        }
                                    }
                                    break;
                                case 10106://10106 : 账号验证
                                case 10107://10107 : 账号验证
                                    if (null != simAccountInfo) {
                                        String accountModify = simAccountInfo.getEncryptAccount();
                                        // As in 10105, this is the reply's random number, not the
                                        // caller's argument.
                                        String randomNum = simAccountInfo.getRandomNum();
                                        String openId = simAccountInfo.getOpenid();
                                        String codeSource = simAccountInfo.getCodeType();
                                        // Both verification codes share this path; stat is passed
                                        // so the view can tell them apart.
                                        mIView.verifyAccount(stat, accountModify, randomNum, openId, codeSource);
                                    }
                                    break;
                                case 10212://10212 : 账号锁定弹框
                                    // The lock dialog needs only the message, so it is shown even
                                    // without account data.
                                    mIView.showAccountLockDialog(msg);
                                    break;
                                default:
                                    // Every code not listed above falls back to a toast of the
                                    // server message, whatever that message holds.
                                    mIView.showToast(msg, Toast.LENGTH_SHORT);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failedCode, Exception e) {
                        // A network failure swaps the loading dialog for the network-error dialog,
                        // and no toast is shown.
                        if (null != mIView) {
                            mIView.dismissLoadingDialog();
                            mIView.showNetErrorDialog();
                        }
                    }
                });
    }


    public void reportRegBtnClick() {
    }


    public void reportSkipBtnClick() {
    }

    public void reportEmailAccountLogin() {
    }

    public void reportFindPwdBtnClick() {
    }

    /**
     * 注册后自动登录
     */
    @Override
    public void registerForLogin(String openid, String vivoToken) {
        // Auto-login after registration with openid and vivotoken. The dialog is dismissed before
        // the null check, so an empty reply does not leave it showing.
        if (null != mIView) {
            // Passes null as the dialog text, where doLoginRequest passes an empty string.
            mIView.showLoadingDialog(null);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // This form holds only these two keys: no password, no view extras, no TalkBack flag and
        // no auth random number.
        PassportUtils.checkPut(params, "openid", openid);
        PassportUtils.checkPut(params, "vivotoken", vivoToken);

        final String requestUrl = RequestUrlConstants.ACCOUNT_REGISTER_AUTO_LOGIN;
        com.evmerel.account.base.passport.net.RequestConnectManager.getInstance().request(Method.POST, requestUrl,
                params, true, new RequestCallBack<DataRsp<AccountInfoEx>>() {

                    @Override
                    public void onResponse(String requestUrl, DataRsp<AccountInfoEx> respBean) {
                        VPLog.d(TAG, "login onResponse response 1111");
                        if (null != mIView) {
                            mIView.dismissLoadingDialog();
                        }
                        // A null response ends silently, with no toast.
                        if (null == respBean) {
                            return;
                        }

                        AccountInfoEx simAccountInfo = respBean.getData();
                        final int stat = respBean.getCode();
                        final String msg = respBean.getMsg();
                        VPLog.d(TAG, "login stat = " + stat + ", msg = " + msg);
                        // Example: code 0 with null account data shows nothing at all, neither a
                        // result nor a toast, because success needs both the view and the account.
                        // Code 10111 follows the same rule for its dialog.
                        switch (stat) {
                            case 0://开户成功
                                // Success acts only when both the view and the account are
                                // present.
                                if (null != mIView && simAccountInfo != null) {
                                    mIView.onLoginResult(simAccountInfo);
                                    mIView.showToast(msg, Toast.LENGTH_SHORT);
                                }
                                break;
                            case 10111://10111 : 弱密码
                                if (null != mIView && null != simAccountInfo) {
                                    mIView.showSimplePwdDialog(simAccountInfo);
                                }
                                break;
                            default:
                                // Codes that doLoginRequest handles on their own, such as 10231,
                                // 10105 or 10212, only produce a toast on this path.
                                if (null != mIView) {
                                    mIView.showToast(msg, Toast.LENGTH_SHORT);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int failedCode, Exception e) {
                        // Same handling as the password-login failure, except that the exception
                        // is also logged.
                        VPLog.d(TAG, "login onFailure : ", e);
                        if (null != mIView) {
                            mIView.dismissLoadingDialog();
                            mIView.showNetErrorDialog();
                        }
                    }
                });


    }

    /**
     * 是否允许联网
     *
     * @return
     */
    private boolean allowUseNet() {
        // Reads the flag stored under "sp_allow_use_network".
        return FunctionUtils.getBoolean(AccountBaseLib.getContext(), "sp_allow_use_network");

    }

    /**
     * Unlike the Google presenter, detaching here does not sign out or cancel anything. A request
     * still in flight completes, and its reply is logged but causes no view calls.
     */
    @Override
    public void detachView(IBaseView view) {
        // The base class detaches first, and only then is the local view field cleared.
        super.detachView(view);
        // Pending login callbacks check this field and skip all UI work once it is null.
        mIView = null;
    }
}
