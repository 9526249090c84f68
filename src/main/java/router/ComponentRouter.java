/*
 * Looks up the class registered for a route path through VRouterManager; if the lookup throws, it
 * logs the exception and returns null.
 */
package router;

import com.vivo.ic.vrouterlib.VRouterManager;
import com.vivo.website.core.utils.LogUtils;

public class  ComponentRouter {
    public static Class getComponentClass(String path) {
        Class cls = null;
        try {
            cls = VRouterManager.getInstance().findClassRouter(path);
        } catch (Exception e) {
            LogUtils.error("Router", "getComponentCls" + e);
        }
        return cls;
    }
}
