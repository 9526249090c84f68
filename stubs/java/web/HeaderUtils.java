package web;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the web-turbo SDK: the headers of a response served from its caches. */
public class HeaderUtils {
    public static final Map<String, String> DEFAULT_HEADERS;

    static {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Cache-Control", "no-cache");
        DEFAULT_HEADERS = Collections.unmodifiableMap(headers);
    }
}
