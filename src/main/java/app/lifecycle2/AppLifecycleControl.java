/*
 * Receives app-level foreground, background and destroy calls and turns them into config requests
 * and handler callbacks. Each handler first updates the foreground flag. It then returns early
 * while TurboConfig is not initialized, so no polling or callbacks happen before that. The
 * wasBackgrounded flag links the calls: background sets it, and only then does the next foreground
 * request config and clear it. The destroy case leaves it set only in debug mode.
 */
package app.lifecycle2;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import app.log.H5Log;
import app.log.LazySingleton;
import app.log.ThreadUtil;

import app.config2.ConfigStore;
import app.init.TemplateRegistry;
import app.init.TurboConfig;
import app.init.WebTurboCallback;

/**
 * Bridges app lifecycle events to remote config polling and WebTurbo callbacks.
 *
 * Background: Stops config polling and notifies {@link TemplateRegistry} handlers
 * with {@link WebTurboCallback#onBegin()}.
 *
 * Destroyed: Notifies handlers with {@link WebTurboCallback#onFinish()}.
 *
 * Foreground: If previously backgrounded, checks {@link ConfigStore} to decide
 * whether to request the remote config again, with FROM_PUSH_UPDATE_EMERGENCY
 * when a push request is pending, else with FROM_APP_FOREGROUND.
 */
public class AppLifecycleControl {

    private static final LazySingleton<AppLifecycleControl> instance =
            new LazySingleton<AppLifecycleControl>() {
                @Override
                protected AppLifecycleControl create() {
                    return new AppLifecycleControl();
                }
            };

    /**
     * Gates the config refresh in onAppForeground. It can also be forced through
     * setWasBackgrounded.
     */
    private boolean wasBackgrounded = false;
    private boolean inForeground = false;
    /**
     * Consumed by onAppForeground only when wasBackgrounded is true. It is cleared before the
     * ConfigStore check, so the push request is dropped even when ConfigStore is disabled.
     */
    private boolean pendingPushRequest = false;

    private AppLifecycleControl() {}

    public static AppLifecycleControl getInstance() {
        return instance.get();
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void setWasBackgrounded(boolean wasBackgrounded) {
        this.wasBackgrounded = wasBackgrounded;
    }

    public void onAppBackground() {
        H5Log.debug("AppLifecycleControl", "appBackground");
        // Flags are updated before the initialization check so they stay accurate even when the
        // rest is skipped.
        inForeground = false;
        wasBackgrounded = true;

        if (!TurboConfig.getInstance().isInitialized()) {
            return;
        }

        if (TurboConfig.getInstance().isEnabled()) {
            H5Log.debug("AppLifecycleControl", "关闭轮询任务 for AppBackground");
        } else {
            H5Log.debug("AppLifecycleControl", "pause request for AppBackground");
        }

        // Polling is cancelled whether or not TurboConfig is enabled; the branch above only picks
        // the log message.
        RemoteConfigManager.getInstance().cancelPolling();

        WebTurboCallback[] handlers = TemplateRegistry.INSTANCE.getHandlers();
        for (WebTurboCallback handler : handlers) {
            handler.onBegin();
        }
    }

    public void onAppDestroyed() {
        H5Log.debug("AppLifecycleControl", "appDestroyed");
        inForeground = false;

        if (!TurboConfig.getInstance().isInitialized()) {
            return;
        }

        ThreadUtil.assertMainThread();

        WebTurboCallback[] handlers = TemplateRegistry.INSTANCE.getHandlers();
        for (WebTurboCallback handler : handlers) {
            handler.onFinish();
        }

        // Equivalent to wasBackgrounded = debugMode. In debug mode the next foreground after a
        // destroy still requests config. Otherwise it does not.
        if (TurboConfig.getInstance().debugMode) {
            wasBackgrounded = true;
        } else {
            wasBackgrounded = false;
        }
    }

    public void onAppForeground() {
        H5Log.debug("AppLifecycleControl", "appForeground");
        inForeground = true;

        if (!TurboConfig.getInstance().isInitialized()) {
            return;
        }

        // Example: background, then foreground with no pending push and ConfigStore enabled, sends
        // one FROM_APP_FOREGROUND request. A second foreground without a background in between
        // sends none.
        if (wasBackgrounded) {
            if (pendingPushRequest) {
                pendingPushRequest = false;
                if (ConfigStore.getInstance().isEnabled()) {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("AppLifecycleControl",
                                "发起轮询任务 for AppForeground FROM_PUSH");
                    } else {
                        H5Log.debug("AppLifecycleControl",
                                "request for AppForeground FROM_PUSH");
                    }
                    RemoteConfigManager.getInstance().requestConfig(
                            RemoteConfigManager.RequestFrom.FROM_PUSH_UPDATE_EMERGENCY);
                }
            } else if (ConfigStore.getInstance().isEnabled()) {
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("AppLifecycleControl",
                            "发起轮询任务 for AppForeground FROM_APP_FOREGROUND");
                } else {
                    H5Log.debug("AppLifecycleControl",
                            "request for AppForeground FROM_APP_FOREGROUND");
                }
                RemoteConfigManager.getInstance().requestConfig(
                        RemoteConfigManager.RequestFrom.FROM_APP_FOREGROUND);
            }

            // Cleared even when ConfigStore is disabled and no request was sent.
            wasBackgrounded = false;
        }
    }
}
