/*
 * Binder interface for a single call that sends a Bundle and a callback binder and returns a
 * Bundle, in the usual AIDL stub/proxy form. asInterface returns the local implementation when the
 * binder is in this process and otherwise wraps it in Proxy. Proxy marshals the call as
 * transaction code 1 under the interface token. If the transaction reports failure, the call is
 * handed to the static default implementation when one is set.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcInvoke extends IInterface {
    Bundle call(Bundle bundle, IpcCallback callback) throws RemoteException;

    abstract class IpcInvokeStub extends Binder implements IpcInvoke {
        public static IpcInvoke asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // queryLocalInterface returns an object only for a binder owned by this process under
            // the same descriptor. Every other binder is reached through a Proxy.
            IInterface iInterface = binder.queryLocalInterface("com.vivo.vms.IPCInvoke");
            if (iInterface != null && iInterface instanceof IpcInvoke)
                return (IpcInvoke)iInterface;
            return new Proxy(binder);
        }

        public static IpcInvoke getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IpcInvoke {
            private IBinder remote;

            public static IpcInvoke sDefaultImpl;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle call(Bundle bundle, IpcCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.vivo.vms.IPCInvoke");
                    if (bundle != null) {
                        // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                        // bundle still yields a well-formed parcel.
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    parcel1.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean transacted = this.remote.transact(1, parcel1, parcel2, 0);
                    if (!transacted) {
                        IpcInvoke defaultImpl = IpcInvokeStub.getDefaultImpl();
                        if (defaultImpl != null)
                            return defaultImpl.call(bundle, callback);
                    }
                    // readException rethrows any exception the remote side wrote ahead of the
                    // reply. The reply then uses the same 1/0 flag before the Bundle.
                    parcel2.readException();
                    return parcel2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel2) : null;
                } finally {
                    // Both parcels are recycled on every path, including the early return through
                    // the default implementation.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }
}
