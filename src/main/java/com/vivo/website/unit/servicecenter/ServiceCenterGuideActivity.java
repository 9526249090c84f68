/*
 * Opens the service center web page for an entry intent carrying utm_source, utm_medium and
 * utm_campaign extras, then finishes itself. When the configured service center URL is non-empty
 * and differs from the default, the tagged URL is built at once and passed to WebActivity.
 * Otherwise WebActivity gets an empty URL plus a ServiceWaitConfigRequest, which loads config
 * first and then builds the URL from the saved utm values. Both paths go through buildUrl, so they
 * share the same tagging rules.
 */
package com.vivo.website.unit.servicecenter;

import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.task.ConfigTask;
import com.vivo.website.unit.web.WebActivity;
import com.vivo.website.utils.WaitConfigRequest;

import kotlin.Unit;

import analytics.UtmLinkBuilder;

import app.features.AppSettings;

/**
 * 服务中心入口Activity
 */
public class ServiceCenterGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("ServiceCenterGuideActivity", "onCreate");
        StatusBarUtils.setTranslucentStatus(this, 50331648);
        jumpToServiceCenter();
    }

    /**
     * 跳转服务中心
     */
    private void jumpToServiceCenter() {
        LogUtils.info("ServiceCenterGuideActivity", "jumpToServiceCenter");
        String url = AppSettings.getServiceCenterUrl();
        String serviceUrl = AppSettings.getDefaultServiceCenterUrl();
        // A non-empty URL that differs from the default can be used now; otherwise building the
        // URL waits until config has loaded.
        if (!serviceUrl.equals(url) && !url.isEmpty()) {
            LogUtils.info("ServiceCenterGuideActivity", "!url.equals(serviceUrl) && !serviceUrl.isEmpty()");
            openWebPage(buildUrlFromIntent(), false);
        } else {
            LogUtils.info("ServiceCenterGuideActivity", "url.equals(serviceUrl) || serviceUrl.isEmpty()");
            openWebPage("", true);
        }
    }

    private String buildUrlFromIntent() {
        final Intent intent = getIntent();
        // These extras may be null here; buildUrl turns null values into empty strings.
        final String utmSource = intent.getStringExtra("utm_source");
        final String utmMedium = intent.getStringExtra("utm_medium");
        final String utmCampaign = intent.getStringExtra("utm_campaign");
        return buildUrl(utmSource, utmMedium , utmCampaign);
    }

    private static String buildUrl(String utmSource, String utmMedium , String utmCampaign) {
        // Nulls become empty strings so the UtmLinkBuilder calls never receive a null utm value.
        if (utmSource == null) {
            utmSource =  "";
        }
        if (utmMedium == null) {
            utmMedium =  "";
        }
        if (utmCampaign == null) {
            utmCampaign =  "";
        }
        String url;
        // The source is passed only when it is non-empty: a source of "push" goes to
        // buildCidUrlWithSource, while a missing source calls buildCidUrl with just the medium and
        // campaign.
        if (!TextUtils.isEmpty(utmSource)) {
            // The base URL is read from AppSettings at call time, so the deferred path sees the
            // value that is current after config has loaded.
            url = UtmLinkBuilder.buildCidUrlWithSource(AppSettings.getServiceCenterUrl(), null, utmSource, utmMedium, utmCampaign);
        } else {
            url = UtmLinkBuilder.buildCidUrl(AppSettings.getServiceCenterUrl(), null, utmMedium, utmCampaign);
        }
        return url;
    }

    private void openWebPage(String url, boolean isNeedWaitConfigRequest) {
        Intent intent = new Intent(ServiceCenterGuideActivity.this, WebActivity.class);
        // On the deferred path url is empty, and the address is produced later by the
        // ServiceWaitConfigRequest callback.
        intent.putExtra("url", url);
        if(isNeedWaitConfigRequest){
            String utmSource = getIntent().getStringExtra("utm_source");
            String utmMedium = getIntent().getStringExtra("utm_medium");
            String utmCampaign = getIntent().getStringExtra("utm_campaign");
            // The request object goes along as an intent extra and keeps the raw utm values, nulls
            // included, for the later buildUrl call.
            intent.putExtra("isNeedWaitConfigRequest", new ServiceWaitConfigRequest(utmSource, utmMedium, utmCampaign));
        }
        startActivity(intent);
        // finish() follows startActivity in both branches, so this entry activity leaves the back
        // stack.
        finish();
    }

    private static class ServiceWaitConfigRequest extends WaitConfigRequest {
        private String mGaFirst;
        private String mGaSecond;
        private String mGaThird;

        public ServiceWaitConfigRequest(String utmSource, String utmMedium, String utmCampaign) {
            mGaFirst = utmSource;
            mGaSecond = utmMedium;
            mGaThird = utmCampaign;
        }

        /**
         * Starts a new ConfigTask load and invokes callback only from onConfigLoaded; if that
         * never fires, no URL is delivered.
         */
        @Override
        public void waitConfigRequest(@NonNull final Function1<? super String, Unit> callback) {
            // 配置请求完成后再生成服务中心地址
            new ConfigTask().loadConfig(new ConfigTask.ConfigCallback() {
                @Override
                public void onConfigLoaded() {
                    LogUtils.info("ServiceCenterGuideActivity", "ServiceWaitConfigRequest waitConfigRequest onRequestFinish");
                    callback.invoke(buildServiceUrl(mGaFirst, mGaSecond, mGaThird));
                }
            });
        }
    }

    /**
     * A package-visible static wrapper that exposes the private buildUrl with unchanged behavior.
     */
    static String buildServiceUrl(String utmSource, String utmMedium, String utmCampaign) {
        return buildUrl(utmSource, utmMedium, utmCampaign);
    }
}
