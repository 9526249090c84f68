/*
 * Downloads the remote app configuration from /api/common/configs and writes it into AppSettings,
 * WebsitePrefs, AppPrefs and DataReporter. run() and loadConfig() both send the request;
 * loadConfig also records a callback that ConfigDataListener calls after every result, whether or
 * not it succeeded. The listener is a non-static inner class so it can read this task's listener
 * and requestExperience fields. processMemberCenter stores the member-center switch and, for tasks
 * built with requestExperience true, asks MemberCenterExperienceManager for experience data.
 */
package com.vivo.website.task;

import android.text.TextUtils;

import app.abe.AppPrefs;
import app.abe.WebsitePrefs;
import app.features.AppSettings;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.support.membercenter.MemberCenterExperienceManager;

import device.intelligence.DataReporter;

public class ConfigTask implements Runnable {

    private static final String TAG = "ConfigTask";

    /**
     * Only loadConfig sets this. Tasks started through run() leave it null, and the listener then
     * skips the callback.
     */
    private ConfigCallback listener;
    /**
     * HostConfigTask passes true after the website domain changes; the no-argument constructor
     * leaves it false.
     */
    private boolean requestExperience = false;

    public ConfigTask() {
    }

    public ConfigTask(boolean requestExperience) {
        this.requestExperience = requestExperience;
    }

    private void processMemberCenter(boolean memberCenterOpen) {
        LogUtils.info(TAG, "processMemberCenter");
        AppSettings.setMemberCenterOpen(memberCenterOpen);

        // The experience request follows the stored member-center flag, and only tasks built with
        // ConfigTask(true) make it.
        if (requestExperience) {
            LogUtils.info(TAG, "processMemberCenter requestMemberExperience");
            MemberCenterExperienceManager.INSTANCE.requestExperience();
        }
    }

    private void requestConfigUrl() {
        LogUtils.info(TAG, "requestConfigUrl");
        CommonDataLoader.load(new CommonDataLoader.DataSource2<ConfigBean>() {
            @Override
            public NetRequest<ConfigBean> get() {
                String url = HostConfig.buildUrlFromHost("/api/common/configs");

                // An empty RequestParams sends no query parameters, and zero retries means a
                // failed attempt is not repeated by this request.
                return new NetRequest.Builder<ConfigBean>(url)
                        .setClient(new RequestParams())
                        .setRetryCount(0)
                        .setParser(new ConfigJsonParser())
                        .setCallback(new ConfigDataListener())
                        .build();
            }
        });
    }

    public void loadConfig(ConfigCallback listener) {
        // The callback is assigned before the request starts, so it is in place when
        // ConfigDataListener runs.
        this.listener = listener;
        requestConfigUrl();
    }

    @Override
    public void run() {
        requestConfigUrl();
    }

    public interface ConfigCallback {
        void onConfigLoaded();
    }

    private class ConfigDataListener implements NetRequest.ResultCallback<ConfigBean> {
        @Override
        public void onResult(int responseCode, String msg, String jsonData, ConfigBean result,
                             int responseType, NetRequest<ConfigBean> request) {
            LogUtils.info(TAG, "ConfigDataListenerImpl onDataLoaded");

            // On a non-200 code or a null parse the whole block is skipped, and previously stored
            // settings stay as they were.
            if (responseCode == 200 && result != null) {
                LogUtils.info(TAG, "ConfigDataListenerImpl onDataLoaded success"
                        + ", configBean=" + result);

                AppSettings.setSupportStore(result.mIsNeedStore);
                AppSettings.setPriceQueryUrl(result.mPriceQueryUrl);

                // Time format and service-center URL replace stored values only when non-empty.
                // Other strings, such as the price query URL and cookie white list, are written
                // even when empty.
                if (!TextUtils.isEmpty(result.mTimeFormat)) {
                    AppSettings.setTimeFormat(result.mTimeFormat);

                }

                if (!TextUtils.isEmpty(result.mServiceCenterUrl)) {
                    AppSettings.setServiceCenterUrl(result.mServiceCenterUrl);
                }

                WebsitePrefs.setCookieWhiteList(result.mCookieWhiteList);
                AppSettings.setEwLastCheckInterval(result.mEwCheckLastInterval);
                AppSettings.setEwBootCheckInterval(result.mEwCheckBootInterval);

                WebsitePrefs.setImageCheckerOn(result.mIsImageSizeCheckerOn);
                AppSettings.setAppUpgradeShowOnDesktop(result.mIsShowUpgradeOnDesktop);

                AppSettings.setMessageCenterOpen(result.mIsNeedOpenMessageCenter);
                AppSettings.setMessageMatchRestrictState(result.mStateMatchRestrict);
                AppSettings.setLogOn(result.mIsLogOn);
                AppSettings.setApkSize(result.mApkSize);
                AppSettings.setAppJobServiceDelay(result.mJobScheduleDelay);
                AppSettings.setLogApkEncrypt(result.mLogApkEncrypt);
                AppSettings.setLogDownloadUrl(result.mLogDownloadUrl);
                AppSettings.setSearchEnterOpen(result.mIsNeedOpenSearchEnter);
                AppSettings.setCommunityIsEnable(result.mIsEnableCommunity);
                WebsitePrefs.setCommunityHost(result.mCommunityDomain);

                // This also triggers the member-center experience request for tasks built with
                // requestExperience true.
                processMemberCenter(result.mIsNeedOpenMemberCenter);

                // 默认支持
                AppSettings.setProductIsEnable(result.mIsEnableProduct);
                AppSettings.setWarrantyPolicyUrl(result.mWarrantyPolicyUrl);

                AppSettings.setScanQrEnterState(result.mIsOpenScanQrEnter);
                AppSettings.setScanQrWhiteList(result.mScanQrWhiteList);

                // The remote-assistance values are written as a group only when a download link
                // exists, so size, hash and version are stored together with a link.
                if (!TextUtils.isEmpty(result.mRemoteDownloadLink)) {
                    AppSettings.setRemoteApkSize(result.mRemoteFileSize);
                    AppSettings.setRemoteApkEncrypt(result.mRemoteSha256);
                    AppSettings.setRemoteDownloadUrl(result.mRemoteDownloadLink);
                    AppSettings.setRemoteApkVersion(result.mRemoteVersion);
                }


                AppPrefs.setHideNativeTitleH5Domains(result.mHideNativeTitleH5DomainList);

                AppPrefs.setNeedImmersiveH5Domains(result.mNeedImmersiveH5DomainList);

                // An empty string reaches DataReporter when the response had no deviceAi block.
                DataReporter.updateConfig(result.mDevicesAi);

                AppSettings.setNeedLoginBeforeActivateEwCard(result.mIsNeedLoginBeforeActivateEwCard);

                AppSettings.setGooglePlayUpdateNoRemindRepeat(result.mIsGpUpdateNoRemindRepeat);

                AppSettings.setSupportGuestMode(result.mSupportGuestMode);
            }

            // The callback runs on failure too, so callers of loadConfig get notified either way.
            if (listener != null) {
                listener.onConfigLoaded();
            }
        }
    }
}
