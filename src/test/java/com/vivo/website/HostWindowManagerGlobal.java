package com.vivo.website;

import android.hardware.display.DisplayManagerGlobal;
import android.os.RemoteException;
import android.view.DisplayInfo;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The host's window manager service as a device answers it (registered for every test, check and
 * the start in src/test/resources/robolectric.properties): Robolectric's answers every call with
 * its default, so the initial display density was 0; here it is the display's density, or -1 for
 * a display there is not.
 */
@Implements(value = WindowManagerGlobal.class, isInAndroidSdk = false)
public class HostWindowManagerGlobal extends ShadowWindowManagerGlobal {

    @Implementation
    public static Object getWindowManagerService() throws RemoteException {
        Object wms = ShadowWindowManagerGlobal.getWindowManagerService();
        if (wms == null || Proxy.isProxyClass(wms.getClass()) && Proxy.getInvocationHandler(wms) instanceof Device) {
            return wms;
        }
        Object device = Proxy.newProxyInstance(IWindowManager.class.getClassLoader(),
                new Class<?>[] {IWindowManager.class}, new Device(wms));
        ReflectionHelpers.setStaticField(WindowManagerGlobal.class, "sWindowManagerService", device);
        return device;
    }

    private static final class Device implements InvocationHandler {
        private final Object robolectric;

        Device(Object robolectric) {
            this.robolectric = robolectric;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getInitialDisplayDensity")) {
                DisplayInfo info = DisplayManagerGlobal.getInstance().getDisplayInfo((Integer) args[0]);
                return info == null ? -1 : info.logicalDensityDpi;
            }
            try {
                return method.invoke(robolectric, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
