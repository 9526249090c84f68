package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.website.InfoActivity;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.web.CustomeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * The script bridge of the app's web pages: a page asks the common bridge to open an app link; a
 * website:// link goes through the app's router to its screen and the page's callback hears the
 * result, as the web page wires the view, its client and the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class JsBridgeDeepLinkTest {

    @Test
    public void aPageOpensAnAppLinkThroughTheBridgeAndHearsTheResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomeWebView webView = new CustomeWebView(activity);
        webView.setWebViewClient(new CustomWebViewClient(activity, webView.getBridge(), webView, new CustomJsBridge()));

        android.webkit.WebView page = (android.webkit.WebView) webView.getWebView();
        Object scriptObject = shadowOf(page).getJavascriptInterface("WebBridge");
        assertNotNull(scriptObject);
        Method invoke = scriptObject.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(scriptObject, "openAppByDeepLink",
                "{\"deepLink\":\"website://com.vivo.website/god/webpage?from=page\"}", "onOpened");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("page", started.getStringExtra("from"));
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onOpened("));
        assertTrue(answer, answer.contains("\\\"result\\\":true"));
    }
}
