/*
 * Client that binds to an auth service identified by the returned interface descriptor and start
 * action. Any non-null options are rejected. p returns a local AuthService directly and otherwise
 * wraps the binder in AuthServiceProxy. n requires a non-empty settings.b() and a non-empty
 * settings.e(j0.b.c).
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends com.google.android.gms.common.internal.c_2 {
    private final Bundle extraArgs;

    public AuthServiceClient(Context context, Looper looper, r0.c_2 settings,
                             j0.c_2 options, com.google.android.gms.common.api.d_2.a_2 callback,
                             com.google.android.gms.common.api.d_2.b listener) {
        super(context, looper, 16, settings, callback, listener);
        if (options != null) {
            // Callers must pass null options; any other value throws NoSuchMethodError.
            throw new NoSuchMethodError();
        } else {
            // The same empty Bundle instance is returned by every call to w.
            this.extraArgs = new Bundle();
        }
    }

    @Override
    protected final String A() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String B() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final int k() {
        return 12451000;
    }

    @Override
    public final boolean n() {
        r0.c_2 settings = b0();
        return !TextUtils.isEmpty(settings.b())
                && !settings.e(j0.b.c).isEmpty();
    }

    @Override
    protected final IInterface p(IBinder service) {
        // A null binder gives a null interface.
        if (service == null) {
            return null;
        } else {
            // queryLocalInterface returns a non-null object only when the service lives in the
            // same process under this descriptor.
            IInterface iface = service
                    .queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            return iface instanceof AuthService ? (AuthService) iface : new AuthServiceProxy(service);
        }
    }

    @Override
    protected final Bundle w() {
        return this.extraArgs;
    }
}
