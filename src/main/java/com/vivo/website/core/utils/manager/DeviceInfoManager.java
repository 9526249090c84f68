/*
 * Holds device details in one shared instance and reads each one lazily. Most of the getters
 * return "" or null unless UserModelManager reports full mode. The constructor decides when
 * tryInit starts GAID fetching: at once in full mode, or when AppVariant.isEshop and user
 * experience reporting are both on. Otherwise it waits for a strategy callback that finds full
 * mode. The getters store values read from system properties or Build in fields. getModelInfo and
 * getModelStrategy return whatever GaidManager.getGaid currently holds.
 */
package com.vivo.website.core.utils.manager;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.userlevel.ModelStrategyCallback;
import app.userlevel.UserModelManager;
import analytics.ReportBase;
import permission.PermissionChecker;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AdvertisingIdUtil;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.GaidManager;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MiscUtils;
import com.vivo.website.core.utils.SystemPropUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;

public class DeviceInfoManager {
    private static LazyValue<DeviceInfoManager> instance = new LazyValue<DeviceInfoManager>() {
        @Override
        protected DeviceInfoManager compute() {
            return new DeviceInfoManager();
        }
    };

    private String bbkModel;
    private String modelName; //获取手机的机型
    /**
     * Starts as "". getImei keeps this field non-null by turning any empty or null read into "".
     */
    private String imei = "";
    private String modelAdName;
    private String deviceInfo;
    /**
     * Null here means "not read yet". Because of that, an empty property value is cached and not
     * read again, unlike the fields that are re-read while empty.
     */
    private String oemModel = null;  //在/system/build.prop中配置的机型名称
    /**
     * Guards tryInit so that GAID fetching is started at most once for this instance.
     */
    private boolean initialized = false;

    private DeviceInfoManager() {
        // 检查国家码，如果是印度，做老逻辑初始化，
        // 如果不是印度，通过监听器方式去UserModelImp的上报策略对应设备型号上报开关状态，如果上报状态是开启，就初始化数据
        UserModelManager modelManager = UserModelManager.INSTANCE;
        if (modelManager.isFull()) {
            LogUtils.info("DeviceInfoManager", "DeviceInfoManager is FullModel");
            tryInit();
        } else if (AppVariant.isEshop() && ReportBase.isUserExperienceOpen()) {
            LogUtils.info("DeviceInfoManager", "DeviceInfoManager is not FullModel, india && userExperienceOpen");
            tryInit();
        }  else {
            LogUtils.info("DeviceInfoManager", "DeviceInfoManager is not FullModel, not india");
            // Neither earlier branch ran, so initialization waits for a strategy callback. Each
            // callback checks isFull again, and the initialized flag stops repeated callbacks from
            // restarting the fetch.
            modelManager.addListener(new ModelStrategyCallback() {
                @Override
                public void onModelStrategy(@NonNull UserModelImp.ModelStrategy modelStrategy) {
                    if (UserModelManager.INSTANCE.isFull()) { // 只有在国家码盖章为非印度地区，且使用策略是上报的情况下才去处理
                        LogUtils.info("DeviceInfoManager", "DeviceInfoManager is not FullModel, not india, onModelChange");
                        initOnModelChange(DeviceInfoManager.this);
                    }
                }
            });
        }
    }

    /**
     * A static helper that the anonymous callback uses to run tryInit on the instance it was
     * created for.
     */
    static void initOnModelChange(DeviceInfoManager deviceInfoManager) {
        deviceInfoManager.tryInit();
    }

    public static DeviceInfoManager getInstance() {
        return instance.getValue();
    }

    private void tryInit() {
        if (!initialized) {
            LogUtils.info("DeviceInfoManager", "tryInit");
            MiscUtils.noOp();
            // Fetching uses the application instance, so it does not depend on any activity
            // context.
            GaidManager.getInstance().startFetching(BaseApplication.getInstance());
            initialized = true;
        }
    }

    public String getBbkModel() {
        // Both sources are read again on every call while the result is empty. If the first source
        // gives "" and the property also gives "", the next call repeats both reads.
        if (TextUtils.isEmpty(bbkModel)) {
            bbkModel = SystemPropUtils.getBbkModel();
            LogUtils.info("DeviceInfoManager", "getBbkModel, mBbkModel1=" + bbkModel);
            if (TextUtils.isEmpty(bbkModel)) {
                bbkModel = SystemPropUtils.getSystemProperty("ro.vivo.product.model", "");
                LogUtils.info("DeviceInfoManager", "getBbkModel, mBbkModel2=" + bbkModel);
            }
        }
        return bbkModel;
    }

    /**
     * Returns "" outside full mode. In full mode it returns the GAID string from getModelInfo.
     */
    public String getModelIfFullMode() {
        if (!UserModelManager.INSTANCE.isFull()) {
            // 不采集设备型号（GAID）
            return "";
        }
        return getModelInfo();
    }

    /**
     * There is no full-mode check here. The result is "" when getGaid returns null, and otherwise
     * it is the gaid field of the returned info.
     */
    public String getModelInfo() {
        String modelInfo = "";
        AdvertisingIdUtil.AdvertisingIdInfo idInfo = GaidManager.getInstance().getGaid();
        if (idInfo == null) {
            return modelInfo;
        }

        modelInfo = idInfo.gaid;
        return modelInfo;
    }

    /**
     * Returns null outside full mode. In full mode the caller gets the AdvertisingIdInfo directly,
     * which may itself be null.
     */
    public AdvertisingIdUtil.AdvertisingIdInfo getModelStrategy() {
        if (!UserModelManager.INSTANCE.isFull()) {
            // 不采集设备型号（GAID）
            return null;
        }
        return GaidManager.getInstance().getGaid();
    }

    public String getRegionIfFullMode() {
        if (!UserModelManager.INSTANCE.isFull()) {
            // 不采集设备信息
            return "";
        }
        return getDeviceInfo();
    }

    public String getDeviceInfo() {
        // A null or empty result is not kept, so the value is fetched again on the next call.
        if (TextUtils.isEmpty(deviceInfo)) {
            deviceInfo = MiscUtils.getNullableString();
        }
        return deviceInfo;
    }

    public String getImei() {
        if (!UserModelManager.INSTANCE.isFull()) {
            // 不采集设备信息
            return "";
        }

        // Once a non-empty IMEI has been read, it is returned without checking permission again.
        if (!TextUtils.isEmpty(imei) && !"".equals(imei)) {
            LogUtils.info("DeviceInfoManager", "getImei is normal");
            return imei;
        }
        // Without READ_PHONE_STATE no read is attempted, so the method returns "" and tries again
        // on a later call. A failing read is logged and also leaves "".
        if (PermissionChecker.hasPermission(BaseApplication.getInstance(), android.Manifest.permission.READ_PHONE_STATE)) {
            LogUtils.info("DeviceInfoManager", "has read phone state permission");
            try {
                imei = SystemPropUtils.readImei(BaseApplication.getInstance());
            } catch (Exception e) {
                imei = "";
                LogUtils.infoWithThrowable("DeviceInfoManager", "getImei exception", e);
            }
        }
        // Turns a null read into "", so in full mode this method never returns null.
        if (TextUtils.isEmpty(imei)) {
            LogUtils.info("DeviceInfoManager", "imei is empty");
            imei = "";
        }
        return imei;
    }

    public String getModelAdName() {
        // Only a non-empty name is treated as cached; an empty result leads to a new property
        // lookup on each call.
        if (!TextUtils.isEmpty(modelAdName)) {
            return modelAdName;
        }
        modelAdName = SystemPropUtils.getSystemProperty("ro.vivo.product.release.name", "");
        LogUtils.info("DeviceInfoManager", "getModelAdName, mModelAdName=" + modelAdName);
        return modelAdName;
    }

    public String getModelName() {
        if (TextUtils.isEmpty(modelName)) {
            // Build.MODEL is constant for the process, so it is read once when the field is empty.
            modelName = Build.MODEL;
            LogUtils.info("DeviceInfoManager", "getModelName, modelName=" + modelName);
        }
        return modelName;
    }

    public String getOemModel() {
        if (null == oemModel) {
            oemModel = SystemPropUtils.getSystemProperty("ro.vivo.oem.model", "");
            LogUtils.info("DeviceInfoManager", "getOemModel, mOemModel=" + oemModel);
        }
        return oemModel;
    }

    /**
     * Not cached. In full mode SystemPropUtils is asked on every call.
     */
    public String getVersionName() {
        if (!UserModelManager.INSTANCE.isFull()) {
            // 不采集设备信息
            return "";
        }
        return SystemPropUtils.getVersionName();
    }
}
