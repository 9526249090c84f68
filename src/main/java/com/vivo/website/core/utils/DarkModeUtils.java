/*
 * Detects system night mode and applies matching force-dark settings to the WebView inside a
 * CommonWebView. isSystemDarkMode reads the night bits of the current configuration and is reused
 * by setWebViewNightMode, and both treat anything below Android Q as light.
 */
package com.vivo.website.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.vivo.ic.multiwebview.CommonWebView;

public class DarkModeUtils {

    public static boolean isSystemDarkMode(Context context){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            return false;
        }
        // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both yield false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ;
    }

    @SuppressLint("RequiresFeature")
    public static void setWebViewNightMode(CommonWebView webView, Context context) {
        try {
            WebView childWeb = (WebView) webView.getWebView();
            // Color 0 is fully transparent ARGB, and it is set before the version check so older
            // devices also get it.
            childWeb.setBackgroundColor(0);
            //不走深色模式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            // Force dark follows the system setting on each call, so calling again after a
            // configuration change can switch it back off.
            if(isSystemDarkMode(context)){
                childWeb.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                childWeb.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
            // The strategy is applied only when the installed WebView supports FORCE_DARK_STRATEGY.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(childWeb.getSettings(), 2);
            }
        } catch (Exception e) {
            // A failure, such as getWebView not returning a WebView, is only logged, and any
            // settings already applied stay in place.
            LogUtils.error("DarkModeUtils", "setWebViewNightMode = " + e);
        }
    }
}
