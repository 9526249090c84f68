/*
 * Drives login requests. doLogin drops a repeat of the same URL within 600 ms, then picks a
 * full-model flow or a consent dialog from the user-model strategy. Both flows can end in
 * jumpToAccount, which starts account login and may queue a "noLoginNotify" action. Queued actions
 * run later in doAction with their stored callback and arguments, and account-info JSON fetched
 * after the dialog is parsed here. The actions map and the debounce fields are shared state that
 * reset() clears whenever doAction finds an entry.
 */
package account.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.widget.ModelRecallDialog;

import account.AccountCallback;
import account.AccountManager;

import app.abe.AppPrefs;
import app.userlevel.UserModelManager;

import java.util.HashMap;

import org.json.JSONObject;

public class SystemLoginHandler {
    /**
     * Keyed by action name; adding an existing name replaces the earlier entry.
     */
    private final HashMap<String, ActionEntry> actions = new HashMap<>();
    private String currentUrl;
    private long lastLoginTime;

    private static class ActionEntry {
        protected AccountCallback callback;
        protected Activity activity;
        protected Object[] args;
    }

    // Entry points for the dialog listeners in this package
    static void onAccountInfo(SystemLoginHandler handler, Activity activity, AccountCallback callback, String accountInfoJsonStr, String targetUrl) {
        handler.parseAccountInfo(activity, callback, accountInfoJsonStr, targetUrl);
    }

    /**
     * Reached from the dialog when the user is not logged in; it goes straight to account login
     * without the full-model checks.
     */
    static void onAccountInfoFallback(SystemLoginHandler handler, Activity activity, AccountCallback callback, String targetUrl, boolean needExecute) {
        handler.jumpToAccount(activity, callback, targetUrl, needExecute);
    }

    /**
     * With "openid", it reads openid and "vivotoken" (a missing token throws into the catch) and
     * stores both when the account model is supported. It passes targetUrl to callback.onError
     * only when openid, callback and targetUrl are all set. Without openid, only a "stat" of 10115
     * acts, by requesting password verification. Parse errors are logged and swallowed.
     */
    private void parseAccountInfo(Activity activity, AccountCallback callback, String accountInfoJsonStr, String targetUrl) {
        try {
            JSONObject accountInfo = new JSONObject(accountInfoJsonStr);
            if (accountInfo.has("openid")) {
                String openId = accountInfo.getString("openid");
                String accountToken = accountInfo.getString("vivotoken");
                if (AccountManager.getInstance().isAccountModelSupported()) {
                    // The tokens are stored even when openid is empty; the check below guards only
                    // the callback.
                    AppPrefs.setThirdSignTokens(openId, accountToken);
                }
                if (!StringUtils.isEmptyText(openId)) {
                    if (callback != null && !StringUtils.isEmptyText(targetUrl)) {
                        LogUtils.info("SystemLogin", "账号状态正常 & H5目标url有效，跳转H5目标url");
                        callback.onError(targetUrl);
                    }
                }
            } else if (accountInfo.has("stat")) {
                int stat = accountInfo.getInt("stat");
                if (10115 == stat) {
                    LogUtils.info("SystemLogin", "账号已注销");
                    AccountManager.getInstance().verifyPassword(1, activity, "");
                }
            }
        } catch (Exception e) {
            LogUtils.info("SystemLogin", "数据解析失败");
        }
    }

    /**
     * Agree runs BasicLoginDialogListener with this request. Cancel only dismisses, so no callback
     * fires and the debounce state set by doLogin stays.
     */
    private void showBasicLogin(Activity activity, AccountCallback callback, String targetUrl, boolean needExecute) {
        LogUtils.info("SystemLogin", "dealBasicModelLogin");
        ModelRecallDialog.INSTANCE.show(activity, new BasicLoginDialogListener(this, callback, targetUrl, activity, needExecute), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.info("SystemLogin", "dealBasicModelLogin click cancel");
                dialog.dismiss();
            }
        });
    }

    /**
     * When logged in and isOverseas() is true, only password verification is requested, so no
     * "noLoginNotify" action is queued. Every other case goes through jumpToAccount.
     */
    private void loginFullModel(Activity activity, AccountCallback callback, String targetUrl, boolean needExecute) {
        LogUtils.info("SystemLogin", "dealFullModelLogin");
        if (AccountManager.getInstance().isLoggedIn()) {
            LogUtils.info("SystemLogin", "dealFullModelLogin, login, token fail");
            if (DeviceTypeInfoManager.getInstance().isOverseas()) {
                AccountManager.getInstance().verifyPassword(1, activity, "");
            } else {
                jumpToAccount(activity, callback, targetUrl, needExecute);
            }
        } else {
            LogUtils.info("SystemLogin", "dealFullModelLogin, no login");
            jumpToAccount(activity, callback, targetUrl, needExecute);
        }
    }

    private void jumpToAccount(Activity activity, AccountCallback callback, String targetUrl, boolean needExecute) {
        LogUtils.info("SystemLogin", "jumpToAccount");
        // The queued entry keeps targetUrl as args[0], which doAction later hands to
        // callback.onComplete.
        AccountManager.getInstance().login(activity.getPackageName(), "website_community_login", "1", activity);
        if (needExecute) {
            LogUtils.info("SystemLogin", "jumpToAccount, add notifyWebLoginAction");
            LoginManager.getInstance().addAction("noLoginNotify", activity, callback, targetUrl);
        }
    }

    public void addAction(String actionName, Activity activity, AccountCallback callback, Object... args) {
        LogUtils.info("SystemLogin", "addAction start");
        ActionEntry actionEntry = new ActionEntry();
        actionEntry.activity = activity;
        actionEntry.callback = callback;
        actionEntry.args = args;
        this.actions.put(actionName, actionEntry);
    }

    /**
     * Clears every queued action, not just one, and nulls currentUrl, so the next doLogin always
     * passes the debounce.
     */
    public void reset() {
        this.actions.clear();
        this.currentUrl = null;
        this.lastLoginTime = 0;
    }

    /**
     * A missing entry returns without a reset. A found entry is invoked only if its branch's
     * argument count and null checks pass; for example, "tokenFail" with one arg does nothing, and
     * unknown names do nothing too. Callback exceptions are logged, and reset() then always runs,
     * discarding every other queued action as well.
     */
    public void doAction(String actionName) {
        LogUtils.debug("SystemLogin", "doAction ");
        ActionEntry entry = this.actions.get(actionName);
        if (entry == null) {
            return;
        }
        if (entry.activity != null && entry.callback != null && entry.args != null) {
            try {
                if ("afterLogin".equals(actionName) && entry.args.length > 0 && entry.args[0] != null) {
                    LogUtils.info("SystemLogin", "doAction - AFTER_LOGIN");
                    entry.callback.onError(entry.args[0].toString());
                } else if ("tokenFail".equals(actionName) && entry.args.length > 1 && entry.args[0] != null && entry.args[1] != null) {
                    LogUtils.info("SystemLogin", "doAction - TOKEN_FAIL");
                    entry.callback.onResult(entry.args[0].toString(), entry.args[1].toString());
                } else if ("noLoginNotify".equals(actionName) && entry.args.length > 0 && entry.args[0] != null) {
                    LogUtils.info("SystemLogin", "doAction - NO_LOGIN_NOTIFY");
                    entry.callback.onComplete(entry.args[0].toString());
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SystemLogin", "executeMethod other error:" + entry.callback, e);
            }
        }
        reset();
    }

    public void doLogin(Activity activity, AccountCallback callback, String targetUrl, boolean needExecute) {
        LogUtils.info("SystemLogin", "doLogin start");
        // Proceeds if no URL is stored, the URL differs, or more than 600 ms have passed since the
        // last accepted call. Example: the same URL is accepted at t=1000; a repeat at 1400 (400
        // ms) is dropped, and one at 1700 (700 ms) is accepted.
        if (this.currentUrl == null || !this.currentUrl.equals(targetUrl) || System.currentTimeMillis() - this.lastLoginTime > 600) {
            this.currentUrl = targetUrl;
            // Set before the activity null check, so a call with a null activity still opens a 600
            // ms window for its URL.
            this.lastLoginTime = System.currentTimeMillis();
            if (activity != null) {
                UserModelImp.ModelStrategy strategy = UserModelManager.INSTANCE.getStrategy();
                // Any strategy other than FULL, including null, shows the basic dialog.
                if (strategy == UserModelImp.ModelStrategy.FULL) {
                    loginFullModel(activity, callback, targetUrl, needExecute);
                } else {
                    showBasicLogin(activity, callback, targetUrl, needExecute);
                }
            } else {
                LogUtils.error("SystemLogin", "activity is null");
            }
        } else {
            LogUtils.error("SystemLogin", "same url arrived in 600ms");
        }
    }
}
