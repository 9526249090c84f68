/*
 * Wraps the system account service behind a lazily built singleton and gates its account
 * operations on whether account support was detected at construction. The constructor decides
 * support from region and brand, or from the account package being a system app, and when
 * supported it initialises the underlying BBKAccountManager and registers for account-change and
 * password-verify events. Each such event first runs initUserInfo, which refreshes or clears the
 * stored third-party sign tokens, and only then dispatches. Account changes may clear cookies and
 * notify UserInfoChangeListeners, while password events reach PasswordVerifyListeners. Getters
 * return empty strings, false or null instead of calling the service when support is off, and the
 * string getters also do so when no user is logged in.
 */
package account;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnAccountInfoResultListener;
import com.evmerel.account.base.OnAccountPhotoDataListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.ReadyStateUtils;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;

import app.executor.MainThread2;
import app.abe.AppPrefs;
import app.userlevel.UserModelManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {
    private static final String TAG = "UserInfoManager";
    /**
     * Values of "stat" in an account-change payload that onAccountsUpdated ignores: 0 and -3
     * return early without touching cookies or listeners.
     */
    private static final int NO_ERR_ACCOUNT_INFO = 0;
    private static final int ERR_TIME_OUT = -3;
    /**
     * The "stat" value that isVerifyPasswordSuccess treats as a successful verification.
     */
    private static final int IVD_PWD_CODE = -1;

    /**
     * compute() runs the private constructor, so support detection and service registration happen
     * inside it; getInstance reads the instance from this holder.
     */
    private static LazyValue<AccountManager> instanceHolder =
            new LazyValue<AccountManager>() {
                @Override
                protected AccountManager compute() {
                    return new AccountManager();
                }
            };

    /**
     * Fixed at construction; accountManager is assigned only when this is true, which is why the
     * account calls check isSupportAccount before touching it.
     */
    private final boolean accountSupported;
    private Activity currentActivity;
    private BBKAccountManager accountManager;
    /**
     * Plain lists read on each notification: a listener added twice is called twice, and remove
     * drops only one occurrence.
     */
    private final ArrayList<UserInfoChangeListener> userInfoListeners = new ArrayList<>();
    private final ArrayList<PasswordVerifyListener> passwordVerifyListeners =
            new ArrayList<>();

    /**
     * 回调监听
     */
    public interface FinishCallback {
        void finish();
    }

    /**
     * 用户登录状态改变监听
     */
    public interface UserInfoChangeListener {
        void onUserInfoChanged();
    }

    /**
     * 密码校验监听
     */
    public interface PasswordVerifyListener {
        void onPasswordVerified(String json);
    }

    private AccountManager() {
        // Outside the overseas configuration, support depends only on the brand check; overseas,
        // it requires the account package to be installed as a system app.
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            accountSupported = !AppVariant.isVivoBrand();
        } else {
            accountSupported = PackageUtils.getInstance().isSystemApp("com.evmerel.account");
        }
        LogUtils.info(TAG, "isAccountApkInstall mIsSupportAccount=" + this.accountSupported);

        if (this.accountSupported) {
            // Initialises the service with the application context, then fetches the instance that
            // all later calls use.
            BBKAccountManager.getInstance().init(BaseApplication.getInstance());
            accountManager = BBKAccountManager.getInstance(BaseApplication.getInstance());
            if (AppVariant.isIqooFamily()) {
                accountManager.setBrand("iQOO");
            }
            accountManager.setCountryCode(LocaleManager.getInstance().getCountry());
            // Both events are routed through initUserInfo first, so the stored tokens are
            // refreshed before any listener sees the change.
            accountManager.registeOnAccountsChangeListeners(this::postAccountsChanged);
            accountManager.registeOnPasswordInfoVerifyListener(this::postPasswordVerify);
        }
    }

    /**
     * 通知用户信息改变
     */
    private void notifyUserInfoChanged() {
        LogUtils.info(TAG, "notifyUserInfoChange");
        if (!isSupportAccount()) {
            return;
        }
        // Listeners run synchronously, in registration order, on whichever thread runs the
        // initUserInfo finish callback.
        for (UserInfoChangeListener listener : userInfoListeners) {
            listener.onUserInfoChanged();
        }
    }

    /**
     * 获取AccountManager实例
     */
    /**
     * The activity the app shows now; the application clears it when no activity is current.
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Runs the task later on the main thread, after the current work.
     */
    public void post(Runnable task) {
        MainThread2.post(task);
    }

    public static AccountManager getInstance() {
        return instanceHolder.getValue();
    }

    /**
     * 登出
     */
    public void removeAccount() {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.removeAccount();
    }

    /**
     * 打开vivo账号界面
     */
    public void openVivoAccount(Activity activity) {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.toVivoAccount(activity);
    }

    /**
     * 打开设置页账号安全
     */
    public void openAccountSecurityCenter(Context context) {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.jumpToAccountSecurityCenter(context);
    }

    /**
     * 添加用户登录状态改版监听器
     */
    public void addUserInfoListener(UserInfoChangeListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        if (listener != null) {
            userInfoListeners.add(listener);
        }
    }

    /**
     * 移除用户登录状态改版监听器
     */
    public void removeUserInfoListener(UserInfoChangeListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        if (listener != null) {
            userInfoListeners.remove(listener);
        }
    }

    /**
     * 添加密码校验监听器
     */
    public void addPasswordVerifyListener(PasswordVerifyListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        if (listener != null) {
            passwordVerifyListeners.add(listener);
        }
    }

    /**
     * 移除密码校验监听器
     */
    public void removePasswordVerifyListener(PasswordVerifyListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        if (listener != null) {
            passwordVerifyListeners.remove(listener);
        }
    }

    /**
     * 获取当前用户登录的OpenId
     */
    @Nullable
    public String getOpenId() {
        if (!isSupportAccount()) {
            return "";
        }
        if (!isLoggedIn()) {
            return "";
        }
        // When the account model applies (ready and overseas), the id comes from the tokens cached
        // by initUserInfo rather than from the live service.
        if (isAccountModelSupported()) {
            return AppPrefs.getThirdSignOpenId();
        } else {
            return accountManager.getOpenid();
        }
    }

    /**
     * 获取当前用户登录的VivoToken
     */
    public String getVivoToken() {
        if (!isSupportAccount()) {
            return "";
        }
        if (!isLoggedIn()) {
            return "";
        }
        // Same source choice as getOpenId: the cached token when the account model applies,
        // otherwise the service value.
        if (isAccountModelSupported()) {
            return AppPrefs.getThirdSignToken();
        } else {
            return accountManager.getvivoToken();
        }
    }

    /**
     * 获取当前用户登录的用户名
     */
    public String getUserName(boolean getNickName) {
        if (!isSupportAccount()) {
            return "";
        }
        if (!isLoggedIn()) {
            return "";
        }
        return accountManager.getUserName(getNickName);
    }

    /**
     * 获取当前用户的用户id
     */
    public String getUuid() {
        if (!isSupportAccount()) {
            return "";
        }
        // Returns an empty id whenever ReadyStateUtils reports ready, even for a logged-in user.
        if (ReadyStateUtils.isReady()) {
            return "";
        }
        return isLoggedIn() ? accountManager.getUuid() : "";
    }

    /**
     * 注册远程请求监听
     */
    public void registerRemoteResultListener(OnAccountInfoRemouteResultListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.registeonAccountInfoRemouteResultListeners(listener);
    }

    /**
     * 注销远程请求监听
     */
    public void unregisterRemoteResultListener(OnAccountInfoRemouteResultListener listener) {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.unRegistonAccountInfoRemouteResultListeners(listener);
    }

    /**
     * 获取当前用户登录的用户名头像
     */
    @Nullable
    public UnRegisterble fetchAccountPhoto(OnAccountPhotoDataListener listener) {
        if (!isSupportAccount()) {
            return null;
        }
        // A null result means support is off, so callers must check it before using the handle to
        // unregister.
        return accountManager.getAccountPhoto(listener);
    }

    /**
     * 从账号获取用户信息后台接口
     */
    public void fetchAccountInfo(boolean refresh, Activity activity) {
        if (!isSupportAccount()) {
            return;
        }
        accountManager.getAccountInfoRemote(refresh, activity);
    }

    /**
     * 从账号获取用户信息后台接口Result方式
     */
    @Nullable
    public UnRegisterble fetchAccountInfoForResult(boolean refresh, Activity activity, OnAccountInfoResultListener listener) {
        if (!isSupportAccount()) {
            return null;
        }
        return accountManager.getAccountInfoForResult(refresh, activity, listener);
    }

    /**
     * 验证密码
     */
    public void verifyPassword(int method, Activity activity, CharSequence pkg) {
        if (!isSupportAccount()) {
            return;
        }
        // The activity must be non-null because its package name is passed along with pkg.
        accountManager.verifyPasswordInfo(method, activity.getPackageName(), activity, pkg);
    }

    /**
     * 判断当前用户是否已经登录
     */
    public boolean isLoggedIn() {
        if (!isSupportAccount()) {
            return false;
        }
        // Any user-model strategy other than FULL counts as logged out, regardless of the service
        // state.
        if (UserModelManager.INSTANCE.getStrategy() != UserModelImp.ModelStrategy.FULL) {
            LogUtils.info(TAG, "isLogin basicModel, false");
            return false;
        }
        // Guards a missing service instance so isLogin is only asked of an existing one.
        if (accountManager == null) {
            LogUtils.info(TAG, "isLogin fullModel, mBBKAccountManager is null");
            return false;
        }
        return accountManager.isLogin();
    }

    /**
     * 是否支持账号功能
     */
    public boolean isSupportAccount() {
        return this.accountSupported;
    }

    /**
     * 是否支持账号体系
     *
     * @return true表示支持
     */
    public boolean isAccountModelSupported() {
        return ReadyStateUtils.isReady() && DeviceTypeInfoManager.getInstance().isOverseas();
    }

    /**
     * 登录
     */
    public void login(String pkg, String loginType, String label, Activity activity) {
        if (!isSupportAccount()) {
            return;
        }
        // Outside the overseas configuration, the caller's label is replaced by the fixed value
        // "4".
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            label = "4";
        }
        accountManager.accountLogin(pkg, loginType, label, activity);
    }

    /**
     * 验证密码回调验证结果，返回true时代表验证密码成功
     */
    public boolean isVerifyPasswordSuccess(String json) {
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Example: {"stat":-1} returns true, {"stat":0} returns false, and malformed JSON is
            // logged and also returns false.
            int verifyResult = JsonParserUtil.getInt("stat", jsonObject);
            if (verifyResult == IVD_PWD_CODE) {
                isSuccess = true;
            }
            LogUtils.info(TAG, "isVerifyPasswordSuccess, result=" + isSuccess);
        } catch (JSONException e) {
            LogUtils.error(TAG, "isVerifyPasswordSuccess" + e);
        }
        return isSuccess;
    }

    /**
     * 初始化后台接口获取三方签名用户信息
     */
    public void initUserInfo(FinishCallback finish) {
        LogUtils.info(TAG, "initUserInfoIfThirdSignatureInVivoDevice ");
        long startTime = System.currentTimeMillis();
        // One-element array so the lambdas can record that finish has already run, which keeps the
        // timeout and the data callback from both finishing.
        final boolean[] calledBack = {false};
        final Runnable finishRunnable = () -> {
            calledBack[0] = true;
            if (finish != null) {
                LogUtils.info(TAG, "initUserInfoIfThirdSignatureInVivoDevice callback.finish() = " + (System.currentTimeMillis() - startTime));
                finish.finish();
            }
        };
        // Without support or without a login, the cached third-sign tokens are cleared and finish
        // runs at once on the calling thread.
        if (!isSupportAccount()) {
            AppPrefs.clearThirdSignTokens();
            finishRunnable.run();
            return;
        }
        if (!isLoggedIn()) {
            AppPrefs.clearThirdSignTokens();
            finishRunnable.run();
            return;
        }
        if (isAccountModelSupported()) {
            // Timeout: if the account data has not arrived within 2000 ms, finish runs anyway from
            // the main thread.
            MainThread2.postDelayed(finishRunnable, 2000);
            // The callback stores openId and vivoToken every time it fires, even after the
            // timeout, so later getOpenId and getVivoToken reads see the fresh values; only the
            // finish is guarded by calledBack.
            accountManager.getAccountData(
                    (accountName, openId, vivoToken, autoLogin) -> {
                        // 保存Token
                        AppPrefs.setThirdSignTokens(openId, vivoToken);
                        // 回调
                        if (!calledBack[0]) {
                            // Cancels the pending timeout before finishing, so the timeout cannot
                            // invoke finish a second time.
                            MainThread2.remove(finishRunnable);
                            finishRunnable.run();
                        }
                    });
        } else {
            // Logged in but outside the account model, getters read the service directly, so the
            // cached tokens are dropped.
            AppPrefs.clearThirdSignTokens();
            finishRunnable.run();
        }
    }

    private void onAccountsUpdated(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 for a missing "stat", so a payload without it is ignored just like a
            // no-error one.
            int stat = jsonObject.optInt("stat");
            if (stat == NO_ERR_ACCOUNT_INFO || stat == ERR_TIME_OUT) {
                return;
            }
            LogUtils.debug(TAG, "adviced system account update." + stat);
            if (UserModelManager.INSTANCE.getStrategy() != UserModelImp.ModelStrategy.FULL) {
                LogUtils.debug(TAG, "!ModelStrategy.FULL return");
                return;
            }
            // A logged-out user loses the app's cookies before listeners are told, so listeners
            // observe the cleared state.
            if (!isLoggedIn()) {
                // 未登录
                LogUtils.info(TAG, "onAccountsUpdated no login, clear data");
                CookieUtils.clearCookie(BaseApplication.getInstance());
            }
            notifyUserInfoChanged();
        } catch (JSONException e) {
            LogUtils.errorWithThrowable(TAG, "onAccountsChanged error", e);
        }
    }

    private void postAccountsChanged(String json) {
        // Listeners hear about the change only after initUserInfo finishes, which can be as late
        // as the 2000 ms timeout.
        initUserInfo(() -> onAccountsUpdated(json));
    }

    private void onPasswordVerifyUpdated(String json) {
        if (UserModelManager.INSTANCE.getStrategy() != UserModelImp.ModelStrategy.FULL) {
            LogUtils.debug(TAG, "!ModelStrategy.FULL return");
            return;
        }
        notifyPasswordVerifyListeners(json);
    }

    private void postPasswordVerify(String json) {
        LogUtils.debug(TAG, "adviced system account registeOnPasswordInfoVerifyListener update.");
        // Password results also wait for the token refresh; onPasswordVerifyUpdated then forwards
        // the raw JSON only under the FULL strategy.
        initUserInfo(() -> onPasswordVerifyUpdated(json));
    }

    private void notifyPasswordVerifyListeners(String json) {
        LogUtils.info(TAG, "notifyPasswordVerifyResult");
        if (!isSupportAccount()) {
            return;
        }
        for (PasswordVerifyListener listener : passwordVerifyListeners) {
            listener.onPasswordVerified(json);
        }
    }
}
