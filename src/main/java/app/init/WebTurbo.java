/*
 * Static entry points the host app calls around web pages. start requests remote config, and
 * createPage may take a performance boost and commits a load session. interceptRequest routes
 * webview resource requests through InterceptManager, and onPageDestroy cancels that page's calls
 * and releases preload and url cache state. Most entry points return early while TurboConfig has
 * not been applied. The static started flag records that a config request was made, so page
 * creation asks for config only once per process, and not at all if start ran first.
 */
package app.init;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.turbo.core.intercept.impl.OkhttpResCallLimitStack;
import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;
import com.vivo.turbo.core.template.WebTemplateManager;

import java.lang.ref.WeakReference;

import app.config2.ConfigStore;
import intercept.InterceptManager;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import app.log.VivoBoostUtil;
import app.log.H5Log;
import app.log.ThreadUtil;
import app.preload.PreloadRunner;
import app.report.ResHitRecorder;
import app.stat.StatReporter;
import app.urlcache.UrlCacheStore;

import org.json.JSONObject;

public class WebTurbo {
	/**
	 * Set by start or by the first enabled page creation; after that, page creation skips its own
	 * config request.
	 */
	private static boolean started = false;

	public static void shutdown() {
		H5Log.debug("WebTurbo", "WebTurbo end");
	}

	public static void onConfigChanged(Configuration cfg){

	}

	/**
	 * Does nothing before init. The activity is passed inside a WeakReference, or as null when
	 * absent, so the config request does not keep it alive.
	 */
	public static void start(Activity activity) {
		if (!TurboConfig.getInstance().isInitialized()) {
			return;
		}

		H5Log.debug("WebTurbo", "WebTurbo start " + activity);
		ThreadUtil.assertMainThread();
		started = true;
		RemoteConfigManager.getInstance().requestConfigWithActivity(RemoteConfigManager.RequestFrom.FROM_INIT, activity != null ? new WeakReference<>(activity) : null);
	}

	public static void startWithoutActivity(){
		start(null);
	}

	/**
	 * Cancels pending calls tagged with the view group's hashCode, the same tag
	 * interceptRequestForTag builds, then releases preload and url cache state and ends all hit
	 * records; a null view group skips only the cancel.
	 */
	public static void onPageDestroy(ViewGroup viewGroup) {
		if (!TurboConfig.getInstance().isInitialized()) {
			return;
		}
		H5Log.debug("WebTurbo", "webpage destory");
		ThreadUtil.assertMainThread();

		if (viewGroup != null) {
			OkhttpResCallLimitStack.getInstance().cancelCalls(String.valueOf(viewGroup.hashCode()));
		}
		PreloadRunner.release();
		UrlCacheStore.release();

		ResHitRecorder.endAllRecords();
	}


	/**
	 * Always asks for prefetch.
	 */
	public static void createPage(String url) {
		createPageWithPrefetch(url, true);
	}

	public static void createPageWithPrefetch(String url, boolean isPrefetch) {
		H5Log.debug("WebTurbo", "web page create");
		if (!TurboConfig.getInstance().isInitialized()) {
			H5Log.debug("WebTurbo","web page create noinit");
			return;
		}

		if (ConfigStore.getInstance().getBoostConfig().isBoostEnabled()) {
			int[] boostParams = ConfigStore.getInstance().getBoostConfig().getBoostParams();
			// Boost parameters are read as pairs, so they are used only when present and of even
			// length; a length of 3 is skipped, while 4 acquires the lock with 2000 as its first
			// argument.
			if (boostParams != null && boostParams.length != 0 && boostParams.length % 2 == 0) {
				VivoBoostUtil.getInstance(TurboConfig.getInstance().application)
						.perfLockAcquire(2000, boostParams);
			}
		}

		// The session commit and the one-time deep-link config request happen only while
		// ConfigStore reports turbo enabled.
		if (ConfigStore.getInstance().isEnabled()) {
			createSession(url).commitWithPrivacy(isPrefetch);
			if (!started) {
				started = true;
				RemoteConfigManager.getInstance().requestConfig(RemoteConfigManager.RequestFrom.FROM_DEEPLINK);
			}
		}

	}

	public static boolean isTurboEnabled() {
		if (!TurboConfig.getInstance().isInitialized()) {
			return false;
		}
		if (ConfigStore.getInstance().isEnabled()) {
			return true;
		}

		return false;
	}

	/**
	 * Acts only on a JSON push whose turbo_type is "turbo" and which has a turbo_status. Status
	 * 100 requests an emergency config update, 400 a normal config update, and 300 turns turbo off
	 * and sets the close-forever flag; other statuses are ignored. Malformed JSON, or a status
	 * that cannot be read as an int, is caught and logged.
	 */
	public static void onPushMessage(String message) {
		if (!TurboConfig.getInstance().isInitialized()) {
			return;
		}

		try {
			JSONObject event = new JSONObject(message);
			if (!event.has("turbo_type")) {
				return;
			}
			if ("turbo".equals(event.getString("turbo_type"))) {
				H5Log.debug("WebTurbo", "push arrive update mode");
				if (!event.has("turbo_status")) {
					return;
				}

				int status = event.getInt("turbo_status");
				if (100 == status) {
					RemoteConfigManager.getInstance().requestConfig(RemoteConfigManager.RequestFrom.FROM_PUSH_UPDATE_EMERGENCY);
				} else if (400 == status) {
					RemoteConfigManager.getInstance().requestConfig(RemoteConfigManager.RequestFrom.FROM_UPDATE_CONFIG);
				} else if (300 == status) {
					H5Log.debug("WebTurbo", "push arrive close forever mode");
					ConfigStore.getInstance().setUseTurbo(false);
					ConfigStore.getInstance().setCloseTurboForeverV2(true);
				}
			}
		} catch (Exception e) {
			H5Log.error("WebTurbo", e);
		}

	}

	public static WebTurboLoadBuilder createSession(String url) {
		return new WebTurboLoadBuilder(url);
	}

	/**
	 * Main thread only; adds the template manager's preload handlers to the given webview.
	 */
	public static <T extends CommonWebView> void attachView(CommonWebView webView) {
		ThreadUtil.assertMainThread();
		WebTemplateManager.getInstance().addPreloadHandlers(webView);
	}

	/**
	 * Returns null and reports event 26 with code 14 before init, or with code 15 when templates
	 * are off; otherwise the bridge comes from WebTemplateManager.
	 */
	public static <T extends CommonWebView> WebViewBridge<T> getTemplateBridge(Context context, String url) {
		if (!TurboConfig.getInstance().isInitialized()) {
			StatReporter.report("26", url, WebTemplateManager.buildRecordJson(url, "", 14).toString());
			return null;
		}
		ThreadUtil.assertMainThread();
		if (ConfigStore.getInstance().isUseTemplate()) {
			return WebTemplateManager.getInstance().getTemplate(context, url);
		}
		StatReporter.report("26", url, WebTemplateManager.buildRecordJson(url, "", 15).toString());
		return null;
	}

	public static <T> T interceptRequest(ViewGroup viewGroup, WebResourceRequest webResourceRequest) {
		return interceptRequestForTag(viewGroup, webResourceRequest, "");
	}

	/**
	 * Tags the request with the view group's hashCode, or an empty tag for a null view group, so
	 * onPageDestroy can cancel it by the same key. Returns null before init, while turbo is
	 * disabled, and when interception returns nothing or throws; otherwise returns readBody's
	 * object.
	 */
	public static <T> T interceptRequestForTag(ViewGroup viewGroup, WebResourceRequest webResourceRequest, String tag) {
		if (!TurboConfig.getInstance().isInitialized()) {
			return null;
		}

		InterceptResponse interceptResponse = null;
		if (ConfigStore.getInstance().isEnabled()){
			try {
				String uri = webResourceRequest.getUrl().toString();
				InterceptRequest interceptRequest = new InterceptRequest(uri,tag,
						viewGroup != null ? String.valueOf(viewGroup.hashCode()) : "",
						webResourceRequest);
				interceptResponse = InterceptManager.intercept(interceptRequest);
			} catch (Exception e) {
				H5Log.error("WebTurbo", e);
			}
		}

		return interceptResponse == null ? null : interceptResponse.readBody();
	}
}
