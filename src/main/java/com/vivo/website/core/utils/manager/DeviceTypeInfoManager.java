/*
 * Tells whether the device is flagged as an overseas build. It reads one system property into a
 * field of a lazily created shared instance.
 */
package com.vivo.website.core.utils.manager;

import android.text.TextUtils;

import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.SystemPropUtils;

public class DeviceTypeInfoManager {
    private static final LazyValue<DeviceTypeInfoManager> instance = new LazyValue<DeviceTypeInfoManager>() {
        @Override
        protected DeviceTypeInfoManager compute() {
            return new DeviceTypeInfoManager();
        }
    };
    private String overseasFlag;

    private DeviceTypeInfoManager(){
    }

    public static DeviceTypeInfoManager getInstance() {
        return instance.getValue();
    }

    public boolean isOverseas() {
        // The flag is read again only while the stored text is empty. Only the exact text "yes"
        // returns true, so "YES" or "1" give false.
        if (TextUtils.isEmpty(overseasFlag)) {
            overseasFlag = SystemPropUtils.getSystemProperty("ro.vivo.product.overseas", "no");
            LogUtils.info("DeviceTypeInfoManager", "isVivoOverseasSystem=" + overseasFlag);
        }
        return "yes".equals(overseasFlag);
    }
}
