package com.vivo.network.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the network SDK's call-back of an enqueued call.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
