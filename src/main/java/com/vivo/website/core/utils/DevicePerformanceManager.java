/*
 * Classifies the device into a performance level once and persists it in DataPrefs under
 * KEY_PERFORMANCE. The singleton's constructor computes the level from total memory and screen
 * width: 3 is high, 2 is mid and 1 is everything else. The getters read the stored value back on
 * each call, so they return -1 until a level has been stored.
 */
package com.vivo.website.core.utils;

import android.content.res.Configuration;

import com.vivo.website.core.ui.base.BaseApplication;

import app.log.LazySingleton;
import app.abe.DataPrefs;

/**
 * @Desc 获取当前设备性能
 * 内存>=8G and 屏幕宽度>=1000 高端机
 * 内存>=6G and 屏幕宽度>=1000 中端机
 * 其余为低端机
 */
public class DevicePerformanceManager {

    private static final LazySingleton<DevicePerformanceManager> holder = new LazySingleton<DevicePerformanceManager>() {
        @Override
        protected DevicePerformanceManager create() {
            return new DevicePerformanceManager();
        }
    };

    private static final String KEY_PERFORMANCE = "PERFORMANCE";

    public static DevicePerformanceManager getInstance() {
        return holder.get();
    }


    private DevicePerformanceManager() {
        int level = DataPrefs.getInstance().getInt(KEY_PERFORMANCE, -1);
        // -1 means no level has been stored yet. A stored level skips the whole calculation, so
        // the level is not recomputed.
        if (level == -1) {
            Configuration configuration = BaseApplication.getInstance().getResources().getConfiguration();
            int performance = 1;
            // 仅在竖屏且能获取到内存大小时计算并保存
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                int screenWidth = ScreenUtil.getScreenWidth();
                int totalM = MemInfoManager.getInstance().getTotalMemory();
                // In landscape, or when the memory size is 0 or below, nothing is stored and the
                // getters keep returning -1.
                if (totalM > 0) {
                    // Example: totalM 8 with width 1080 gives 3, and totalM 6 with width 1080
                    // gives 2. totalM 8 with width 720 stays at 1 because both branches need a
                    // width of at least 1000.
                    if (totalM >= 8 && screenWidth >= 1000) {
                        performance = 3;
                    } else if (totalM >= 6 && screenWidth >= 1000) {
                        performance = 2;
                    }
                    DataPrefs.getInstance().putInt(KEY_PERFORMANCE, performance);
                    LogUtils.debug("DevicePerformanceManagaer", "performance = " + performance);
                }
            }
        }
    }


    /**
     * Reads the stored level fresh on every call rather than caching it in a field, and returns -1
     * when no level was stored.
     */
    public int getPerformanceLevel() {
        return DataPrefs.getInstance().getInt(KEY_PERFORMANCE, -1);
    }

    public boolean isHighPerformance() {
        return DataPrefs.getInstance().getInt(KEY_PERFORMANCE, -1) == 3;
    }

    public boolean isMidPerformance() {
        return DataPrefs.getInstance().getInt(KEY_PERFORMANCE, -1) == 2;
    }
}
