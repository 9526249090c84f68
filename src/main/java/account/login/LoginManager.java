/*
 * Singleton facade over one SystemLoginHandler. Callers queue named actions and start logins
 * through it. A user-info listener on AccountManager dispatches the queued "afterLogin" action
 * when account data changes. Dispatch runs the handler's action only after a login-state check.
 */
package account.login;

import android.app.Activity;
import android.content.Context;

import account.AccountCallback;
import account.AccountManager;

public class LoginManager {
    private final SystemLoginHandler helper = new SystemLoginHandler();
    private static final LoginManager instance = new LoginManager();

    /**
     * This is one shared instance, so registerListener and unregisterListener add and remove the
     * same object.
     */
    AccountManager.UserInfoChangeListener loginListener = new AccountManager.UserInfoChangeListener() {
        @Override
        public void onUserInfoChanged() {
            LoginManager.this.dispatchAction("afterLogin");
        }
    };

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void addAction(String actionName, Activity activity, AccountCallback callback, Object... args) {
        helper.addAction(actionName, activity, callback, args);
    }

    public void dispatchAction(String actionName) {
        // The condition reduces to: logged in, or the action is "noLoginNotify". So "afterLogin"
        // and "tokenFail" are skipped while logged out, and their entries stay queued because
        // doAction never runs.
        if (AccountManager.getInstance().isLoggedIn() || (!AccountManager.getInstance().isLoggedIn() && "noLoginNotify".equals(actionName))) {
            this.helper.doAction(actionName);
        }
    }

    public void doLogin(Activity activity, AccountCallback callback, String url, boolean needExecute) {
        helper.doLogin(activity, callback, url, needExecute);
    }

    public void registerListener(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        AccountManager.getInstance().addUserInfoListener(loginListener);
    }

    public void unregisterListener(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        AccountManager.getInstance().removeUserInfoListener(loginListener);
    }
}
