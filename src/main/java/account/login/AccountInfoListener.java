/*
 * Hands an account-info result string to SystemLoginHandler.onAccountInfo, along with the request
 * context held by the dialog listener that created it.
 */
package account.login;

import com.evmerel.account.base.OnAccountInfoResultListener;

class AccountInfoListener implements OnAccountInfoResultListener {
    final BasicLoginDialogListener dialogListener;

    AccountInfoListener(BasicLoginDialogListener basicLoginDialogListener) {
        this.dialogListener = basicLoginDialogListener;
    }

    @Override
    public void onAccountInfoResult(String result) {
        BasicLoginDialogListener basicLoginDialogListener = this.dialogListener;
        // It does not unregister itself, because it is passed straight to
        // fetchAccountInfoForResult rather than registered.
        SystemLoginHandler.onAccountInfo(basicLoginDialogListener.handler, basicLoginDialogListener.activity, basicLoginDialogListener.callback, result, basicLoginDialogListener.url);
    }
}
