/*
 * Small helpers for encoding values: one-entry JSON strings, SHA-256 digests as uppercase hex, and
 * byte arrays cut to 80 bytes; failures are logged under the SecurityKey tag instead of thrown.
 */
package crypto.protocol;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class HashUtils {


    /**
     * If put throws, the error is logged and the object is serialised without that entry.
     */
    public static String toJson(String name, Object value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(name, value);
        } catch (JSONException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return obj.toString();
    }

    /**
     * Yields 64 uppercase hex characters, or an empty string after logging when the digest cannot
     * be computed, for example when data is null.
     */
    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            byte[] sha256 = digest.digest();
            return toHexString(sha256);
        } catch (NoSuchAlgorithmException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
            return "";
        } catch (Exception e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
            return "";
        }
    }

    /**
     * 将一段二进制数据转换成16进制数据
     */
    public static String toHexString(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff maps negative bytes to 0–255, so -1 prints as ff; single digits
            // get a leading zero, so 10 ends up as 0A.
            String cur = Integer.toHexString(0xff & data[i]);
            if (cur.length() == 1) {
                sb.append("0");
            }
            sb.append(cur);
        }

        return sb.toString().toUpperCase();
    }

    public static byte[] truncateTo80(byte[] data) {
        if (data == null || data.length <= 80) {
            return data;
        }
        byte[] event_data = new byte[80];
        System.arraycopy(data, 0, event_data, 0, 80);
        return event_data;
    }
}
