/*
 * Checked exception that carries an integer error code, with an optional message; getErrorCode
 * returns the code given at construction.
 */
package com.vivo.website.utils.download;

/**
 * @ Describe ：Define download exceptions
 */
public class DownloadException extends Exception {
    private int mErrorCode;

    public DownloadException(int errorCode) {
        mErrorCode = errorCode;
    }

    public DownloadException(int errorCode, String msg) {
        super(msg);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
