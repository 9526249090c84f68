package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's response under its short name.
 */
public class b0_2 extends Response {
    b0_2(okhttp3.Response delegate) {
        super(delegate);
    }
}
