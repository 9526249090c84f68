package model;

import java.util.Collections;
import java.util.Map;

import com.vivo.network.okhttp3.ResponseBody;

/** Stand-in for the web-turbo SDK: a request loaded alongside the page, as bytes or a stream. */
public class ParallelLoadEntry {
    private byte[] data;
    private ResponseBody responseBody;
    private Map<String, String> headers = Collections.emptyMap();
    private boolean failed;
    private boolean discarded;

    public byte[] getData() {
        return data;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isValid() {
        return !discarded && !failed && (data != null || responseBody != null);
    }

    public boolean isFailed() {
        return failed;
    }

    public void discard() {
        discarded = true;
    }
}
