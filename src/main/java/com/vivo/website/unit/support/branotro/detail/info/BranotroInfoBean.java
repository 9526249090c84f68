/*
 * Holds electronic warranty info parsed from the server. Only the accompanying-day count lives in
 * the bean. Due time and extended time are read from and written to AppSettings, and activation
 * and user-info state go to BranotroManager, so those values are shared by every instance and
 * outlast it.
 */
package com.vivo.website.unit.support.branotro.detail.info;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import app.branotro.BranotroManager;
import app.features.AppSettings;

/**
 * 获取电子保修权益bean
 */
public class BranotroInfoBean extends BaseResponseBean {

    private int mAccompanyingDays;

    private static final int EW_ACTIVATE_STATE_SUCC_USERINFO_FAILED = 1;
    private static final int EW_ACTIVATE_STATE_SUCC_USERINFO_SUCC = 2;

    public BranotroInfoBean() {
    }

    public int getAccompanyingDays() {
        return mAccompanyingDays;
    }

    //电子保修期到期时间
    public long getDueTime() {
        return AppSettings.getEwDueTime();
    }

    //电子保修期的主流延保时间
    public int getExtendedTime() {
        return AppSettings.getEwExtendedTime();
    }


    /**
     * Reads the registration state stored by BranotroManager, not a field of this bean.
     */
    public boolean isActivated() {
        return BranotroManager.isRegistered();
    }


    public void setAccompanyingDays(int accompanyingDays) {
        mAccompanyingDays = accompanyingDays;
    }

    //电子保修期到期时间
    protected void setDueTime(long value) {
        AppSettings.setEwDueTime(value);
    }

    //电子保修期的主流延保时间
    public void setExtendedTime(int value) {
        AppSettings.setEwExtendedTime(value);
    }

    /**
     * Activate states 1 and 2 both count as registered; any other value, e.g. 0, stores not
     * registered.
     */
    public void setIsActivated(int activateState) {
        boolean isRegistered =
                activateState == EW_ACTIVATE_STATE_SUCC_USERINFO_SUCC || activateState == EW_ACTIVATE_STATE_SUCC_USERINFO_FAILED;
        BranotroManager.setEwActivated(isRegistered, false);
    }

    public void setPersonalState(int activateState) {
        // Maps activate state to a user-info state: 1 gives 3, 2 gives 2, 0 sets 0 then 2, and
        // other values change nothing.
        switch (activateState) {
            case 0:
                BranotroManager.setUserInfoState(0);
                BranotroManager.setUserInfoState(2);
                break;
            case 1:
                BranotroManager.setUserInfoState(3);
                break;
            case 2:
                BranotroManager.setUserInfoState(2);
                break;
            default:
                break;
        }
    }
}
