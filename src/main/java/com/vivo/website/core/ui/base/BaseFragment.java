package com.vivo.website.core.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vivo.website.core.utils.LogUtils;

import java.util.ArrayList;

import config.ConfigurationAware;
import permission.PermissionManager;

/**
 * Base for fragments, the counterpart of BaseActivity: forwards permission results to overridable
 * hooks, takes the first chance at back and hears configuration changes from its activity.
 */
public class BaseFragment extends Fragment implements ConfigurationAware {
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
        return false;
    }

    @Override
    public void onConfigurationUpdate(@NonNull Configuration newConfig) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionManager = new PermissionManager(requireContext());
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
