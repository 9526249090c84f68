/*
 * Implements CryptoEngine for the case where no backend is available: every method that declares
 * SecurityKeyException throws one with the message "Not Supported." and code 601, and the others
 * return false, 0 or null. A caller can check isInitialized or isKeyReady, which are always false
 * here, before trying an operation, and must be ready to catch code 601 otherwise.
 */
package crypto.protocol;

import com.vivo.seckeysdk.utils.SecurityKeyException;

public class UnsupportedCryptoEngine implements CryptoEngine {
    @Override
    public boolean checkPackageName(String szPkgName) throws SecurityKeyException {
        // Code 601 and the message are the same for every rejected call, so the exception does not
        // say which operation was attempted, only that it is unavailable.
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public String getSdkVersion() {
        // Callers that print or compare the SDK version need a null check, since this engine
        // reports none.
        return null;
    }

    @Override
    public byte[] encryptKeyData(byte[] mData) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] encryptWithAlias(byte[] original, String alias) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public String getDeviceToken() throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] decryptKeyData(byte[] data) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] encryptWithMode(byte[] original, int mode) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] signData(byte[] original) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] generateKey(int length) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean hasKeyAlias(String keyAlias) throws SecurityKeyException {
        // Lookups like this one throw rather than return false, so a false answer never comes from
        // this engine.
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public byte[] computeDigest(byte[] content) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean isKeyReady() {
        return false;
    }

    @Override
    public boolean isKeyVersionSupported(int version) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] signWithAlias(byte[] content, String alias) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] wrapPackage(byte[] packageData) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] deriveKey(int mode) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public int getKeyLength(int mode) {
        // Key length and block size are both reported as 0 for every mode.
        return 0;
    }

    @Override
    public byte[] decryptWithMode(byte[] content, int mode) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public int getBlockSize(int mode) {
        return 0;
    }

    @Override
    public byte[] processBlocks(byte[] content, int mode) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean verifySignature(byte[] content, byte[] mac) throws SecurityKeyException {
        // Verification throws instead of returning false, so a caller cannot mistake the missing
        // backend for a failed signature check.
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] decryptWithAlias(byte[] content, String keyAlias) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] decodePayload(byte[] digiest) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean checkMac(byte[] content, byte[] mac) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean setDebugMode(boolean value) {
        // Returns false whatever value is passed, and no state is changed.
        return false;
    }

    @Override
    public byte[] encodePayload(byte[] message) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] stripPadding(byte[] content) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public boolean refreshKeys() throws SecurityKeyException {
        // Refreshing keys throws as well, so nothing here moves this engine into a ready state.
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public int mapErrorCode(int code) {
        // Every native code, including 601, maps to 0.
        return 0;
    }

    @Override
    public byte[] encryptHeader(byte[] header) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public byte[] unwrapData(byte[] data) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    @Override
    public int getKeyCount() {
        // Reports zero keys, consistent with isKeyReady being false.
        return 0;
    }
}
