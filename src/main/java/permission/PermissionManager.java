/*
 * Requests runtime permissions that are not yet held, either through the stored context as an
 * Activity or through a given Fragment, and reports outcomes to one PermissionCallback.
 * Already-granted requests answer the callback at once. Otherwise the answer comes when
 * onRequestPermissionsResult receives the system's reply, which also broadcasts every granted
 * permission on LocalBroadcastEventBus.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {
    private static final List<String> readPhoneStatePermissions = Arrays.asList(
            Manifest.permission.READ_PHONE_STATE);
    /**
     * requestPermissions and requestPermission cast this to Activity, so for those calls it must
     * be one.
     */
    private Context context;

    /**
     * May stay null; every callback use checks for null first. It must be set before a request for
     * the immediate already-granted answer to reach anyone.
     */
    private PermissionCallback callback;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * Only permissions not yet granted are sent, under request code 100, which
     * onRequestPermissionsResult treats as the batch case. For example, with two permissions of
     * which one is held, a one-element array is requested. An empty list, or one already fully
     * granted, fires onAllPermissionsGranted synchronously.
     */
    public void requestPermissions(List<String> permissions) {
        if (context != null && permissions != null) {
            ArrayList<String> permissionsList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }
            LogUtils.info("PermissionManager", "permissionsList size:" + permissionsList.size());
            if (permissionsList.size() > 0) {
                ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]), 100);
            } else {
                if (callback != null) {
                    callback.onAllPermissionsGranted();
                }
            }
        }
    }

    /**
     * Uses the caller's request code. Passing 100 would make the reply take the batch branch of
     * onRequestPermissionsResult.
     */
    public void requestPermission(final String permission, final int requestCode) {
        if (context != null && permission != null) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ArrayList<String> permissionsList = new ArrayList<>();
                permissionsList.add(permission);
                ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            } else {
                if (callback != null) {
                    callback.onPermissionGranted(requestCode);
                }
            }
        }
    }

    /**
     * Same as requestPermission, but the system request goes through the fragment, so its reply is
     * delivered to that fragment.
     */
    public void requestFragmentPermission(String permission, Fragment fragment, int permissionRequestCode) {
        if (context == null || permission == null || fragment == null) return;
        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissionsList = new ArrayList<>();
            permissionsList.add(permission);
            fragment.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), permissionRequestCode);
            return;
        }
        if (callback != null) {
            callback.onPermissionGranted(permissionRequestCode);
        }
    }


    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean allPermissionGranted = true;
        ArrayList<String> permissionsDenied = new ArrayList<>();
        // Batch reply: any denial makes the whole result a denial carrying just the denied names,
        // otherwise onAllPermissionsGranted fires once.
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissions[i]);
                    allPermissionGranted = false;
                }
            }
            if (allPermissionGranted) {
                if (callback != null) {
                    callback.onAllPermissionsGranted();
                }
            } else {
                if (callback != null) {
                    callback.onPermissionsDenied(permissionsDenied);
                }
            }
        } else {
            // Per-result reply: each denial passes the list accumulated so far, and each grant
            // reports the request code. For example, results [denied a, granted b, denied c] give
            // onPermissionsDenied([a]), onPermissionGranted(code), then onPermissionsDenied([a,
            // c]).
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissions[i]);
                    if (callback != null) {
                        callback.onPermissionsDenied(permissionsDenied);
                    }
                } else {
                    if (callback != null) {
                        callback.onPermissionGranted(requestCode);
                    }
                }
            }
        }
        // Runs after the callbacks for every request code, sending one event per granted
        // permission.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.info("PermissionManager", "onRequestPermissionsResultOverride GET_PERMISSION_SUCCESS_EVENT = " + permissions[i]);
                LocalBroadcastEventBus.getInstance().sendString("GET_PERMISSION_SUCCESS_EVENT", permissions[i]);
            }
        }
    }


    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);
        void onAllPermissionsGranted();
        void onPermissionsDenied(ArrayList<String> permissionDenied);
    }
}
