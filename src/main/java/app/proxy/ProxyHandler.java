/*
 * create yields null for any context, and invoke returns null for every method called through a
 * proxy backed by this handler.
 */
package app.proxy;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import crypto.protocol.CryptoEngine;

public class ProxyHandler implements InvocationHandler {

    public static CryptoEngine create(Context context) {
        return null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return null;
    }
}
