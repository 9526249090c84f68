package web;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Stand-in for the web-turbo SDK: file extensions and MIME types of resource urls. */
public class MimeUtils {
    /** Extensions whose Content-Type is taken from the server's answer. */
    public static final Set<String> PARSE_CONTENT_TYPE_EXTS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("html", "htm", "json")));

    public static String getExtension(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getMimeType(String extension) {
        if ("js".equals(extension)) {
            return "application/javascript";
        }
        if ("css".equals(extension)) {
            return "text/css";
        }
        if ("html".equals(extension) || "htm".equals(extension)) {
            return "text/html";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "application/octet-stream" : type;
    }

    public static String getMimeTypeByUrl(String url) {
        return getMimeType(getExtension(url));
    }
}
