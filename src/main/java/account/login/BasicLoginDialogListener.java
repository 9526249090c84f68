/*
 * Handles the agree button of the basic-model login dialog. If the user is logged in, it either
 * passes the URL straight to the callback or fetches account info, and the result reaches
 * SystemLoginHandler.onAccountInfo through one of two listener classes. If the user is not logged
 * in, it falls back to account login. The final fields hold the click context, and those listeners
 * read them directly.
 */
package account.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ReadyStateUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import account.AccountCallback;
import account.AccountManager;

class BasicLoginDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final AccountCallback callback;
    final SystemLoginHandler handler;
    final boolean notifyOnLogin;
    final String url;

    BasicLoginDialogListener(SystemLoginHandler systemLoginHandler, AccountCallback accountCallback, String url, Activity activity, boolean notifyOnLogin) {
        this.handler = systemLoginHandler;
        this.callback = accountCallback;
        this.url = url;
        this.activity = activity;
        this.notifyOnLogin = notifyOnLogin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.info("SystemLogin", "dealBasicModelLogin click agree");
        // The dialog is dismissed first so it closes whichever branch runs below.
        dialog.dismiss();
        if (AccountManager.getInstance().isLoggedIn()) {
            LogUtils.info("SystemLogin", "dealBasicModelLogin, login, token fail");
            // When isOverseas() returns false, nothing is fetched and the URL goes straight to
            // callback.onError.
            if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
                callback.onError(url);
            } else if (ReadyStateUtils.isReady()) {
                AccountInfoRemoteListener remoteListener = new AccountInfoRemoteListener(this);
                AccountManager.getInstance().registerRemoteResultListener(remoteListener);
                AccountManager.getInstance().fetchAccountInfo(true, activity);
            } else {
                AccountInfoListener resultListener = new AccountInfoListener(this);
                AccountManager.getInstance().fetchAccountInfoForResult(true, activity, resultListener);
            }
        } else {
            LogUtils.info("SystemLogin", "dealBasicModelLogin, no login");
            // notifyOnLogin becomes needExecute, which decides whether a "noLoginNotify" action is
            // queued.
            SystemLoginHandler.onAccountInfoFallback(handler, activity, callback, url, notifyOnLogin);
        }
    }
}
