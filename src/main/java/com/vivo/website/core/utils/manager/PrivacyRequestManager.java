package com.vivo.website.core.utils.manager;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.task.PrivacyConfigTask;

import java.util.concurrent.atomic.AtomicBoolean;

import app.executor.ThreadPoolUtils;

/**
 * Asks for the published privacy and user-agreement versions (PrivacyConfigTask) one request at a
 * time: a request made while one is running is dropped.
 */
public final class PrivacyRequestManager {
    private static final String TAG = "PrivacyRequestManager";
    private static final PrivacyRequestManager INSTANCE = new PrivacyRequestManager();

    private final AtomicBoolean requesting = new AtomicBoolean(false);

    private PrivacyRequestManager() {
    }

    public static PrivacyRequestManager getInstance() {
        return INSTANCE;
    }

    public boolean isRequesting() {
        return requesting.get();
    }

    public void request() {
        if (!requesting.compareAndSet(false, true)) {
            LogUtils.info(TAG, "request, already requesting");
            return;
        }
        ThreadPoolUtils.execute(() -> {
            try {
                new PrivacyConfigTask().run();
            } finally {
                requesting.set(false);
            }
        });
    }
}
