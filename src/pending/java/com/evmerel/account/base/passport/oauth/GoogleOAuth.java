/*
 * Wraps Google sign-in behind AbsOAuth: the constructor builds sign-in options from the config's
 * app ID and a client from them. startOAuth launches the client's sign-in intent from the
 * configured activity, and destroyOAuth calls into the client; errors from both are logged, not
 * rethrown.
 */
package com.evmerel.account.base.passport.oauth;

import android.content.Intent;

import com.evmerel.account.base.passport.utils.VPLog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleOAuth extends AbsOAuth{
    public static final String TAG = "GoogleOAuth";

    public GoogleSignInClient mGoogleSignInClient;
    public GoogleSignInOptions mGoogleSignInOpetions;

    public GoogleOAuth(OAuth.OAuthConfig config) {
        super(config);
        // Both builder calls take the same config.mAppID, and the options must exist before
        // getClient below can use them.
        mGoogleSignInOpetions = new GoogleSignInOptions.Builder(GoogleSignInOptions.q)
                .d(config.mAppID)
                .g(config.mAppID)
                .b()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(config.mContext, mGoogleSignInOpetions);
    }

    @Override
    public void prepareOAuth() {
    }

    @Override
    public void startOAuth(OAuthCallback callback) {
        try {
            Intent loginInIntent = mGoogleSignInClient.getSignInIntent();
            // Request code 100 is the same value the presenter passes to OAuthManager.doOAuth.
            mOAuthConfig.mActivity.startActivityForResult(loginInIntent, 100);
        } catch (Exception e) {
            VPLog.e(TAG, "startOAuth()", e);
        }
    }

    @Override
    public void destroyOAuth() {
        try {
            VPLog.d(TAG, "destroyOAuth()");
            mGoogleSignInClient.n();
        } catch (Exception e) {
            VPLog.e(TAG, "destroyOAuth()", e);
        }
    }

}
