package com.vivo.module_deviceai;

/**
 * Why a model could not be loaded or run: errorCode (1 closed, 2 not downloaded, 3 SHA-256
 * mismatch, 4 load failed, 5 no info, 6 app version, 7 data, 8/9 input/output mismatch, 10 run
 * failed, 11 inputs failed, 0 other) and its message.
 */
public class TensorFlowException extends Exception {
    public final int errorCode;
    public final String errorMessage;

    public TensorFlowException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
