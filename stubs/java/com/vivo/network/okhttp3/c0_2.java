package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's response body under its short name.
 */
public class c0_2 extends ResponseBody {
    c0_2(okhttp3.ResponseBody delegate) {
        super(delegate);
    }
}
