/*
 * Common base for the body, bytes and string response types, carrying response headers and a
 * redirect flag.
 */
package app.net.request;

import java.util.Map;

public abstract class BaseResponse {
    public final Map<String, String> headers;
    public final boolean redirected;

    public BaseResponse(Map<String, String> headers, boolean isRedirect) {
        this.headers = headers;
        this.redirected = isRedirect;
    }
}
