/*
 * Models one row of the self-check list: a check type, a display name, a check state and a finish
 * flag, plus three public flags for blank spacer rows. The static DETECT_TYPE_LIST fixes which
 * check types are listed and in what order. It is built once, when the class is first loaded. Rows
 * are ordered by compareTo, which puts higher states first and, within one state, lower type
 * values first. clone gives a new row that carries the same check data.
 */
package com.vivo.website.alsavex.data;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.alsavex.recycler.SuperRecyclerItem;

import java.util.ArrayList;

public class DetectItemBean extends SuperRecyclerItem implements Comparable<DetectItemBean> {
    private static final long serialVersionUID = -2183809698804897079L;

    /**
     * Type values are compared in compareTo, so their numeric order is the order of rows within
     * one state.
     */
    public static final int DETECT_TYPE_DEFAULT = -1; // 默认类型
    public static final int DETECT_TYPE_MOBILE = 0; // 移动网络检测
    public static final int DETECT_TYPE_WLAN = 1; // wifi 检测
    public static final int DETECT_TYPE_GPS = 2; // GPS 检测
    public static final int DETECT_TYPE_BATTERY = 3; // 电池检测
    public static final int DETECT_TYPE_G_SENSOR = 4; // 加速度传感器检测
    public static final int DETECT_TYPE_DIS_SENSOR = 5; // 距离传感器检测
    public static final int DETECT_TYPE_LIGHT_SENSOR = 6; // 光线传感器检测
    public static final int DETECT_TYPE_COMPASS = 7; // 指南针检测

    /**
     * A larger state value sorts earlier in compareTo, so error rows (3) come before normal (2),
     * checking (1) and idle (0) rows.
     */
    public static final int DETECT_STATE_DEFAULT = 0; // 空闲状态
    public static final int DETECT_STATE_ING = 1; // 正在检测状态
    public static final int DETECT_STATE_NORMAL = 2; // 检测正常
    public static final int DETECT_STATE_ERROR = 3; // 检测异常

    // 监测项列表
    public static final ArrayList<Integer> DETECT_TYPE_LIST = new ArrayList<Integer>();

    static {
        // Runs once at class load and calls BaseApplication.getInstance(), so the application
        // instance must exist before this class is first used. Types 0 to 3, 5 and 6 are always
        // added. The other two depend on the same system feature query, so the list ends with six
        // or eight entries.
        DETECT_TYPE_LIST.add(DETECT_TYPE_MOBILE);
        DETECT_TYPE_LIST.add(DETECT_TYPE_WLAN);
        DETECT_TYPE_LIST.add(DETECT_TYPE_GPS);
        DETECT_TYPE_LIST.add(DETECT_TYPE_BATTERY);
        if (BaseApplication.getInstance().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            DETECT_TYPE_LIST.add(DETECT_TYPE_G_SENSOR);
        }
        DETECT_TYPE_LIST.add(DETECT_TYPE_DIS_SENSOR);
        DETECT_TYPE_LIST.add(DETECT_TYPE_LIGHT_SENSOR);
        if (BaseApplication.getInstance().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            DETECT_TYPE_LIST.add(DETECT_TYPE_COMPASS);
        }
    }

    private int mType = DETECT_TYPE_DEFAULT; // 检测类型，见上面的常量值
    private String mName; // 名字
    private int mDetectState = DETECT_STATE_DEFAULT; // 检测状态
    private boolean mTitleNormal = false;
    private boolean mDetectFinish = false; // 是否检测完毕

    public boolean mShowDetectingTopEmpty = false; // 是否显示检测项上方的空白 item
    public boolean mShowDetectingBottomEmpty = false; // 是否显示检测中项下方空白 item
    public boolean mShowDetectedBottomEmpty = false; // 是否显示检测完成项下方空白 item

    /**
     * 复制检测项
     */
    @Override
    public DetectItemBean clone() {
        // Copies the type, name, state, title flag, inherited view type and finish flag. The three
        // public spacer flags are not copied and stay false in the copy.
        DetectItemBean bean = new DetectItemBean();
        bean.setType(mType);
        bean.setName(mName);
        bean.setDetectState(mDetectState);
        bean.setTitleNormal(mTitleNormal);
        bean.setItemViewType(mItemViewType);
        bean.setDetectFinish(mDetectFinish);
        return bean;
    }

    @Override
    public int compareTo(@NonNull DetectItemBean o) {
        // A null argument compares as equal instead of throwing.
        if (o == null) {
            return 0;
        }
        // 比较检测状态
        if (o.getDetectState() != mDetectState) {
            // Descending by state: this state 3 against another state 2 gives 2 - 3 = -1, so this
            // row sorts first.
            return o.getDetectState() - mDetectState;
        }
        // 比较检测项
        int type = o.getType();
        if (type != mType) {
            // Ascending by type: this type 0 against another type 5 gives -(5 - 0) = -5, so this
            // row sorts first.
            int returnValue = type - mType;
            return -returnValue;
        }
        return 0;
    }

    public int getDetectState() {
        return mDetectState;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public boolean isDetectFinish() {
        return mDetectFinish;
    }

    public boolean isTitleNormal() {
        return mTitleNormal;
    }

    public void setDetectFinish(boolean detectFinish) {
        mDetectFinish = detectFinish;
    }

    public void setDetectState(int detectState) {
        mDetectState = detectState;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setTitleNormal(boolean titleNormal) {
        mTitleNormal = titleNormal;
    }

    public void setType(int type) {
        mType = type;
    }

}
