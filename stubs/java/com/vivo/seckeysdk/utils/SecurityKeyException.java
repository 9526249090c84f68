package com.vivo.seckeysdk.utils;

/**
 * Stand-in for the security-key SDK's error: a message and an error code.
 */
public class SecurityKeyException extends Exception {
    private final int errorCode;

    public SecurityKeyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
