/*
 * Resolves a display name for the device from system properties, which are read by reflection, and
 * falls back to the build model. getDeviceName tries two property keys in turn and adds a fixed
 * brand prefix when the value lacks that word. The singleton's getName stores the first non-empty
 * result on the instance.
 */
package app.log;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfoManager {

    private static LazySingleton<DeviceInfoManager> holder = new LazySingleton<DeviceInfoManager>() {
        @Override
        protected DeviceInfoManager create() {
            return new DeviceInfoManager();
        }
    };
    private String name;

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return holder.get();
    }

    /**
     * A value that already contains the brand word in any letter case is returned unchanged; a
     * value without it comes back with the prefix and a space. The second key is read only when
     * the first gives an empty value or the "unknown" marker.
     */
    public static String getDeviceName() {
        String deviceName = getSystemProperty("ro.vivo.internet.name", "unknown");

        if ((!TextUtils.isEmpty(deviceName)) && (!"unknown".equals(deviceName))) {
            if (!deviceName.toLowerCase().contains("vivo")) {
                deviceName = "vivo " + deviceName;
                return deviceName;
            }
            return deviceName;
        }
        String property = getSystemProperty("ro.vivo.market.name", "unknown");
        if ((!"unknown".equals(property)) && (!TextUtils.isEmpty(property))) {
            if (!property.toLowerCase().contains("vivo")) {
                property = "vivo " + property;
                return property;
            }
            return property;
        }
        property = Build.MODEL;

        return property;
    }

    /**
     * SystemProperties is not part of the public SDK, so the class is found by reflection. Any
     * failure is logged and the default is kept, and a null or empty result is also replaced by
     * the default.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", new Class[]{String.class})
                    .invoke(null, new Object[]{key});
        } catch (Throwable e) {
            H5Log.error("DeviceInfoManager", e);
        }
        if ((result == null) || (result.length() == 0)) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * The name is recomputed only while the cached value is empty, so a device that yields nothing
     * is queried again on each call; the result is never null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = getDeviceName();
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }
}
