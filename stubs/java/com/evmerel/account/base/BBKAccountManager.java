package com.evmerel.account.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmerel.account.base.listener.UnRegisterble;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the account app's SDK (a host that is not rebuilt). It answers as the account
 * app does for a device with no signed-in account until {@link #signIn} tells it that the user
 * signed in there; {@link #removeAccount} signs out again. Listeners hear each change on the
 * main thread as {"stat": 1} (signed in) or {"stat": 2} (signed out). Logins and password checks
 * the app asks for are counted; the account app's own screens are not shown.
 */
public class BBKAccountManager {

    public static final int STAT_SIGNED_IN = 1;
    public static final int STAT_SIGNED_OUT = 2;
    /** "stat" of an account-info answer while nobody is signed in. */
    public static final int STAT_NOT_LOGGED_IN = 20002;

    private static final BBKAccountManager INSTANCE = new BBKAccountManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnAccountsChangeListener> mAccountsListeners = new ArrayList<>();
    private final List<OnPasswordInfoVerifyListener> mPasswordListeners = new ArrayList<>();
    private final List<OnAccountInfoRemouteResultListener> mRemoteListeners = new ArrayList<>();

    private Context mContext;
    private String mBrand = "";
    private String mCountryCode = "";
    private boolean mLoggedIn;
    private String mUserName = "";
    private String mNickName = "";
    private String mUuid = "";
    private String mOpenId = "";
    private String mToken = "";
    private String mPhotoUrl = "";
    private int mLoginRequests;
    private int mPasswordVerifyRequests;

    public static BBKAccountManager getInstance() {
        return INSTANCE;
    }

    public static BBKAccountManager getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /** The user signed in in the account app. */
    public void signIn(String userName, String nickName, String uuid, String openId, String token, String photoUrl) {
        mLoggedIn = true;
        mUserName = userName;
        mNickName = nickName;
        mUuid = uuid;
        mOpenId = openId;
        mToken = token;
        mPhotoUrl = photoUrl;
        notifyAccountsChanged(STAT_SIGNED_IN);
    }

    /** Signs the account out, as the account app's "log out" does. */
    public void removeAccount() {
        boolean wasLoggedIn = mLoggedIn;
        mLoggedIn = false;
        mUserName = "";
        mNickName = "";
        mUuid = "";
        mOpenId = "";
        mToken = "";
        mPhotoUrl = "";
        if (wasLoggedIn) {
            notifyAccountsChanged(STAT_SIGNED_OUT);
        }
    }

    public boolean isLogin() {
        return mLoggedIn;
    }

    public String getOpenid() {
        return mOpenId;
    }

    public String getvivoToken() {
        return mToken;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getUserName(boolean nickName) {
        return nickName && !mNickName.isEmpty() ? mNickName : mUserName;
    }

    /** The app asks the account app to show its login; counted, and answered by {@link #signIn}. */
    public void accountLogin(String pkg, String loginType, String label, Activity activity) {
        mLoginRequests++;
    }

    public int getLoginRequests() {
        return mLoginRequests;
    }

    /** The account app's own account page; not shown by the stand-in. */
    public void toVivoAccount(Activity activity) {
    }

    /** The account app's security centre; not shown by the stand-in. */
    public void jumpToAccountSecurityCenter(Context context) {
    }

    /** The account app asks the user for the password; the answer comes from {@link #answerPasswordVerify}. */
    public void verifyPasswordInfo(int method, String pkg, Activity activity, CharSequence from) {
        mPasswordVerifyRequests++;
    }

    public int getPasswordVerifyRequests() {
        return mPasswordVerifyRequests;
    }

    /** The result of the password check the account app ran, handed to the listeners. */
    public void answerPasswordVerify(final String json) {
        mMainHandler.post(() -> {
            for (OnPasswordInfoVerifyListener listener : new ArrayList<>(mPasswordListeners)) {
                listener.onPasswordInfoVerifyResult(json);
            }
        });
    }

    public void registeOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        if (listener != null && !mAccountsListeners.contains(listener)) {
            mAccountsListeners.add(listener);
        }
    }

    public void registeOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        if (listener != null && !mPasswordListeners.contains(listener)) {
            mPasswordListeners.add(listener);
        }
    }

    public void registeonAccountInfoRemouteResultListeners(OnAccountInfoRemouteResultListener listener) {
        if (listener != null && !mRemoteListeners.contains(listener)) {
            mRemoteListeners.add(listener);
        }
    }

    public void unRegistonAccountInfoRemouteResultListeners(OnAccountInfoRemouteResultListener listener) {
        mRemoteListeners.remove(listener);
    }

    /** Answers the registered remote listeners with the account info. */
    public void getAccountInfoRemote(boolean refresh, Activity activity) {
        final String info = accountInfoJson();
        mMainHandler.post(() -> {
            for (OnAccountInfoRemouteResultListener listener : new ArrayList<>(mRemoteListeners)) {
                listener.onAccountInfoResult(info);
            }
        });
    }

    public UnRegisterble getAccountInfoForResult(boolean refresh, Activity activity,
            final OnAccountInfoResultListener listener) {
        final boolean[] withdrawn = {false};
        final String info = accountInfoJson();
        mMainHandler.post(() -> {
            if (!withdrawn[0] && listener != null) {
                listener.onAccountInfoResult(info);
            }
        });
        return () -> withdrawn[0] = true;
    }

    public UnRegisterble getAccountPhoto(final OnAccountPhotoDataListener listener) {
        final boolean[] withdrawn = {false};
        final boolean loggedIn = mLoggedIn;
        final String url = mPhotoUrl;
        mMainHandler.post(() -> {
            if (withdrawn[0] || listener == null) {
                return;
            }
            if (loggedIn && url != null && !url.isEmpty()) {
                listener.onPhotoLoad(200, url);
            } else {
                listener.onPhotoError(loggedIn ? 404 : 401, loggedIn ? "no photo" : "not logged in");
            }
        });
        return () -> withdrawn[0] = true;
    }

    public void getAccountData(final OnAccountDataListener listener) {
        final String name = mUserName;
        final String openId = mOpenId;
        final String token = mToken;
        final boolean loggedIn = mLoggedIn;
        mMainHandler.post(() -> {
            if (listener != null) {
                listener.onAccountData(loggedIn ? name : "", loggedIn ? openId : "", loggedIn ? token : "", loggedIn);
            }
        });
    }

    private String accountInfoJson() {
        JSONObject json = new JSONObject();
        try {
            if (mLoggedIn) {
                json.put("openid", mOpenId);
                json.put("vivotoken", mToken);
                json.put("name", mUserName);
                json.put("uuid", mUuid);
            } else {
                json.put("stat", STAT_NOT_LOGGED_IN);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private void notifyAccountsChanged(int stat) {
        final String json = "{\"stat\":" + stat + "}";
        mMainHandler.post(() -> {
            for (OnAccountsChangeListener listener : new ArrayList<>(mAccountsListeners)) {
                listener.onAccountsChanged(json);
            }
        });
    }
}
