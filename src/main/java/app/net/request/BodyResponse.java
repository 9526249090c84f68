/*
 * Wraps an unread response body with its headers; the no-argument form, with every field null or
 * false, signals failure.
 */
package app.net.request;

import com.vivo.network.okhttp3.ResponseBody;

import java.util.Map;

public class BodyResponse extends BaseResponse {

    public final ResponseBody body;

    public BodyResponse(ResponseBody body, Map<String, String> headers, boolean isRedirect) {
        super(headers, isRedirect);
        this.body = body;
    }

    public BodyResponse() {
        super(null, false);
        this.body = null;
    }
}
