/*
 * Holds a fully read response body as bytes; the no-argument constructor gives the empty failure
 * result with null fields.
 */
package app.net.request;

import java.util.Map;

public class BytesResponse extends BaseResponse {
    public final byte[] bytes;

    public BytesResponse(byte[] bytes, Map<String, String> headers, boolean isRedirect) {
        super(headers, isRedirect);
        this.bytes = bytes;
    }

    public BytesResponse() {
        super(null, false);
        this.bytes = null;
    }
}
