/*
 * Base wrapper for a webview. At construction it takes the JavaScript interface proxies built by
 * TurboConfig's JsProxyProvider, and later it binds a real interface object to a proxy already
 * registered under a key. Subclasses supply release and event handling.
 */
package app.init;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.HashMap;

import app.log.H5Log;

public abstract class WebViewBridge<T extends CommonWebView> {
	@NonNull
	protected final T webView;
	/**
	 * Zero means not yet computed; hashCode fills it from the identity hash on first use.
	 */
	private int cachedHash = 0;
	private HashMap<String, JsInterfaceProxy> proxies;

	public WebViewBridge(@NonNull T webView) {
		this.webView = webView;
		try {
			// Any Throwable from the provider, or a null result, leaves an empty map, so later
			// lookups never meet a null map.
			proxies = TurboConfig.getInstance().jsProxyProvider.createProxies();
		} catch (Throwable e) {
			H5Log.error("TurboNsrData", e);
		}
		if (proxies == null) {
			proxies = new HashMap<>();
		}
	}

	@JavascriptInterface
	public final void addJavascriptInterface(Object realJsInterface, String key) {
		// The key must already be in the proxy map; an unknown key throws instead of adding a new
		// entry.
		JsInterfaceProxy proxy = proxies.get(key);
		if (proxy == null) {
			throw new IllegalArgumentException("错误，没有提前注册代理JavascriptInterface");
		}
		proxy.setRealJsIntreface(realJsInterface);
	}

	@NonNull
	public final HashMap<String, JsInterfaceProxy> getProxies() {
		return proxies;
	}

	public abstract void onRelease();

	@NonNull
	public final T getWebView() {
		return webView;
	}

	public abstract void handleEvent(String eventName, String eventTag, String eventParams);

	@Override
	public final int hashCode() {
		if (cachedHash == 0) {
			cachedHash = super.hashCode();
		}
		return cachedHash;
	}
}
