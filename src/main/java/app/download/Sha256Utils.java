/*
 * Computes a file's SHA-256 as lowercase hex and compares it with an expected value, ignoring
 * case. calculateSha256 streams the file through MessageDigest in 8192-byte chunks and returns
 * null for a missing or non-regular file, an unavailable algorithm or a read error;
 * verifyFileSha256 treats that null as a mismatch.
 */
package app.download;

import com.vivo.website.core.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Utils {

    // 计算文件的SHA-256哈希值
    public static String calculateSha256(File file) {
        LogUtils.info("SHA256Utils", "calculateShaFive start");
        if (file == null || !file.isFile()) {
            return null;
        }

        MessageDigest digest;
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            return null;
        }

        byte[] buffer = new byte[8192];
        int len;

        try {
            // Stops at end of stream, where read returns -1.
            while ((len = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            LogUtils.error("SHA256Utils", "get sha256 exception:" + e.getMessage());
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    // 校验下载文件的SHA-256哈希值
    public static boolean verifyFileSha256(File file, String expectedSha256) {
        if (null == file || !file.exists()) {
            LogUtils.info("SHA256Utils", "checkFileSha256, file is null or file not exists");
            return false;
        }
        String fileSha256 = calculateSha256(file);
        LogUtils.info("SHA256Utils", "fileSha256 " + fileSha256 + ", expectedSha256 " +expectedSha256);

        // A null expected value never matches, since equalsIgnoreCase returns false for null.
        return fileSha256 != null && fileSha256.equalsIgnoreCase(expectedSha256);
    }

    // 将字节数组转换为十六进制字符串
    private static String toHex(byte[] bytes) {
        final int length = bytes.length;
        // Two hex characters per byte, e.g. the 32 digest bytes give 64 characters.
        final char[] out = new char[length << 1];
        final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        for (int i = 0, j = 0; i < length; i++) {
            // High nibble first, e.g. byte 0x3c becomes '3' then 'c'; masking before the unsigned
            // shift keeps a negative byte's index within 0 to 15.
            out[j++] = digits[(0xF0 & bytes[i]) >>> 4];
            out[j++] = digits[0x0F & bytes[i]];
        }
        return new String(out);
    }
}
