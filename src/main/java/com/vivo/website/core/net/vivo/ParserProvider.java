/*
 * Supplies ParserCallback with the parser of the wrapped NetRequest, reading request.parser on
 * each getParser call so later changes take effect.
 */
package com.vivo.website.core.net.vivo;

import com.vivo.website.core.net.okwapper.ParserCallback;

public class ParserProvider<T> extends ParserCallback<T> {

    protected NetRequest<T> request;

    public ParserProvider(final NetRequest<T> request) {
        this.request = request;
    }

    @Override
    public DataParser<T> getParser() {
        return request.parser;
    }
}
