/*
 * Binder contract for one remote call that takes a package name, a class name and an int, and
 * returns a boolean. A service extends Stub, which unpacks incoming transactions and calls its own
 * smartNotiExcute. Callers use asInterface, which returns either the local object or a Proxy that
 * packs the arguments into a Parcel and sends them over the IBinder. Both sides must keep the same
 * field order: interface token, two strings, then the int. A default implementation can be set
 * once per process; the Proxy falls back to it when transact returns false.
 */
package com.vivo.tipssdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISmartNotiHelper extends IInterface {
    boolean smartNotiExcute(String pkgName, String clsName, int sessionId) throws RemoteException;

    public static abstract class Stub extends Binder implements ISmartNotiHelper {
        /**
         * Code 1 must match the case 1 label in onTransact, so the two change together.
         */
        static final int TRANSACTION_smartNotiExcute = 1;
        private static final String DESCRIPTOR = "com.vivo.tipssdk.ISmartNotiHelper";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISmartNotiHelper asInterface(IBinder obj) {
            if (obj != null) {
                IInterface local = obj.queryLocalInterface(DESCRIPTOR);
                // A local interface is found only when this binder was attached in this process
                // under the same descriptor, so such calls skip parcelling entirely.
                return (local != null && local instanceof ISmartNotiHelper) ? (ISmartNotiHelper) local
                        : new Proxy(obj);
            }

            return null;
        }

        public static ISmartNotiHelper getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(ISmartNotiHelper impl) {
            // Once a default is set, any later call throws, even one passing null; a first call
            // with null returns false and leaves the default unset.
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks the token the proxy wrote with writeInterfaceToken. The reads below
                    // must follow the proxy's write order exactly.
                    data.enforceInterface(DESCRIPTOR);
                    String pkgName = data.readString();
                    String clsName = data.readString();
                    int sessionId = data.readInt();
                    boolean result = this.smartNotiExcute(pkgName, clsName, sessionId);
                    // The status goes first so that the proxy's readException and then readInt
                    // line up; the boolean travels as 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISmartNotiHelper {
            public static ISmartNotiHelper defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean smartNotiExcute(String pkgName, String clsName, int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeString(clsName);
                    data.writeInt(param);
                    // e is true only when transact returned false and a default implementation is
                    // set; in every other case the reply parcel is parsed.
                    boolean e = !this.remote.transact(TRANSACTION_smartNotiExcute, data, reply, 0)
                            && Stub.getDefaultImpl() != null;
                    if (!e) {
                        reply.readException();
                        result = reply.readInt() != 0;
                        return result;
                    }

                    result = Stub.getDefaultImpl().smartNotiExcute(pkgName, clsName, param);
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // the fallback throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
