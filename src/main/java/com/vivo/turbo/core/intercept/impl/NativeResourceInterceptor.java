/*
 * Fetches GET requests whose URL starts with "http" natively through RequestUtils, instead of
 * leaving them to the WebView, once the request passes one of three gates. A main-frame request
 * with a local mapping is fetched from the mapped URL. Failing that, a whitelisted host with a
 * whitelisted file extension qualifies, and finally a whitelisted URL prefix. The gates also
 * decide whether cookies from CookieManager and the nonce are sent, and how the enableJsNonce flag
 * is set. The call is registered with OkhttpResCallLimitStack under the request path, and the
 * response body stream becomes the intercept response; any other request proceeds down the chain.
 */
package com.vivo.turbo.core.intercept.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.network.okhttp3.Response;
import com.vivo.network.okhttp3.ResponseBody;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import app.config2.ConfigStore;
import app.init.TurboConfig;
import intercept.InterceptChain;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import intercept.Interceptor;
import app.log.H5Log;
import app.net.request.RequestUtils;
import app.urlcache.UrlCacheStore;
import app.report.ResHitRecorder;
import web.MimeUtils;
import web.TimeUtils;

public class NativeResourceInterceptor implements Interceptor {
    @Override
    public InterceptResponse intercept(InterceptChain chain) {
        InterceptRequest interceptRequest = chain.getCurrent();
        String orgUrl = interceptRequest.url;
        WebResourceRequest request = interceptRequest.request;
        // url starts out as the original URL and changes only when a local mapping is found. The
        // fetch, the cookie lookup and the later checks all use it.
        String url = orgUrl;

        InterceptResponse interceptResponse = null;
        if (!TextUtils.isEmpty(orgUrl) && request != null) {
            // Only GET is handled. Any other method, an empty URL or a null WebResourceRequest
            // goes straight to chain.proceed.
            if ("GET".equals(request.getMethod())) {
                // The "http" prefix check matches both http and https URLs.
                if (orgUrl.startsWith("http")) {
                    try {
                        boolean isIndex = request.isForMainFrame();
                        String host = Uri.parse(orgUrl).getHost();
                        String fileTypeByFileName = "";
                        // Each path through the main-frame check below assigns doRequest, so at
                        // that point only a mapping hit leaves it true.
                        boolean doRequest = true;
                        boolean enableJsNonce = false;
                        boolean enableCookie = false;

                        //是否命中本地NG映射表
                        if (isIndex) {
                            // Mapping applies only to main-frame requests with the feature
                            // enabled. A hit turns on the fetch, the nonce flag and cookies all
                            // together.
                            if (ConfigStore.getInstance().getNativeConfig().isLocalNgMappingEnabled()) {
                                String targetFile = UrlCacheStore.getLocalMapping(url);
                                if (!TextUtils.isEmpty(targetFile)) {
                                    url = targetFile;
                                    H5Log.debug("WebTurboInterceptTools", "本地NG映射 " + orgUrl + " -> " + targetFile);
                                    doRequest = true;
                                    enableJsNonce = true;
                                    enableCookie = true;
                                } else {
                                    doRequest = false;
                                    enableJsNonce = false;
                                }
                            } else {
                                doRequest = false;
                                enableJsNonce = false;
                            }
                        } else {
                            doRequest = false;
                            enableJsNonce = false;
                        }
                        // The host-and-extension gate runs only if the mapping gate did not accept
                        // the request. A host passes when it is in the host whitelist, or when the
                        // whitelist holds the fixed entry tested here, which admits any host.
                        if (!doRequest) {
                            Set<String> hostWhiteList = ConfigStore.getInstance().getNativeConfig().getHostWhiteList();
                            if (hostWhiteList.contains(host) || hostWhiteList.contains("xxx.xxx.xxx")) {
                                Set<String> extWhiteHostList = ConfigStore.getInstance().getNativeConfig().getExtWhiteHostList();
                                // The extension is lowercased before the set lookups, so for
                                // example "PNG" is matched as "png".
                                fileTypeByFileName = MimeUtils.getExtension(url);
                                if (!TextUtils.isEmpty(fileTypeByFileName)) {
                                    fileTypeByFileName = fileTypeByFileName.toLowerCase();
                                    Set<String> extWhiteList = ConfigStore.getInstance().getNativeConfig().getExtWhiteList();
                                    if (extWhiteList.contains(fileTypeByFileName)) {
                                        // On this path, cookies are sent only for html resources.
                                        if ("html".equalsIgnoreCase(fileTypeByFileName)) {
                                            enableCookie = true;
                                        }
                                        doRequest = true;
                                    }

                                    // enableJsNonce is raised only when the host is also in the
                                    // extended host list and the extension is in the etag list.
                                    // Otherwise the fetch goes ahead with it false.
                                    if (doRequest && extWhiteHostList.contains(host)) {
                                        Set<String> etagEnableExtList = ConfigStore.getInstance().getNativeConfig().getEtagEnableExtList();
                                        if (etagEnableExtList.contains(fileTypeByFileName)) {
                                            enableJsNonce = true;
                                        }
                                    }
                                }
                            }
                        }
                        // The URL prefix whitelist is the last gate and is only reached when
                        // nothing above accepted. The first matching prefix turns on all three
                        // flags and ends the loop.
                        if (!doRequest) {
                            Iterable<String> whiteList = ConfigStore.getInstance().getNativeConfig().getUrlPrefixWhiteList();
                            for (String s : whiteList) {
                                if (url.startsWith(s)) {
                                    doRequest = true;
                                    enableJsNonce = true;
                                    enableCookie = true;
                                    break;
                                }
                            }
                        }

                        if (doRequest) {
                            String mimeType = null;
                            boolean parseContentType = false;

                            // Only the host-and-extension gate computes an extension. After the
                            // mapping or prefix gates, mimeType stays null and parseContentType
                            // stays false.
                            if (!TextUtils.isEmpty(fileTypeByFileName)) {
                                mimeType = MimeUtils.getMimeType(fileTypeByFileName);
                                parseContentType = MimeUtils.PARSE_CONTENT_TYPE_EXTS.contains(fileTypeByFileName);
                            }
                            Map<String, String> originHeaders = request.getRequestHeaders();
                            // The conditional validators are dropped from the forwarded headers so
                            // the server is not asked for a conditional response.
                            originHeaders.remove("If-None-Match");
                            originHeaders.remove("If-Modified-Since");
                            // The nonce is always fetched but only sent on the cookie path. The
                            // other path passes null for both the nonce and the cookies.
                            String nonceSchema = TurboConfig.getInstance().nonceProvider.getNonce(false);
                            RequestUtils.CallResponse callResponse;
                            if (enableCookie) {
                                String cookies = CookieManager.getInstance().getCookie(url);
                                callResponse = RequestUtils.getForWebView(enableJsNonce, parseContentType, url, nonceSchema, cookies, originHeaders);
                            } else {
                                callResponse = RequestUtils.getForWebView(enableJsNonce, parseContentType, url, null, null, originHeaders);
                            }
                            if (callResponse != null && callResponse.response != null) {
                                Response response = callResponse.response;
                                // The call is registered only under a non-empty request path, so
                                // every call for one path can be cancelled together through
                                // cancelCalls. The weak reference does not keep a finished call
                                // reachable.
                                String loadUrl = interceptRequest.getPath();
                                if (!TextUtils.isEmpty(loadUrl)) {
                                    OkhttpResCallLimitStack.getInstance().addCall(loadUrl, new WeakReference<>(callResponse.call));
                                }

                                ResponseBody rBody = response.a();
                                if (rBody != null) {
                                    InputStream inputStream = rBody.a();
                                    // Headers are parsed from response.k(), marked with
                                    // Native-Request, and Content-Length is copied into
                                    // X-File-Size. The exact-case spelling is checked first, then
                                    // the lowercase one.
                                    Map<String, String> headers = RequestUtils.parseHeaders(response.k());
                                    headers.put("Native-Request", "true");
                                    if (headers.containsKey("Content-Length")) {
                                        headers.put("X-File-Size", headers.get("Content-Length"));
                                    } else if (headers.containsKey("content-length")) {
                                        headers.put("X-File-Size", headers.get("content-length"));
                                    }

                                    // When the extension gave a MIME type, the server's
                                    // Content-Type headers are removed so that type is the only
                                    // one. Otherwise null is passed to the factory.
                                    if (!TextUtils.isEmpty(mimeType)) {
                                        headers.remove("Content-Type");
                                        headers.remove("content-type");
                                    } else {
                                        mimeType = null;
                                    }

                                    interceptResponse = TurboConfig.getInstance().responseFactory.create(mimeType, "UTF-8", inputStream);
                                    // The headers are set here because the final step below does
                                    // not touch headers, unlike the cache-based interceptors.
                                    interceptResponse.setHeaders(headers);

                                    if (TurboConfig.getInstance().isEnabled()) {
                                        if (response.c() != null) {//命中本地缓存
                                            if (response.n() != null) {//需要更新
                                                H5Log.debug("WebTurboInterceptTools", "native加载资源 " + " used " + TimeUtils.usedTime(interceptRequest.timestamp) + ", cache with update , url = " + url);
                                            } else {//不需要更新
                                                H5Log.debug("WebTurboInterceptTools", "native加载资源 " + " used " + TimeUtils.usedTime(interceptRequest.timestamp) + ", cache only local, url = " + url);
                                            }
                                        } else {//没有命中本地缓存
                                            H5Log.debug("WebTurboInterceptTools", "native加载资源 " + " used = " + TimeUtils.usedTime(interceptRequest.timestamp) + ", hit network , url = " + url);
                                        }
                                    }

                                }
                            }
                        }

                    } catch (Throwable exception) {
                        H5Log.error("WebTurboInterceptTools", "native加载资源 exception url = " + url, exception);
                    }
                }
            }
        }

        if (interceptResponse != null) {
            // A successful native fetch is recorded with ResHitRecorder.addMiss, while the cache
            // interceptors record addHit.
            ResHitRecorder.addMiss(interceptRequest.getCacheKey(), url);
            return interceptResponse;
        } else {
            return chain.proceed(interceptRequest);
        }

    }
}
