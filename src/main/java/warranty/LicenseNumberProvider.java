/*
 * Resolves a warranty license number for the running device. The public getter first reads a
 * system property and, only when that is null or empty, falls back to a built-in table that maps
 * exact device model names to license strings. The table is rebuilt as a fresh HashMap on every
 * fallback lookup, so nothing is cached or shared between calls. A model that is not in the table
 * yields null.
 */
package warranty;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.SystemPropUtils;
import com.vivo.website.core.utils.manager.DeviceInfoManager;

import java.util.HashMap;

public final class LicenseNumberProvider {

    /**
     * Keys must equal the model name reported by DeviceInfoManager character for character,
     * including case and spacing; several models share the same value.
     */
    private static final HashMap<String, String> getModelVersionMap() {
        HashMap<String, String> mModelVersionMap = new HashMap<String, String>();
        mModelVersionMap.put("vivo 1807", "P.40.VMI27.12801.1118");
        mModelVersionMap.put("vivo 1811", "P.40.VMI1.13303.1118");
        mModelVersionMap.put("vivo 1812", "P.40.VMI27.12801.1118");
        mModelVersionMap.put("vivo 1814", "P.40.VMI2.13102.1118");
        mModelVersionMap.put("vivo 1816", "P.40.VMI2.13102.1118");
        mModelVersionMap.put("vivo 1817", "P.40.VMI27.12801.1118");
        mModelVersionMap.put("vivo 1818", "P.40.VMI3.13804.1218");
        mModelVersionMap.put("vivo 1819", "P.40.VMI3.13804.1218");
        mModelVersionMap.put("vivo 1820", "P.40.VMI3.13804.1218");
        mModelVersionMap.put("vivo 1901", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1902", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1904", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1906", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1907", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1910", "P.40.VMI10.01205.0219");
        mModelVersionMap.put("vivo 1915", "P.40.VMI10.04906.0619");
        mModelVersionMap.put("vivo 1918", "P.40.VMI10.04906.0619");
        mModelVersionMap.put("vivo 1919", "P.40.VMI10.04906.0619");
        mModelVersionMap.put("vivo 1920", "P.40.VMI10.04906.0619");
        mModelVersionMap.put("vivo 1935", "P.40.VMI10.12808.1219");
        mModelVersionMap.put("vivo 1938", "P.40.VMI10.12808.1219");
        mModelVersionMap.put("vivo 1939", "P.40.VMI10.12808.1219");
        mModelVersionMap.put("vivo 1940", "P.40.VMI10.12808.1219");
        mModelVersionMap.put("vivo 2007", "PMKG.189.05.2020");
        mModelVersionMap.put("vivo 2019", "PMKG.185.05.2020");
        return mModelVersionMap;
    }

    /**
     * 获取EwarrantyLisenceNumber：优先取系统属性，取不到再取Map
     */
    public static final String getWarrantyLicenseNumber() {
        String WarrantyLicenseNumber = getSystemLicenseProperty();
        LogUtils.info("EwLisenceManager", "getBranotroLisenceNumber, " + WarrantyLicenseNumber);
        String BranotroLisenceNumber;
        // An empty result counts as absent because the property read supplies an empty string as
        // its default when the property is unset.
        if (WarrantyLicenseNumber == null || WarrantyLicenseNumber.length() == 0) {
            BranotroLisenceNumber = getLicenseNumberForModel();
        } else {
            BranotroLisenceNumber = WarrantyLicenseNumber;
        }
        return BranotroLisenceNumber;
    }

    private final static String getLicenseNumberForModel() {
        HashMap<String, String> modelVersionMap = getModelVersionMap();
        String model = DeviceInfoManager.getInstance().getModelName();
        // HashMap.get returns null for an unlisted model, and that null passes straight back to
        // the caller of getWarrantyLicenseNumber.
        String licenseNumber = modelVersionMap.get(model);
        return licenseNumber;
    }

    private static final String getSystemLicenseProperty() {
        return SystemPropUtils.get("ro.vivo.warranty.license.number", "");
    }
}
