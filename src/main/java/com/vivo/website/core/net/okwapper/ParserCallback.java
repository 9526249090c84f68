package com.vivo.website.core.net.okwapper;

import com.vivo.website.core.net.vivo.DataParser;

/**
 * What OkHttpNetManager hands the outcome of a request to. Called on the network thread.
 */
public abstract class ParserCallback<T> {

    public abstract DataParser<T> getParser();

    /**
     * The request failed: code is the HTTP status, or -1 when no response came.
     */
    public void onError(int code, String msg) {
    }

    /**
     * The response parsed to a non-null bean.
     */
    public void onSuccess(int code, T responseBean) {
    }

    /**
     * The response text as it came; a subclass may decrypt it before it is parsed.
     */
    public String decrypt(String src) {
        return src;
    }

    /**
     * The response arrived: result is the (decrypted) text, responseBean what the parser made of it.
     */
    public void onComplete(int code, String result, T responseBean) {
    }
}
