/*
 * Wraps a binder as an IInterface, and asBinder returns the binder exactly as it was passed to the
 * protected constructor.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

public class AuthInterfaceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected AuthInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
