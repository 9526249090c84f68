/*
 * Produces lowercase hexadecimal SHA-256 digests, either of a byte array in memory or of a file
 * read in 1024-byte chunks. Both paths return an empty string on null input or on failure instead
 * of throwing. A real digest is always 64 characters long.
 */
package app.log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * sha256工具
 */
public class Sha256Utils {

    public static String sha256Hex(byte[] data) {
        // Null input is answered with an empty string before any digest work.
        if (data == null) { return ""; }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            messageDigest.update(data);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        byte[] byteArray = messageDigest.digest();
        StringBuilder hexBuilder = new StringBuilder();
        for (byte b : byteArray) {
            int hex = b & 0xFF;
            // A byte below 16 gives one hex digit and gets a leading zero, so 0x0A becomes "0a"
            // and every byte stays two characters wide.
            if (Integer.toHexString(hex).length() == 1) {
                hexBuilder.append("0").append(Integer.toHexString(hex));
            } else {
                hexBuilder.append(Integer.toHexString(hex));
            }
        }
        return hexBuilder.toString();
    }

    private static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
            // example, 0x0A gives "10a", which becomes "0a".
            String value = Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1);
            result += value;
        }
        return result.toLowerCase();
    }

    public static String fileSha256(String filePath) {
        InputStream inputStream = null;
        String result = "";

        try {
            inputStream = new FileInputStream(filePath);
            int size = 1024;
            byte[] buffer = new byte[size];
            int len = 0;
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            // read returns -1 at end of stream, which ends the loop. A read of zero bytes simply
            // loops again.
            while (len != -1) {
                len = inputStream.read(buffer);
                if (len > 0) {
                    sha256.update(buffer, 0, len);
                }
            }
            byte[] digest = sha256.digest();
            result = bytesToHex(digest);
        } catch (Exception e) {
            // Any failure, such as a missing file, yields an empty string. Only a failure while
            // closing the stream is logged.
            result = "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    H5Log.error("SHA256Utils",e);
                }
            }
        }
        return result;
    }

}
