/*
 * Queries /api/serverVersion/query for the latest privacy-terms and user-agreement version numbers
 * and stores the positive ones in AppPrefs. GsonParser maps the response onto PrivacyBean, and its
 * "data" object becomes PrivacyVersionBean. Unlike the cart, config and host requests, which allow
 * zero retries, this request allows one. PrivacyDataListener writes each version independently, so
 * one valid number is saved even if the other is missing.
 */
package com.vivo.website.task;

import app.abe.AppPrefs;
import com.google.gson.annotations.SerializedName;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.mvp.base.GsonParser;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;

public class PrivacyConfigTask implements Runnable {

    private static final String TAG = "PrivacyConfigTask";

    private void requestPrivacyConfig() {
        LogUtils.info(TAG, "requestVersionCode");
        CommonDataLoader.load(new CommonDataLoader.DataSource2<PrivacyBean>() {
            @Override
            public NetRequest<PrivacyBean> get() {
                String url = HostConfig.buildUrlFromHost("/api/serverVersion/query");

                return new NetRequest.Builder<PrivacyBean>(url)
                        .setClient(new RequestParams())
                        .setRetryCount(1)
                        .setParser(new GsonParser<PrivacyBean>(PrivacyBean.class))
                        .setCallback(new PrivacyDataListener())
                        .build();
            }
        });
    }

    @Override
    public void run() {
        requestPrivacyConfig();
    }

    public static class PrivacyBean extends BaseResponseBean {
        @SerializedName("data")
        public PrivacyVersionBean mPrivacyVersionBean = new PrivacyVersionBean();

        /**
         * Every version defaults to 0, which the listener treats as "not provided" because it
         * stores only values above zero.
         */
        public static class PrivacyVersionBean extends BaseBean {
            @SerializedName("privacyTermsVersion")
            public int mPrivacyTermsVersion = 0;

            @SerializedName("userAgreementVersion")
            public int mUserAgreementVersion = 0;

            @SerializedName("additionalPrivacyTermsVersion")
            public int mEwAddPrivacyTermsVersion = 0;
        }
    }

    private static class PrivacyDataListener implements NetRequest.ResultCallback<PrivacyBean> {
        @Override
        public void onResult(int responseCode, String msg, String jsonData, PrivacyBean result,
                             int responseType, NetRequest<PrivacyBean> request) {

            // The server code is logged before the status check, so failed responses are logged
            // too.
            if (result != null) {
                LogUtils.info(TAG, "PrivacyDataListenerImpl onDataLoaded, code=" + result.mCode);
            }

            // The listener stops on a non-200 code, a null bean or a null data object, leaving
            // stored versions untouched.
            if (responseCode != 200 || result == null || result.mPrivacyVersionBean == null) {
                return;
            }

            int privacyVersionCode = result.mPrivacyVersionBean.mPrivacyTermsVersion;
            int userAgreementVersionCode = result.mPrivacyVersionBean.mUserAgreementVersion;

            LogUtils.info(TAG, "PrivacyDataListenerImpl onDataLoaded success"
                    + ", privacyVersionCode=" + privacyVersionCode + ";userAgreementVersionCode="
                    + userAgreementVersionCode);

            // Only positive versions are stored, so a missing field at 0 never overwrites a saved
            // version. For example, privacyTermsVersion 3 with userAgreementVersion 0 stores only
            // 3 for privacy terms.
            if (privacyVersionCode > 0) {
                LogUtils.info(TAG, "PrivacyDataListenerImpl onDataLoaded success"
                        + ", privacyVersionCode valid");
                AppPrefs.setStatementMainPrivacyNewVer(privacyVersionCode);
            }

            if (userAgreementVersionCode > 0) {
                LogUtils.info(TAG, "PrivacyDataListenerImpl onDataLoaded success"
                        + ", userAgreementVersionCode valid");
                AppPrefs.setUserAgreementNewVersion(userAgreementVersionCode);
            }

        }
    }
}
