/*
 * Declares the key, cipher, signing and payload operations a security-key backend must offer, each
 * taking byte arrays plus a mode number or key alias where the operation needs one. The methods
 * that do real work declare SecurityKeyException, so a failure can reach the caller as an
 * exception carrying a numeric code. UnsupportedCryptoEngine is an implementation that throws code
 * 601 from all of them.
 */
package crypto.protocol;

import com.vivo.seckeysdk.utils.SecurityKeyException;

public interface CryptoEngine {
    boolean checkMac(byte[] data, byte[] mac) throws SecurityKeyException;

    boolean checkPackageName(String pkg) throws SecurityKeyException;

    byte[] computeDigest(byte[] data) throws SecurityKeyException;

    byte[] decodePayload(byte[] data) throws SecurityKeyException;

    byte[] decryptKeyData(byte[] data) throws SecurityKeyException;

    byte[] decryptWithAlias(byte[] data, String alias) throws SecurityKeyException;

    byte[] decryptWithMode(byte[] data, int mode) throws SecurityKeyException;

    byte[] deriveKey(int expectedMode) throws SecurityKeyException;

    byte[] encodePayload(byte[] data) throws SecurityKeyException;

    byte[] encryptHeader(byte[] data) throws SecurityKeyException;

    byte[] encryptKeyData(byte[] data) throws SecurityKeyException;

    byte[] encryptWithAlias(byte[] data, String alias) throws SecurityKeyException;

    byte[] encryptWithMode(byte[] data, int mode) throws SecurityKeyException;

    byte[] generateKey(int mode) throws SecurityKeyException;

    /**
     * getBlockSize, getKeyLength, getKeyCount, mapErrorCode, getSdkVersion, isInitialized,
     * isKeyReady and setDebugMode declare no checked exception, so an implementation must answer
     * them with a value; UnsupportedCryptoEngine answers 0, false or null.
     */
    int getBlockSize(int mode);

    String getDeviceToken() throws SecurityKeyException;

    int getKeyCount();

    int getKeyLength(int mode);

    String getSdkVersion();

    boolean hasKeyAlias(String alias) throws SecurityKeyException;

    boolean isInitialized();

    boolean isKeyReady();

    boolean isKeyVersionSupported(int version) throws SecurityKeyException;

    int mapErrorCode(int nativeErrorCode);

    byte[] processBlocks(byte[] data, int mode) throws SecurityKeyException;

    boolean refreshKeys() throws SecurityKeyException;

    boolean setDebugMode(boolean enabled);

    byte[] signData(byte[] data) throws SecurityKeyException;

    byte[] signWithAlias(byte[] data, String alias) throws SecurityKeyException;

    byte[] stripPadding(byte[] data) throws SecurityKeyException;

    byte[] unwrapData(byte[] data) throws SecurityKeyException;
    byte[] wrapPackage(byte[] data) throws SecurityKeyException;
    boolean verifySignature(byte[] data, byte[] sig) throws SecurityKeyException;
}
