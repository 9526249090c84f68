/*
 * Reports whether a runtime permission is held. It answers true outright when AccountInfoUtils
 * says runtime permissions are unsupported.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.vivo.website.core.utils.AccountInfoUtils;

import java.util.Arrays;
import java.util.List;

public class PermissionChecker {
    private static final List<String> requiredPermissions = Arrays.asList(
            Manifest.permission.READ_PHONE_STATE);

    public static boolean hasPermission(Context context, String permission) {
        if (!AccountInfoUtils.isRuntimePermissionSupported()) {
            return true;
        }
        // An empty permission name or a null context gives false. Otherwise the result is true
        // only when checkSelfPermission returns PERMISSION_GRANTED.
        return !TextUtils.isEmpty(permission) && context != null
                && !(ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED);
    }
}
