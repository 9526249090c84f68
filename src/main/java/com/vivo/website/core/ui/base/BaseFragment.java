package com.vivo.website.core.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import account.AccountCallback;

import com.vivo.website.core.utils.LogUtils;

import java.util.ArrayList;

import config.ConfigurationAware;
import permission.PermissionManager;

/**
 * Base for fragments, the counterpart of BaseActivity: forwards permission results to overridable
 * hooks, takes the first chance at back and hears configuration changes from its activity.
 */
public class BaseFragment extends Fragment implements ConfigurationAware, AccountCallback {
    public PermissionManager permissionManager;

    public void onPermissionDenied(ArrayList<String> permissions) {
    }

    public void onAllPermissionsGranted() {
    }

    public void onPermissionResult(int permission) {
    }

    /**
     * Return true when the fragment consumed back; the activity then does nothing more.
     */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    /** The same as handleBackPressed, under the name the web page's fragment and its activities use. */
    public boolean onBackPressed() {
        return false;
    }

    /** A login this fragment asked for is done: the page it was for is loaded (see SystemLoginHandler). */
    @Override
    public void onError(String url) {
        loadUrlOnUiThread(url);
    }

    /** The login token failed; the second value says whether to close the page. */
    @Override
    public void onResult(String action, String token) {
        onTokenFail(action, token);
    }

    /** The user stayed logged out. */
    @Override
    public void onComplete(String reason) {
        onNoLoginAccountChanged(reason);
    }

    public void loadUrlOnUiThread(@NonNull String url) {
    }

    public void onTokenFail(@NonNull String action, @NonNull String token) {
    }

    public void onNoLoginAccountChanged(@NonNull String reason) {
    }

    @Override
    public void onConfigurationUpdate(@NonNull Configuration newConfig) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionManager = new PermissionManager(requireActivity());
        permissionManager.setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted(int permission) {
                BaseFragment.this.onPermissionResult(permission);
            }

            @Override
            public void onAllPermissionsGranted() {
                BaseFragment.this.onAllPermissionsGranted();
            }

            @Override
            public void onPermissionsDenied(ArrayList<String> permissions) {
                BaseFragment.this.onPermissionDenied(permissions);
            }
        });
        LogUtils.info("BaseFragment--" + getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
