/*
 * Splits URLs into path and query parameters and builds query strings back from maps.
 * parseQueryString reads the part after the first '?' into an insertion-ordered map,
 * buildQueryString joins a map into key=value pairs separated by '&' with optional sorting and URL
 * encoding, and filterParams drops empty values and the jvq_sign entry.
 */
package crypto.protocol;

import android.text.TextUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class UrlParamUtils {

    /**
     * 截取Url中的路径部分并返回
     *
     * @return url path
     */
    public static String getUrlWithoutQuery(String szUrl) {
        // Returns null, not the input, when the URL is empty or has no '?'; otherwise only the
        // text before the first '?', so "a/b?x=1?y=2" gives "a/b".
        String strRet = null;
        if (!TextUtils.isEmpty(szUrl) &&
                szUrl.contains("?")) {
            strRet = szUrl.split("[?]", 2)[0];
        }
        return strRet;
    }

    /**
     * 把map转换成url
     *
     * @param bSort         是否需要排序
     * @param bParamEncode  是否需要对key和value encode
     * @param bResultEncode 是否需要对整个结果 encode
     */
    public static String buildQueryString(Map<String, String> params, boolean bSort, boolean bParamEncode, boolean bResultEncode) throws UnsupportedEncodingException {
        // With bSort off, pairs follow the map's own iteration order; sorting is case-sensitive,
        // so "B" comes before "a".
        List<String> keys = new ArrayList<String>(params.keySet());
        if (bSort) {
            Collections.sort(keys);
        }
        StringBuilder sbContent = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = params.get(k);
            if (bParamEncode) {
                // Null or empty keys and values are left unencoded, and a null value is appended
                // as the text null.
                k = TextUtils.isEmpty(k) ? k : URLEncoder.encode(k, "utf-8");
                v = TextUtils.isEmpty(v) ? v : URLEncoder.encode(v, "utf-8");
            }
            if (i == keys.size() - 1) {
                // 拼接时，不包括最后一个&字符
                sbContent.append(k).append("=").append(v);
            } else {
                sbContent.append(k).append("=").append(v).append("&");
            }
        }
        String resultStr = sbContent.toString();
        // Example: {b=1, a="x y"} sorted and param-encoded gives "a=x+y&b=1", and encoding the
        // result too turns it into "a%3Dx%2By%26b%3D1"; an empty map gives "".
        if (bResultEncode) {
            resultStr = URLEncoder.encode(resultStr, "utf-8");
        }
        return resultStr;
    }

    public static Map<String, String> parseQueryString(String strUrl, boolean bUrlEncode) throws SecurityKeyException {
        Map<String, String> request = new LinkedHashMap<String, String>();
        Scanner scanner = null;
        try {
            // Both an empty string and a URL without '?' yield an empty map rather than null.
            if (TextUtils.isEmpty(strUrl)) {
                return request;
            }
            String requstParamString = null;
            if (strUrl.contains("?")) {
                final String parts[] = strUrl.split("[?]", 2);
                if (parts != null && 2 == parts.length) {
                    requstParamString = parts[1];
                }
            }

            if (!TextUtils.isEmpty(requstParamString)) {
                scanner = new Scanner(requstParamString);
                scanner.useDelimiter("&");
                while (scanner.hasNext()) {
                    // Only the first '=' splits a pair, so "c=x=y" gives key c with value "x=y",
                    // and a bare "b" gives value "".
                    String name_value[] = scanner.next().split("=", 2);
                    if (name_value != null && name_value.length > 2) {
                        throw new SecurityKeyException("bad parameter", 1000);
                    }
                    String key = null;
                    String value = null;
                    if (bUrlEncode) {
                        key = URLEncoder.encode(name_value[0], "utf-8");
                        value = name_value.length != 1 ? URLEncoder.encode(name_value[1], "utf-8") : "";
                    } else {
                        key = name_value[0];
                        value = name_value.length != 1 ? name_value[1] : "";
                    }

                    // A repeated key is rejected with code 187, which the catch below logs and
                    // rethrows; any other exception is logged and the method returns null.
                    if (request.containsKey(key)) {
                        throw new SecurityKeyException("contain same key,not support", 187);
                    }
                    request.put(key, value);
                }
            }
            return request;
        } catch (SecurityKeyException exp) {
            SecurityLog.error("SecurityKey", "parseRequestParam SecurityKeyException:" + exp.getMessage());
            throw exp;

        } catch (Exception e) {
            SecurityLog.error("SecurityKey", "parseRequestParam" + e.getMessage());
        } finally {
            if (scanner != null)
                scanner.close();
        }
        return null;
    }

    public static Map<String, String> filterParams(Map<String, String> originParam) {
        // Builds a new HashMap, so the caller's map is untouched but key order is not kept; null
        // or empty input gives an empty map.
        Map<String, String> ret = new HashMap<String, String>();
        if (originParam != null && originParam.size() > 0) {
            for (String k : originParam.keySet()) {
                String v = originParam.get(k);
                // jvq_sign is matched ignoring case, so JVQ_SIGN is dropped too.
                if (v == null || v.equals("") || k.equalsIgnoreCase("jvq_sign")) {
                    continue;
                }
                ret.put(k, v);
            }
        }
        return ret;
    }

}
