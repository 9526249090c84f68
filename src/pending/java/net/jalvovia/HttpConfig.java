/*
 * Network config copied field by field from a builder. When a context is given, constructing it
 * also initialises the UserManager2 and NetworkManager singletons with this object. Both the
 * config and its builder cast themselves to x_2 and x_2.b, so they only work when the running
 * instance is of those subtypes.
 */
package net.jalvovia;

import android.content.Context;

import com.vivo.network.okhttp3.x_2;

import device.settings.UserManager2;

import network.NetworkManager;

import org.chromium.net.CronetEngine;

public class HttpConfig {

    final Context context;
    final boolean enabledFlag;
    final int timeoutMs;
    final boolean debugFlag;
    final CronetEngine cronetEngine;

    public HttpConfig(HttpConfig2Builder builder) {
        this.context = builder.context;
        this.enabledFlag = builder.enabledFlag;
        this.timeoutMs = builder.timeoutMs;
        this.debugFlag = builder.debugFlag;
        this.cronetEngine = builder.cronetEngine;
        // Without a context neither singleton is initialised; UserManager2 is set up before
        // NetworkManager.
        if (this.context != null) {
            UserManager2.getInstance().init(builder.context, asOkHttpConfig());
            NetworkManager.getInstance().init(builder.context, asOkHttpConfig());
        }
    }

    public boolean isEnabled() {
        return this.enabledFlag;
    }

    public CronetEngine getCronetEngine() {
        return this.cronetEngine;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    // This class is only ever instantiated as the okhttp subclass
    private x_2 asOkHttpConfig() {
        return (x_2) this;
    }

    public static class HttpConfig2Builder {
        Context context = null;
        boolean enabledFlag = false;
        /**
         * The timeout starts at -1 and is copied unchanged into the config when nothing sets it.
         */
        int timeoutMs = -1;
        boolean debugFlag = false;
        CronetEngine cronetEngine = null;

        /**
         * Setters return the builder cast to x_2.b so calls can chain into that subtype's own
         * setters; a plain HttpConfig2Builder would throw ClassCastException here.
         */
        private x_2.b asBuilder() {
            return (x_2.b) this;
        }

        public x_2.b setContext(Context context) {
            this.context = context;
            return this.asBuilder();
        }

        public x_2.b setEnabled(boolean enabled) {
            this.enabledFlag = enabled;
            return asBuilder();
        }

    }
}
