/*
 * Process-wide configuration held as a lazily created singleton. Callers fill a ConfigBuilder,
 * then apply, on the main thread, copies every builder field over the singleton's. It then
 * registers the activity tracker when lifecycleEnabled is false, sets the foreground and
 * background flags from debugMode, and fills each missing hook that has a fallback with a default.
 * Directories and the memory cache size are worked out lazily on first read from the stored
 * application, and getExecutor falls back to a shared thread pool. isInitialized treats a non-null
 * application as proof that apply has run, and the WebTurbo entry points check it before doing
 * work.
 */
package app.init;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.WebResourceResponse;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.config2.ConfigStore;
import app.hash.HashStringConverter;
import app.convert.StringConverter;
import intercept.InterceptResponse;
import app.lifecycle2.ActivityTracker;
import app.lifecycle.AppStateManager;
import app.log.DeviceMemInfoManager;
import app.log.H5Log;
import app.log.RegionInfo;
import app.log.SwitchConfig;
import app.log.ThreadUtil;
import app.report.ResourceCache;
import app.thread.ThreadPoolManager;
import app.disk.DiskCache;
import app.disk.UnlimitedDiskCache;
import cache.memory.LruMemoryCache;

import org.json.JSONObject;

public class TurboConfig {
	/**
	 * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
	 * makes that creation happen exactly once across threads.
	 */
	private static class InstanceHolder {
		static final TurboConfig INSTANCE = new TurboConfig();
	}

	/**
	 * The fallback installed by applyDefaults returns null for every url, mime type and accept
	 * value.
	 */
	public interface UrlRewriter {
		String rewrite(String url,String mimeType,String accept);
	}

	public interface UserAgentProvider{
		String getUserAgent();
	}

	/**
	 * WebViewBridge takes the returned map at construction, and its addJavascriptInterface accepts
	 * only keys present in it.
	 */
	public interface JsProxyProvider{
		HashMap<String,JsInterfaceProxy> createProxies();
	}

	public interface ConfigMarker {

	}

	public interface MemoryLimitProvider{
		int getMemoryLimit();
	}

	/**
	 * No fallback exists for this hook, so it stays null after apply unless the builder sets one.
	 */
	public interface PerformanceProvider {
		float getLoadFactor();

		boolean isLowPerformance();

		float getThreshold();
	}

	/**
	 * Both callbacks have empty bodies, so subclasses override only the ones they need;
	 * applyDefaults installs a bare instance when none is set.
	 */
	public static abstract class ReportListener {
		public void onReportJson(@NonNull String id,
								 @NonNull String url,
								 @NonNull JSONObject jsonObject) {}

		public void onReport(@NonNull String id,
							 @NonNull String name,
							 @NonNull ResourceCache resourceCache) {}
	}


	/**
	 * The applyDefaults fallback ignores forContent and returns the same empty string for both
	 * values.
	 */
	public interface NonceProvider {
		String getNonce(boolean forContent);
	}

	/**
	 * The fallback returns a new TurboParams with an empty map and list, whatever the arguments.
	 */
	public interface WebResourceFactory {
		TurboParams create(@Nullable CommonWebView webView, @Nullable HtmlWebViewClient webViewClient, String url,
			boolean isTemplate);
	}

	/**
	 * The fallback wraps the arguments in WebViewResponse, so readBody yields a
	 * WebResourceResponse.
	 */
	public interface ResponseFactory {
		InterceptResponse create(String mimeType, String encoding, InputStream inputStream);
	}

	/**
	 * getDeviceId returns the country reported by RegionInfo.
	 */
	public static class DeviceIdProvider{

		public String getDeviceId(){
			return RegionInfo.getInstance().getCountry();
		}
	}

	/**
	 * Each getter reads RegionInfo: the id from its country, the model from its locale string and
	 * the brand from its region getter.
	 */
	public static class DeviceInfoProvider {
		public String getDeviceId(){
			return RegionInfo.getInstance().getCountry();
		}

		public String getModel(){
			return RegionInfo.getInstance().getLocaleString();
		}

		public String getBrand() {
			return RegionInfo.getInstance().getVivoRegion();
		}
	}

	/**
	 * Mutable staging copy of the configuration. Only some fields have setters; poolSize,
	 * prefetchEnabled and sdkDebug are public, and the rest keep the defaults shown unless set
	 * from inside TurboConfig. apply reads every field directly, so builder values, nulls
	 * included, replace the singleton's.
	 */
	public static class ConfigBuilder {
		private final Application application;

		public int poolSize = 20;

		private int memoryCacheSize = 0;
		private cache.memory.MemoryCache cacheStore = null;

		private File baseDir = null;
		private File resPackDir = null;
		private File resCacheDir = null;
		private StringConverter requestInterceptor = null;
		private DiskCache resourceLoader = null;

		private NonceProvider nonceProvider = null;
		private WebResourceFactory webResourceFactory = null;
		private TurboConfig.JsProxyProvider jsProxyProvider = null;
		private TurboConfig.UrlRewriter urlRewriter = null;
		private TurboConfig.UserAgentProvider userAgentProvider = null;

		private TurboConfig.ReportListener reportListener = null;

		private boolean forceEnabled = false;

		private boolean preloadEnabled = true;
		public boolean prefetchEnabled = false;

		private String userAgent = "";
		private String deviceModel = "";

		private long expireTime = 0L;

		private boolean lifecycleEnabled = false;
		private boolean debugMode = false;
		/**
		 * Must not be negative: applyDefaults throws on a negative value and clamps anything above
		 * 3000 to 3000.
		 */
		private long maxStartDelay = 0L;
		private long startTime = 0L;
		public boolean sdkDebug = false;
		private boolean strictMode = true;
		private ExecutorService executor = null;

		private PerformanceProvider performanceProvider;
		private ViewCreator viewCreator;
		private ResponseFactory responseFactory;
		private TurboConfig.MemoryLimitProvider memoryProvider = null;
		/**
		 * These defaults survive apply unless a setter replaces them, because applyDefaults does
		 * not refill deviceIdProvider or deviceInfoProvider.
		 */
		private DeviceIdProvider deviceIdProvider = new DeviceIdProvider();
		private DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();

		/**
		 * Pass a non-null Application: apply copies it, isInitialized tests it, and
		 * initDirectories and initMemorySize call methods on it.
		 */
		public ConfigBuilder(Application application) {
			this.application = application;
		}

		/**
		 * Each setter stores its argument as given, null included, and returns this so calls can
		 * be chained.
		 */
		public ConfigBuilder setNonceProvider(NonceProvider nonceProvider) {
			this.nonceProvider = nonceProvider;
			return this;
		}

		public ConfigBuilder setWebResourceFactory(WebResourceFactory resourceFactory) {
			this.webResourceFactory = resourceFactory;
			return this;
		}

		public ConfigBuilder setExecutor(ExecutorService executor) {
			this.executor = executor;
			return this;
		}

		public ConfigBuilder setPerformanceProvider(PerformanceProvider performanceProvider) {
			this.performanceProvider = performanceProvider;
			return this;
		}

		public ConfigBuilder setMemoryProvider(MemoryLimitProvider memoryProvider) {
			this.memoryProvider = memoryProvider;
			return this;
		}

		/**
		 * Stores forceEnabled, which makes isEnabled return true without asking ConfigStore.
		 */
		public ConfigBuilder setEnabled(boolean enabled) {
			this.forceEnabled = enabled;
			return this;
		}
		public ConfigBuilder setDeviceIdProvider(DeviceIdProvider deviceIdProvider) {
			this.deviceIdProvider = deviceIdProvider;
			return this;
		}
		public ConfigBuilder setViewCreator(ViewCreator viewCreator) {
			this.viewCreator = viewCreator;
			return this;
		}

		public ConfigBuilder setJsProxyProvider(JsProxyProvider jsProxyProvider) {
			this.jsProxyProvider = jsProxyProvider;
			return this;
		}
	}

	/**
	 * Null until apply runs; isInitialized uses it as the initialized flag.
	 */
	public Application application;

	public int poolSize = 20;

	/**
	 * In bytes. Zero or less means not yet computed, and initMemorySize fills it on the first
	 * getMemoryCacheSize call.
	 */
	private int memoryCacheSize = 0;
	public cache.memory.MemoryCache cacheStore = null;

	/**
	 * Filled by apply from the builder, or resolved lazily under the app's files directory by
	 * initDirectories.
	 */
	private File baseDir = null;
	private File resPackDir = null;
	private File resCacheDir = null;
	public StringConverter requestInterceptor = null;
	public DiskCache resourceLoader = null;

	public NonceProvider nonceProvider = null;
	public WebResourceFactory webResourceFactory = null;
	public TurboConfig.JsProxyProvider jsProxyProvider = null;
	public TurboConfig.UrlRewriter urlRewriter = null;
	public TurboConfig.UserAgentProvider userAgentProvider = null;

	public TurboConfig.ReportListener reportListener = null;

	public boolean preloadEnabled = true;
	public boolean prefetchEnabled = false;
	public boolean forceEnabled = false;

	public String userAgent = "";
	public String deviceModel = "";

	public long maxStartDelay = 0L;

	public long expireTime = 0L;

	public boolean lifecycleEnabled = false;
	public boolean debugMode = false;
	public boolean sdkDebug = false;
	public boolean strictMode = true;
	private ExecutorService executor = null;

	public ViewCreator viewCreator;
	public ResponseFactory responseFactory;
	public PerformanceProvider performanceProvider;
	public TurboConfig.MemoryLimitProvider memoryProvider = null;
	public DeviceIdProvider deviceIdProvider = new DeviceIdProvider();
	public DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();

	public long startTime = 0L;

	private TurboConfig() {

	}

	public static TurboConfig getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private void onInitialized() {
	}

	/**
	 * Double-checked setup: the outer test skips the lock once both directories exist, and the
	 * inner test under the class lock stops two threads from both building them. When either
	 * directory is null, all three are rebuilt as filesDir/webturbores with respack and rescache
	 * beneath it, replacing any baseDir copied from the builder.
	 */
	private void initDirectories(){
		if(resPackDir==null|| resCacheDir == null){
			synchronized(TurboConfig.class){
				if(resPackDir==null|| resCacheDir == null){
					baseDir = new File(application.getFilesDir(),"webturbores");
					resPackDir = new File(baseDir,"respack");
					resCacheDir = new File(baseDir,"rescache");
				}
			}
		}
	}

	/**
	 * Sets the cache budget to one eighth of the app heap class in megabytes, converted to bytes
	 * and capped at 10 MB. Example: a memory class of 64 gives 1048576 * 64 / 8 = 8388608 and is
	 * kept; 256 gives 33554432, which is above 10485760, so the cap applies.
	 */
	private void initMemorySize() {
		// A size that is already positive, from the builder or an earlier call, is kept as is.
		if(memoryCacheSize>0) return;

		ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = 0;
		if (activityManager != null) {
			// 单位 Mb
			if(SwitchConfig.isEnabled()||!DeviceMemInfoManager.isLargeHeap(application)) {
				memoryClass = activityManager.getMemoryClass();
			}else {
				memoryClass = DeviceMemInfoManager.getLargeMemoryClassMb(activityManager);
			}
		}
		if (memoryClass > 0) {
			memoryCacheSize = 1024 * 1024 * memoryClass / 8;
		}

		// This also covers a null ActivityManager or a zero memory class, which leave the size at
		// 10 MB.
		if (memoryCacheSize <= 0 || memoryCacheSize > 10 * 1024 * 1024) {
			memoryCacheSize = 10 * 1024 * 1024;
		}

		H5Log.debug("WebTurboConfiguration", "load default mem config");
	}

	/**
	 * Runs at the end of apply and gives each unset hook that has a fallback a default, so later
	 * readers can call those hooks without null checks. viewCreator is only logged, and
	 * performanceProvider gets no fallback.
	 */
	private void applyDefaults() {
		if (maxStartDelay < 0L) {
			throw new IllegalArgumentException("初始化时间必须大于0");
		}else {
			if (maxStartDelay > 3000L) { // 超过3s按照默认的3
				maxStartDelay = 3000L;
				H5Log.debug("WebTurboConfiguration", "use default max start delay");
			}
		}

		if (cacheStore == null) {
			cacheStore = new LruMemoryCache();
		}

		if (resourceLoader == null) {
			resourceLoader = new UnlimitedDiskCache();
		}

		if (requestInterceptor == null) {
			requestInterceptor = new HashStringConverter();
		}

		if (nonceProvider == null) {
			nonceProvider = new NonceProvider() {
				@Override
				public String getNonce(boolean forContent) {
					return "";
				}
			};
		}

		if (webResourceFactory == null) {
			webResourceFactory = new WebResourceFactory() {
				@Override
				public TurboParams create(@Nullable CommonWebView webView, @Nullable HtmlWebViewClient webViewClient,
					String url, boolean isTemplate) {
					return new TurboParams();
				}
			};
		}

		if(jsProxyProvider == null) {
			jsProxyProvider = new TurboConfig.JsProxyProvider() {
				@Override
				public HashMap<String, JsInterfaceProxy> createProxies() {
					return new HashMap<>();
				}
			};
		}

		if(urlRewriter == null) {
			urlRewriter = new TurboConfig.UrlRewriter() {
				@Override
				public String rewrite(String url,String mimeType,String accept) {
					return null;
				}
			};
		}

		if(userAgentProvider == null) {
			userAgentProvider = new TurboConfig.UserAgentProvider() {
				@Override
				public String getUserAgent() {
					return "";
				}
			};
		}

		if(reportListener == null) {
			reportListener = new TurboConfig.ReportListener() {
			};
		}

		// No fallback is built, so isWebViewReady stays false while viewCreator is null.
		if(viewCreator == null) {
			H5Log.debug("WebTurboConfiguration", "WebViewFactory not init , webview prepare force close");
		}

		if (responseFactory == null) {
			responseFactory = new ResponseFactory() {
				@Override
				public InterceptResponse create(String mimeType, String encoding, InputStream inputStream) {
					return new WebViewResponse(mimeType, encoding, inputStream);
				}
			};
		}

		if(memoryProvider == null) {
			memoryProvider = new MemoryLimitProvider() {
				@Override
				public int getMemoryLimit() {
					// The fallback limit is the device's total memory in gigabytes as an int,
					// taken from DeviceMemInfoManager.
					return DeviceMemInfoManager.getInstance().getTotalMemoryGb();
				}
			};
		}
	}

	/**
	 * Each directory getter runs initDirectories first, so a directory is never read before it has
	 * been resolved.
	 */
	public File getResCacheDir(){
		initDirectories();
		return resCacheDir;
	}

	public File getResPackDir() {
		initDirectories();
		return resPackDir;
	}

	public File getBaseDir() {
		initDirectories();
		return baseDir;
	}

	/**
	 * Without a supplied executor, the first call takes the shared ThreadPoolManager executor and
	 * caches it; a later apply replaces it with the builder's value.
	 */
	public ExecutorService getExecutor() {
		if(executor == null) {
			H5Log.debug("WebTurboConfiguration", "使用内部线程池");
			executor = ThreadPoolManager.getInstance().getExecutor();
		}

		return executor;
	}

	public int getMemoryCacheSize() {
		initMemorySize();
		return memoryCacheSize;
	}

	/**
	 * Asserts the main thread, then copies every builder field over the current values before any
	 * side effect. A second apply replaces earlier hooks with the new builder's values, or with
	 * fresh defaults where the builder has null.
	 */
	public void apply(TurboConfig.ConfigBuilder configBuilder) {
		ThreadUtil.assertMainThread();

		application = configBuilder.application;

		poolSize = configBuilder.poolSize;
		memoryCacheSize = configBuilder.memoryCacheSize;
		cacheStore = configBuilder.cacheStore;

		resourceLoader = configBuilder.resourceLoader;
		resCacheDir = configBuilder.resCacheDir;

		baseDir = configBuilder.baseDir;
		resPackDir = configBuilder.resPackDir;
		requestInterceptor = configBuilder.requestInterceptor;
		nonceProvider = configBuilder.nonceProvider;

		webResourceFactory = configBuilder.webResourceFactory;

		this.jsProxyProvider = configBuilder.jsProxyProvider;
		this.urlRewriter = configBuilder.urlRewriter;

		this.userAgentProvider = configBuilder.userAgentProvider;

		this.reportListener = configBuilder.reportListener;

		forceEnabled = configBuilder.forceEnabled;

		preloadEnabled = configBuilder.preloadEnabled;
		prefetchEnabled = configBuilder.prefetchEnabled;
		sdkDebug = configBuilder.sdkDebug;
		userAgent = configBuilder.userAgent;
		deviceModel = configBuilder.deviceModel;

		expireTime = configBuilder.expireTime;
		lifecycleEnabled = configBuilder.lifecycleEnabled;

		debugMode = configBuilder.debugMode;
		maxStartDelay = configBuilder.maxStartDelay;

		viewCreator = configBuilder.viewCreator;

		responseFactory = configBuilder.responseFactory;
		deviceIdProvider = configBuilder.deviceIdProvider;
		startTime = configBuilder.startTime;
		strictMode = configBuilder.strictMode;
		performanceProvider = configBuilder.performanceProvider;
		executor = configBuilder.executor;
		this.memoryProvider = configBuilder.memoryProvider;

		deviceInfoProvider = configBuilder.deviceInfoProvider;

		// With lifecycleEnabled false, the application sends activity lifecycle callbacks to the
		// shared ActivityTracker; with it true, nothing is registered here.
		if(!lifecycleEnabled) {
			application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
		}

		// debugMode starts the app state as background and otherwise as foreground; both flags are
		// written, so they never agree.
		if(debugMode) {
			AppStateManager.getInstance().setForeground(false);
			AppStateManager.getInstance().setBackground(true);
		} else {
			AppStateManager.getInstance().setForeground(true);
			AppStateManager.getInstance().setBackground(false);
		}

		// Defaults are filled after the copy, so a null from the builder does not remain in a hook
		// that has a fallback.
		applyDefaults();

		onInitialized();

	}

	/**
	 * Logs and returns false while application is null, which means apply has not run.
	 */
	public boolean isInitialized() {
		boolean noinit = application == null;
		if (noinit) {
			H5Log.debug("WebTurboConfiguration", "no init");
		}
		return !noinit;
	}

	public boolean isWebViewReady() {
		return viewCreator != null;
	}

	/**
	 * forceEnabled returns true at once; otherwise the answer is ConfigStore's isShowAllLog.
	 */
	public boolean isEnabled() {
		if (forceEnabled) return true;
		return ConfigStore.getInstance().isShowAllLog();
	}

	/**
	 * Adapts InterceptResponse to a WebResourceResponse built from the same mime type, encoding
	 * and stream. readBody hands that object back as whatever type the caller expects, so a caller
	 * expecting another type gets a ClassCastException at its assignment.
	 */
	private static class WebViewResponse extends InterceptResponse {
		private final WebResourceResponse response;

		public WebViewResponse(String mimeType, String encoding, InputStream inputStream) {
			super(mimeType, encoding, inputStream);
			response = new WebResourceResponse(mimeType, encoding, inputStream);
		}

		@Override
		public <T> T readBody() {
			return (T) response;
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void setHeaders(Map<String, String> headers) {
			response.setResponseHeaders(headers);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void respond(int statusCode, String statusDescription) {
			response.setStatusCodeAndReasonPhrase(statusCode, statusDescription);
		}
	}
}
