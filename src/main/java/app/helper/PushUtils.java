/*
 * Decides from the user model strategy whether push is enabled, and sets up the push SDK. initPush
 * builds a config that marks privacy consent, initializes the manager, then turns push on and logs
 * the resulting status.
 */
package app.helper;

import app.userlevel.UserModelManager;
import com.vivo.push.PushConfig;
import com.vivo.push.PushManager;
import com.vivo.push.util.VivoPushException;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.LogUtils;

import kotlin.NoWhenBranchMatchedException;

public final class PushUtils {
    public static final boolean isPushEnabled() {
        // Only FULL enables push; VISITOR and DISABLED do not.
        switch (UserModelManager.INSTANCE.getStrategy()) {
            case VISITOR:
            case DISABLED:
                return false;
            case FULL:
                return true;
        }
        // Reached only for a strategy constant not listed in the switch.
        throw new NoWhenBranchMatchedException();
    }

    public static final void initPush() throws VivoPushException {
        // One app variant skips push setup entirely.
        if (AppVariant.isIqooGpApp()) {
            return;
        }
        PushConfig config = new PushConfig.Builder()
                .agreePrivacyStatement(true) //是否已同意隐私政策
                .build();

        PushManager.getInstance(BaseApplication.getInstance()).initialize(config);
        // initialize runs before turnOnPush; the callback's status code is only logged.
        PushManager.getInstance(BaseApplication.getInstance()).turnOnPush(status -> {
            logPushResult(status);
        });
    }

    private static final void logPushResult(int status) {
        LogUtils.debug("PushUtils", "push turnOnPush" + status);
    }
}
