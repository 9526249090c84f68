/*
 * Builds search and toolbar icons through the AppVersionUtils icon builder at a shared size,
 * either synchronously or on a background thread. A lazily created singleton owns the main-thread
 * handler and at most one current executor. Each async load replaces the previous executor, and
 * the result is posted back to the main thread. The static helpers also decide when the large icon
 * is used, and that choice sets whether the async load hides the icon view.
 */
package com.torviria.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.OrderBannerChecker;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

import display.DpiUtils;
import symbol.AppVersionUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class SearchIconLoader {
    private static volatile SearchIconLoader instance;
    /**
     * The check is made once, when the class loads: 4 if it passes, otherwise 5.
     */
    public static final int iconSize = OrderBannerChecker.check() ? 4 : 5;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    private SearchIconLoader() {
    }

    /**
     * Double-checked locking, which depends on the field being volatile, so other threads never
     * see a half-built instance.
     */
    public static SearchIconLoader getInstance() {
        if (instance == null) {
            synchronized (SearchIconLoader.class) {
                if (instance == null) {
                    instance = new SearchIconLoader();
                }
            }
        }
        return instance;
    }

    public static boolean shouldUseLargeIcon(Context context) {
        if (context == null || !DeviceUtils.isSupported(context)) {
            return false;
        }
        int widthDp = DimenUtils.getSizeLevel(context);
        // Dividing the screen density by the base density's scale gives a ratio, so a base of 480
        // dpi (3.0) with density 3.5 gives about 1.17.
        float logicalDensity = context.getResources().getDisplayMetrics().density / (DpiUtils.getBaseDensityDpi() / 160f);
        if (widthDp >= iconSize) {
            return true;
        }
        // Example with iconSize 5: level 5 or more is always large; level 4 is large only when the
        // ratio is at least 1.1, so 1.17 passes and 1.0 fails.
        return widthDp >= iconSize - 1 && logicalDensity >= 1.1f;
    }

    public static boolean isValidIcon(Drawable icon) {
        return AppVersionUtils.getInstance().isValid(icon);
    }

    /**
     * Returns null when skipLoad is set, the load fails, or the result is invalid; otherwise the
     * listener is called on the caller's thread before the drawable is returned.
     */
    public Object loadSearchIcon(Context context, ImageView iconView, int iconId,
                                 boolean isTransparent, int transparency, boolean skipLoad, IconLoadListener listener) {
        if (skipLoad) {
            return null;
        }
        Drawable icon = null;
        // Night mode picks the white-based palette and day mode the black-based one.
        String standardPalette = VThemeIconUtils.isNightMode(context)
                ? "palette/white#50%_white#15%_white#15%"
                : "palette/black#40%_black#8%_black#8%";
        AppVersionUtils.IconBuilder builder = new AppVersionUtils.IconBuilder()
                .setSymbolType(SymbolType.VSEARCHVIEW_ICON)
                .setCode(1061022)
                .setPalette(standardPalette)
                .setResId(iconId)
                .setEnabled(true)
                .setSize(iconSize);
        Drawable loaded = (Drawable) AppVersionUtils.getInstance().load(context, builder, false, false);
        boolean valid = isValidIcon(loaded);
        if (loaded != null && valid) {
            if (isTransparent) {
                // Transparency is applied to the loaded drawable itself, after the load, and only
                // when it is valid.
                AppVersionUtils.getInstance().setMode(loaded, 2);
                AppVersionUtils.getInstance().setColor(loaded, 0, transparency);
            }
            if (listener != null) {
                listener.onIconLoaded(loaded);
            }
            icon = loaded;
        }
        return icon;
    }

    public Object loadToolbarEmphasizeIcon(Context context, ImageView iconView, int iconId) {
        AppVersionUtils.IconBuilder builder = new AppVersionUtils.IconBuilder()
                .setSymbolType(SymbolType.VTOOLBAR_EMPHASIZE_ICON)
                .setSize(iconSize)
                .setEnabled(true)
                .setCode(1073247)
                .setColorType(ColorType.ICON_G2)
                .setResId(iconId)
                .setEmphasized(true);
        // No validity check is made here, so the drawable is set on the view whenever it is
        // non-null and returned as it is, null included.
        Drawable icon = (Drawable) AppVersionUtils.getInstance().load(context, builder, false, false);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        return icon;
    }

    public void loadSearchIconAsync(Context context, ImageView iconView, int iconId,
                                    boolean isTransparent, int transparency, boolean skipLoad, IconLoadListener listener) {
        if (skipLoad) {
            return;
        }
        AppVersionUtils.IconBuilder builder = new AppVersionUtils.IconBuilder()
                .setSymbolType(SymbolType.VSEARCHVIEW_ICON)
                .setCode(1060873)
                .setResId(iconId)
                .setEnabled(true)
                .setSize(iconSize);
        if (isTransparent) {
            // Transparent icons get an explicit color built from the transparency, and others use
            // the ICON_G5 color type.
            builder.setColor(0, transparency);
        } else {
            builder.setColorType(ColorType.ICON_G5);
        }
        // A load still running from an earlier call is interrupted before a new single-thread
        // executor replaces it.
        cancelPendingLoad();
        executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Drawable icon = (Drawable) AppVersionUtils.getInstance().load(context, builder, false, false);
                    // After an interrupt, such as the one from cancelPendingLoad, nothing is
                    // posted, so a stale icon does not reach the listener or view.
                    if (!Thread.currentThread().isInterrupted()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isValidIcon(icon)) {
                                    if (listener != null) {
                                        listener.onIconLoaded(icon);
                                    }
                                    // Visibility changes only when the icon is valid, and the view
                                    // is hidden when the large icon applies.
                                    if (shouldUseLargeIcon(context)) {
                                        iconView.setVisibility(View.GONE);
                                    } else {
                                        iconView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // Shutdown lets the queued task finish, then the executor terminates;
            // cancelPendingLoad then sees it as terminated and does nothing.
            executor.shutdown();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    public void cancelPendingLoad() {
        // With no load ever started, the executor is null and nothing happens.
        if (executor != null && !executor.isTerminated()) {
            executor.shutdownNow();
        }
    }

    public interface IconLoadListener {
        void onIconLoaded(Drawable icon);
    }
}
