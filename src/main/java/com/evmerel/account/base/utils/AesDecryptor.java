/*
 * Turns a hex string into bytes and decrypts them with AES, using the raw bytes of seed as the
 * key. It returns the plaintext as a default-charset string, or null when the cipher step fails.
 */
package com.evmerel.account.base.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(String seed, String encryptedData) {
        byte[] keyb = seed.getBytes();
        // Each pair of hex characters makes one byte, so "0aff" gives {0x0a, 0xff}. An odd
        // trailing character is ignored, and a non-hex character throws an uncaught
        // NumberFormatException.
        byte[] srcBytes = new byte[encryptedData.length() / 2];
        for (int i = 0; i < srcBytes.length; i++) {
            Integer intVal = Integer.valueOf(encryptedData.substring(i * 2, (i * 2) + 2), 16);
            // byteValue keeps the low 8 bits, so "ff" (255) becomes -1.
            srcBytes[i] = intVal.byteValue();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyb, "AES");

        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // 2 is Cipher.DECRYPT_MODE. A seed that isn't 16, 24 or 32 bytes fails here, and the
            // method returns null.
            cipher.init(2, secretKeySpec);
            result = cipher.doFinal(srcBytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return null;
        }
        return new String(result);
    }
}
