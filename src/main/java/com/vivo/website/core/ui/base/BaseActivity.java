/*
 * Base for the app's activities. It applies display and theme settings before the activity's own
 * setup, and owns a PermissionManager whose results are forwarded to overridable hook methods. It
 * registers with LocalActivityManager between onCreate and onDestroy, and logs each lifecycle step
 * under a per-class tag. Subclasses override isRegisterEnabled to opt out of registration, and
 * override the three permission hooks to react to results.
 */
package com.vivo.website.core.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StatusProvider;
import com.vivo.website.core.utils.manager.LocalActivityManager;

import java.util.ArrayList;

import permission.PermissionManager;

public abstract class BaseActivity extends FragmentActivity {
    public PermissionManager permissionManager;

    public Context getContext3() {
        return this;
    }

    /**
     * Example: a subclass named HomeActivity logs under "BaseActivity--HomeActivity".
     */
    public String getTag() {
        return "BaseActivity--" + getClass().getSimpleName();
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time.
     * Otherwise the activity is added without being removed, or removed without being added.
     */
    protected boolean isRegisterEnabled() {
        return true;
    }

    /**
     * Hooks called from the PermissionManager callback; the defaults do nothing.
     */
    public void onPermissionDenied(ArrayList<String> permissions) {
    }

    public void onAllPermissionsGranted() {
    }

    public void onPermissionResult(int permission) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Called after super.attachBaseContext so the base context is in place when the display
        // config is applied.
        ResourcesUtils.applyDisplayConfig(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in effect for the activity's setup. The
        // level is applied only when a theme config exists and reports not active.
        if (BaseApplication.getInstance() != null) {
            StatusProvider colorUtils = BaseApplication.getInstance().getThemeConfig();
            if (colorUtils != null && !colorUtils.isActive()) {
                setTheme(colorUtils.getLevel());
            }
        }
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate, so it is null before then; onRequestPermissionsResult
        // checks for that.
        permissionManager = new PermissionManager(this);
        permissionManager.setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted(int permission) {
                BaseActivity.this.onPermissionResult(permission);
            }

            @Override
            public void onAllPermissionsGranted() {
                BaseActivity.this.onAllPermissionsGranted();
            }

            @Override
            public void onPermissionsDenied(ArrayList<String> permissions) {
                BaseActivity.this.onPermissionDenied(permissions);
            }
        });
        if (isRegisterEnabled()) {
            LocalActivityManager.getInstance().addActivity(this);
        }
        LogUtils.info(getTag(), "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEnabled()) {
            LocalActivityManager.getInstance().removeActivity(this);
        }
        LogUtils.info(getTag(), "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.info(getTag(), "onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.info(getTag(), "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info(getTag(), "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.info(getTag(), "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.info(getTag(), "onStop");
    }
}
