/*
 * Holds a response body read as text; the empty constructor builds the failure result, with text
 * and headers null.
 */
package app.net.request;

import java.util.Map;

public class StringResponse extends BaseResponse {
    public final String text;

    public StringResponse(String text, Map<String, String> headers, boolean isRedirect) {
        super(headers, isRedirect);
        this.text = text;
    }

    public StringResponse() {
        super(null, false);
        this.text = null;
    }
}
