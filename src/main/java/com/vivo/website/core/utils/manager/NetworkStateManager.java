/*
 * Passes connectivity changes on to registered listeners. Creating the single instance registers a
 * CONNECTIVITY_ACTION receiver with the application. Each non-sticky broadcast asks NetUtil for
 * the connection type and hands it to onNetworkTypeChanged. Only the types -1, 0 and 1 go on to
 * notifyNetStateChange, which posts one Runnable per listener through MainThread2.
 */
package com.vivo.website.core.utils.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.executor.MainThread2;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：注册监听网络变化。
 */
public class NetworkStateManager {
    private static LazyValue<NetworkStateManager> instance = new LazyValue<NetworkStateManager>() {
        @Override
        protected NetworkStateManager compute() {
            return new NetworkStateManager();
        }
    };

    /**
     * CopyOnWriteArrayList lets notify iterate over a snapshot, so listeners can register or
     * unregister during callbacks without an exception.
     */
    private final List<NetworkListener> listeners;

    private NetworkStateManager() {
        // The receiver becomes active inside the constructor. Its onReceive goes back through
        // getInstance to reach this instance.
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.registerReceiver(BaseApplication.getInstance());
        listeners = new CopyOnWriteArrayList<>();
    }

    public static NetworkStateManager getInstance() {
        return instance.getValue();
    }

    private void notifyNetStateChange(final int netType) {
        LogUtils.debug("NetworkStateManager", "netType = " + netType);
        List<NetworkListener> current = this.listeners;
        if (current != null) {
            for (final NetworkListener listener : current) {
                // Each listener gets its own posted Runnable. A listener removed after posting
                // still receives the call that is already pending.
                MainThread2.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("NetworkStateManager", "notifyNetStateChange");
                        listener.onNetworkChanged(netType);
                    }
                });
            }
        }
    }

    /**
     * BroadcastReceiver调用此函数
     */
    public void onNetworkTypeChanged(int netType) {
        LogUtils.debug("NetworkStateManager", "netType = " + netType);

        // Any other type is only logged and dropped; for example, a netType of 2 notifies nobody.
        if (netType == -1 ||
                netType == 0 ||
                netType == 1
        ) {
            notifyNetStateChange(netType);
        }
    }

    public void registerListener(NetworkListener listener) {
        // The contains check, which uses equals, keeps each listener in the list at most once;
        // null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            LogUtils.debug("NetworkStateManager", "register listenser : " + listener);
        }
    }

    public void unregisterListener(NetworkListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            LogUtils.debug("NetworkStateManager", "unregister listenser : " + listener);
        }
    }

    private static class NetworkChangeReceiver extends BroadcastReceiver {
        public void registerReceiver(Context context) {
            // Throws unless given the BaseApplication instance, which is exactly what the
            // constructor passes in.
            if (!(context instanceof BaseApplication)) {
                throw new IllegalArgumentException("context should be applicationContext !");
            }
            IntentFilter networkStateFilter = new IntentFilter();
            networkStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, networkStateFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("NetworkStateManager", "receive net change");
            // The sticky intent delivered at registration describes the current state rather than
            // a change, so it is skipped.
            if (isInitialStickyBroadcast()) {
                // 初始化时收到的sticky intent，无需回调
                LogUtils.info("NetworkStateManager", "receive net change, sticky");
                return;
            }
            int netType = NetUtil.getConnectionType(context);
            NetworkStateManager.getInstance().onNetworkTypeChanged(netType);
        }
    }

    /**
     * Receives netType values that onNetworkTypeChanged has let through: -1, 0 or 1.
     */
    public interface NetworkListener {
        void onNetworkChanged(int netType);

    }
}
