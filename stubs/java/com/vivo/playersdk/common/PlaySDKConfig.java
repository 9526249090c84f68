package com.vivo.playersdk.common;

import android.content.Context;

/**
 * Stand-in for the maker's player SDK set-up: keeps the application context.
 */
public class PlaySDKConfig {
    private static final PlaySDKConfig INSTANCE = new PlaySDKConfig();
    private Context context;

    public static PlaySDKConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
