package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as the API stand-in received it: method, path, and its parameters. */
public final class ApiRequest {

    private final String mMethod;
    private final String mPath;
    private final String mHost;
    private final Map<String, String> mParams;
    private final Map<String, List<String>> mHeaders;
    private final String mBody;

    private ApiRequest(String method, String path, String host, Map<String, String> params,
                       Map<String, List<String>> headers, String body) {
        mMethod = method;
        mPath = path;
        mHost = host;
        mParams = params;
        mHeaders = headers;
        mBody = body;
    }

    static ApiRequest read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the body stays readable through body()
            }
        } else if (!trimmed.isEmpty() && (type == null || type.contains("form"))) {
            parseForm(trimmed, params);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return new ApiRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), host,
                params, exchange.getRequestHeaders(), body);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return mMethod;
    }

    public String path() {
        return mPath;
    }

    /** The host the app called, e.g. "127.0.0.1:40123". */
    public String host() {
        return mHost;
    }

    /** "https://" + host(): the base for links that lead back to this server. */
    public String baseUrl() {
        return "https://" + mHost;
    }

    /** Query, form or JSON body parameter, or null. */
    public String param(String name) {
        return mParams.get(name);
    }

    public String param(String name, String fallback) {
        String v = mParams.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(mParams.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(mParams);
    }

    public String header(String name) {
        List<String> v = mHeaders.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String body() {
        return mBody;
    }

    /** The data file at "apidata/" + path, read as JSON with "${base}" and "${host}" filled in. */
    public JsonElement data(String path) throws IOException {
        return ApiData.json(path, this);
    }

    @Override
    public String toString() {
        return mMethod + " " + mPath + " " + mParams;
    }
}
