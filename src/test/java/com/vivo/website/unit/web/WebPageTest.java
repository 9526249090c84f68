/*
 * Drives one web page activity end to end under Robolectric. It builds the activity with a URL
 * extra and drains the main looper so setup work runs. It then walks the view tree to find the
 * WebView and works through the WebView's Robolectric shadow. The shadow exposes the chrome
 * client, the web view client and the registered script interface. The test calls their callbacks
 * directly, as the page would, and checks the visible title, the started intents and the last
 * loaded URL.
 */
package com.vivo.website.unit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.website.InfoActivity;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The web page as the app opens it (the real application, WebActivity and its WebFragment): it
 * loads the URL, shows the page's title, hands website:// and mailto: links on, and the page's
 * "VivoWebSite" script object reaches the fragment.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebPageTest {

    @Test
    public void thePageLoadsShowsItsTitleHandsOnLinksAndTalksToTheBridge() throws Exception {
        String url = "https://www.example.com/page.html";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // Idling the main looper runs anything the activity posted during setup before the view
        // tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(activity.getWindow().getDecorView());
        assertNotNull(page);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        // The chrome client's title callback is called directly, as the WebView would call it when
        // the page reports a title, and the title widget is read straight after.
        shadow.getWebChromeClient().onReceivedTitle(page, "Page title");
        SubTitleViewTabWidget title = activity.findViewById(R.id.activity_main_title_view);
        assertEquals("Page title", String.valueOf(title.getTitle()));

        // A true return means the client handled the link itself instead of letting the WebView
        // navigate; each started intent is then taken from the activity's shadow in the order it
        // was started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page,
                "website://com.vivo.website/god/webpage?from=page"));
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), app.getComponent().getClassName());

        // the page asks to hear the back key, and the fragment tells it on the next back press
        Object bridge = shadow.getJavascriptInterface("VivoWebSite");
        assertNotNull(bridge);
        // The bridge's class is not visible here, so its method is found and called by reflection,
        // by name, the way script on the page reaches it.
        Method notify = bridge.getClass().getMethod("notifyNativeBackEvent");
        notify.invoke(bridge);
        // After notifyNativeBackEvent, the back press is passed to the page as a script URL, which
        // shows up as the last loaded URL.
        activity.onBackPressed();
        assertEquals("javascript:window.exWebBack()", shadow.getLastLoadedUrl());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView met, or null; a leaf that
     * is not a WebView and a ViewGroup with no children both yield null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
