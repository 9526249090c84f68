/*
 * Passes a remotely delivered account-info result to SystemLoginHandler.onAccountInfo with the
 * dialog listener's handler, activity, callback and URL, then removes itself from AccountManager.
 */
package account.login;

import com.evmerel.account.base.OnAccountInfoRemouteResultListener;

import account.AccountManager;

class AccountInfoRemoteListener implements OnAccountInfoRemouteResultListener {
    final BasicLoginDialogListener dialogListener;

    AccountInfoRemoteListener(BasicLoginDialogListener basicLoginDialogListener) {
        this.dialogListener = basicLoginDialogListener;
    }

    @Override
    public void onAccountInfoResult(String result) {
        BasicLoginDialogListener basicLoginDialogListener = this.dialogListener;
        SystemLoginHandler.onAccountInfo(basicLoginDialogListener.handler, basicLoginDialogListener.activity, basicLoginDialogListener.callback, result, basicLoginDialogListener.url);
        // Unregistering after handling means each registration acts on one result.
        AccountManager.getInstance().unregisterRemoteResultListener(this);
    }
}
