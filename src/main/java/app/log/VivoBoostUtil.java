/*
 * Drives a platform performance manager that is reached only through reflection. The constructor
 * loads the class by name, builds an instance from the application context, and looks up its
 * acquire and release methods. If any step fails, the error is logged and the object does nothing,
 * so perfLockAcquire returns without effect. getInstance shares one instance, built from the
 * context given on the first call.
 */
package app.log;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

public class VivoBoostUtil {
    private static VivoBoostUtil instance = null;

    private Constructor<?> perfManagerConstructor = null;
    private Method perfLockAcquireMethod;
    private Method perfLockReleaseMethod;
    private Object perfManager = null;

    // 配置项按 (opcode, value) 成对排列
    public static int[] boostConfigFull = {
            1086324736, 1,
            1082146816, 4095,
            1082147072, 4095,
            1082130432, 4095,
            1082130688, 4095,
            1115701248, 3,
    };

    /**
     * Each array keeps the paired layout, so it can be passed whole as the list argument of
     * perfLockAcquire.
     */
    public static int[] boostConfigShort = {
            1086324736, 1,
            1082146816, 4095,
            1082147072, 4095,
            1082130432, 4095,
            1082130688, 4095
    };

    public static int[] boostConfigWide = {
            1086324736, 1,
            1082146816, 4095,
            1082147072, 4095,
            1082147328, 4095,
            1082130432, 4095,
            1082130688, 4095,
            1082130944, 4095,
    };

    public static int[] boostConfigSmall = {
            1115701248, 3,
            1086324736, 1,

    };

    private static int[] boostConfigMin = {
            1086324736, 1
    };

    public VivoBoostUtil(Context context) {

        try {
            Class<?> perfManagerClass = Class.forName("com.vivo.framework.vperf.VivoPerfManager");
            perfManagerConstructor =  perfManagerClass.getConstructor(new Class[] {Context.class});
            // The application context is used, so the long-lived instance does not hold on to an
            // activity passed in by the caller.
            perfManager = ((Constructor)perfManagerConstructor).newInstance(new Object[] { context.getApplicationContext() });


            // The method lookups come after construction. If construction throws, both methods
            // stay null. If only a lookup fails, perfManager is set but the missing method still
            // turns acquire into a no-op.
            perfLockAcquireMethod = perfManagerClass.getMethod("perfLockAcquire",
                    new Class[] { int.class, int[].class });
            perfLockReleaseMethod = perfManagerClass.getMethod("perfLockRelease");
        } catch (java.lang.Exception e) {
            H5Log.debug("VivoBoostFrameworkUtil", "new VivoBoostFramework () failed! :" + e);
        }

    }

    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static VivoBoostUtil getInstance(Context context) {
        if (instance == null) {
            instance = new VivoBoostUtil(context);
        }
        return instance;
    }

    /**
     * The varargs list arrives as one int[] and is passed as a single argument matching the int[]
     * parameter. Invocation errors are logged, not thrown.
     */
    public void perfLockAcquire(int duration, int... list){
        if (perfManager == null) return;
        if (perfLockAcquireMethod == null) return;
        try {
            H5Log.debug("VivoBoostFrameworkUtil", "perfLockAcquire " + Arrays.toString(list));
            perfLockAcquireMethod.invoke(perfManager, duration, list);
        } catch (Exception e) {
            H5Log.error("VivoBoostFrameworkUtil", "perfLockAcquire method invoke failed!" + e);
        }
    }


}
