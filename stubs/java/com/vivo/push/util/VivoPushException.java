package com.vivo.push.util;

/** Stand-in for the push SDK's exception (initialisation refused). */
public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
