package com.vivo.network.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the network SDK's call. g = its request, y = run it now (stream: the body is read
 * as it arrives, which OkHttp always does).
 */
public interface Call {
    Request g();

    b0_2 execute() throws IOException;

    b0_2 y(boolean stream) throws IOException;

    void enqueue(Callback callback);

    void cancel();
}
