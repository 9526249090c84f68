package model;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the web-turbo SDK: a preloaded main document (file or bytes) and its headers. */
public class IndexPreloadData {
    private final String fileKey;
    private final byte[] data;
    private final Map<String, String> headers;
    private final String sha256;

    public IndexPreloadData(String fileKey, byte[] data, Map<String, String> headers, String sha256) {
        this.fileKey = fileKey;
        this.data = data;
        this.headers = headers == null ? Collections.emptyMap() : headers;
        this.sha256 = sha256;
    }

    public boolean isReady() {
        return (fileKey != null && !fileKey.isEmpty()) || (data != null && data.length > 0);
    }

    public String getFileKey() {
        return fileKey;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean verify(String sha256) {
        return this.sha256 == null || this.sha256.isEmpty() || this.sha256.equalsIgnoreCase(sha256);
    }
}
