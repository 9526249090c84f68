/*
 * Holds one intercepted web request: its URL, host and path, the underlying request object and the
 * time it was created. It builds the key for hit and miss records from host and path.
 */
package intercept;

import android.text.TextUtils;

import com.vivo.ic.webkit.WebResourceRequest;

import app.report.ResHitRecorder;

/**
 * 拦截请求类，包含URL和请求对象。
 */
public class InterceptRequest {
    // 请求的URL
    public String url = "";
    private String host = "";
    private String path = "";

    // 请求对象
    public WebResourceRequest request;

    // 时间戳
    public long timestamp = 0;

    /**
     * 构造函数，初始化URL和请求对象，并记录当前时间戳。
     *
     * @param url     请求的URL
     * @param request 请求对象
     */
    public InterceptRequest(String url, String host, String path, WebResourceRequest request) {
        this.timestamp = System.currentTimeMillis();
        this.url = url;
        this.request = request;
        this.host = host;
        this.path = path;
    }

    public String getPath() {
        // A null or empty path reads back as the empty string.
        if (TextUtils.isEmpty(this.path)) {
            return "";
        }
        return path;
    }

    public String getCacheKey() {
        return ResHitRecorder.buildKey(this.host, this.path);
    }


}
