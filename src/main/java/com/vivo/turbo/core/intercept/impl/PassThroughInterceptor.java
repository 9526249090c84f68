/*
 * Forwards every request unchanged to the next interceptor and never builds a response of its own.
 */
package com.vivo.turbo.core.intercept.impl;

import app.init.TurboConfig;
import intercept.InterceptChain;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import intercept.Interceptor;

/**
 * 透传拦截器实现，不进行任何拦截
 */
public class PassThroughInterceptor implements Interceptor {


    @Override
    public InterceptResponse intercept(InterceptChain chain) {
        InterceptRequest interceptRequest = chain.getCurrent();
        String url = interceptRequest.url;
        TurboConfig.getInstance();
        // The same request object is passed on, so later interceptors see the same url and
        // timestamp.
        return chain.proceed(interceptRequest);
    }
}
