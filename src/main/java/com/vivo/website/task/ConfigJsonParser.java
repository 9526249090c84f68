/*
 * Turns the /api/common/configs response body into a ConfigBean. If isSuccess fails the result is
 * null. A successful response without a data object yields a bean with only code and msg set, and
 * every other field keeps its initial value. Otherwise the "config" object is read key by key. The
 * nested blocks for file management, warranty intervals, community, remote assistance and device
 * AI are each applied only when present. Any exception is logged, and the bean is returned in
 * whatever state it had reached, so a caller can receive a mix of parsed values and defaults.
 */
package com.vivo.website.task;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class ConfigJsonParser extends JsonParser2<ConfigBean> {

    @Override
    public ConfigBean parseRaw(String jsonRaw) {
        // This stays null until the success check passes. A null return tells ConfigTask's
        // listener to apply nothing.
        ConfigBean configBean = null;
        try {
            LogUtils.info("ConfigJsonParser", "ConfigJsonParser parserData start");
            JSONObject rawObject = new JSONObject(jsonRaw);
            if (isSuccess(rawObject)) {
                configBean = new ConfigBean();
                configBean.setCode(JsonParser2.getValueCode(rawObject));
                configBean.setMsg(JsonParser2.getValueMsg(rawObject));
            } else {
                LogUtils.info("ConfigJsonParser", "ConfigJsonParser parserData, code not 200");
                return null;
            }

            JSONObject json = JsonParser2.getValueData(rawObject);
            if (json == null) {
                LogUtils.info("ConfigJsonParser", "ConfigJsonParser parserData, data is null");
                // Returning the bean instead of null means the listener still writes every initial
                // value to settings. For example, the store switch is stored as false.
                return configBean;
            }

            JSONObject configJson = JsonParserUtil.getJsonObject("config", json);
            if (configJson != null) {
                // The default of true keeps the desktop upgrade badge on when the key is missing,
                // which matches the field initializer.
                configBean.mIsShowUpgradeOnDesktop = JsonParserUtil.getBooleanOrDefault("isDesktopUpgradePointOn", configJson, true);
                configBean.mIsNeedStore = JsonParserUtil.getBoolean("needStore", configJson);
                configBean.mPriceQueryUrl = JsonParserUtil.getString("priceQueryUrl", configJson);
                configBean.mServiceCenterUrl = JsonParserUtil.getString("serviceCenterUrl", configJson);
                configBean.mCookieWhiteList = JsonParserUtil.getString("cookieWhiteList", configJson);
                configBean.mIsPrivacyCarry = JsonParserUtil.getString("privacyCarry", configJson);
                configBean.mTimeFormat = JsonParserUtil.getString("timeFormat", configJson);
                configBean.mIsImageSizeCheckerOn = JsonParserUtil.getBoolean("isImageCheckerOn", configJson);
                configBean.mIsNeedOpenMessageCenter = JsonParserUtil.getBoolean("isNeedOpenMessageCenter", configJson);
                configBean.mIsNeedOpenSearchEnter = JsonParserUtil.getBoolean("isNeedOpenSearchEnter", configJson);
                // This top-level value is overwritten by the "communityConfig" block below when
                // that block exists, so the nested value wins.
                configBean.mIsEnableCommunity = JsonParserUtil.getBoolean("isEnableCommunity", configJson);
                configBean.mIsNeedOpenMemberCenter = JsonParserUtil.getBoolean("isNeedOpenMemberCenter", configJson);
                // The key "openFileManagement" fills mIsLogOn.
                configBean.mIsLogOn = JsonParserUtil.getBoolean("openFileManagement", configJson);

                // Size, hash and download URL change only when "fileManagementCli" is an object;
                // otherwise they stay at 0, "" and "".
                JSONObject apkInfoJson = JsonParserUtil.getJsonObject("fileManagementCli", configJson);
                if (null != apkInfoJson) {
                    configBean.mApkSize = JsonParserUtil.getInt("fileSize", apkInfoJson);
                    configBean.mLogApkEncrypt = JsonParserUtil.getString("sha256", apkInfoJson);
                    configBean.mLogDownloadUrl = JsonParserUtil.getString("zipPath", apkInfoJson);
                }

                JSONObject warrantyInfoJson = JsonParserUtil.getJsonObject("warrantyInfos", configJson);
                if (null != warrantyInfoJson) {
                    configBean.mEwCheckBootInterval = JsonParserUtil.getLong("currentBootTime", warrantyInfoJson);
                    configBean.mEwCheckLastInterval = JsonParserUtil.getLong("lastSelfStartInterval", warrantyInfoJson);
                }

                JSONObject communityConfig = JsonParserUtil.getJsonObject("communityConfig", configJson);
                if (null != communityConfig) {
                    // This second assignment replaces the top-level "isEnableCommunity" value read
                    // earlier.
                    configBean.mIsEnableCommunity = JsonParserUtil.getBoolean("isEnableCommunity", communityConfig);
                    configBean.mCommunityDomain = JsonParserUtil.getString("communityDomain", communityConfig);
                }

                // The default of true matches the initializer, so product introduction stays
                // enabled when the key is missing.
                configBean.mIsEnableProduct = JsonParserUtil.getBooleanOrDefault("isEnableProduct", configJson, true);
                configBean.mWarrantyPolicyUrl = JsonParserUtil.getString("warrantyPolicyLink", configJson);
                configBean.mIsOpenScanQrEnter = JsonParserUtil.getBoolean("scanCodeLinkSwitch", configJson);
                ArrayList<String> scanQrWhiteList = JsonParserUtil.getStringList("scanCodeLink", configJson);
                // Copying into a HashSet removes duplicate entries; for example, ["a","a","b"]
                // becomes {"a","b"}.
                configBean.mScanQrWhiteList = new HashSet<>(scanQrWhiteList);

                JSONObject remoteAssistanceInfoJson = JsonParserUtil.getJsonObject("remoteAssistance", configJson);
                if (null != remoteAssistanceInfoJson) {
                    configBean.mRemoteDownloadLink = JsonParserUtil.getString("zipPath", remoteAssistanceInfoJson);
                    configBean.mRemoteFileSize = JsonParserUtil.getInt("fileSize", remoteAssistanceInfoJson);
                    configBean.mRemoteVersion = JsonParserUtil.getInt("version", remoteAssistanceInfoJson);
                    configBean.mRemoteSha256 = JsonParserUtil.getString("sha256", remoteAssistanceInfoJson);
                }

                JSONObject deviceAIJson = JsonParserUtil.getJsonObject("deviceAi", configJson);
                if (null != deviceAIJson) {
                    // The whole deviceAi object is kept as raw JSON text, and ConfigTask hands it
                    // unchanged to DataReporter.updateConfig. Without the block the field stays
                    // "".
                    configBean.mDevicesAi = deviceAIJson.toString();
                } else {
                    LogUtils.debug("ConfigJsonParser" , "DeviceAI no config");
                }

                ArrayList<String> hideTitleHosts = JsonParserUtil.getStringList("hideNativeTitleH5DomainList", configJson);
                configBean.mHideNativeTitleH5DomainList = new HashSet<>(hideTitleHosts);

                ArrayList<String> immersiveHost = JsonParserUtil.getStringList("needImmersiveH5DomainList", configJson);
                configBean.mNeedImmersiveH5DomainList = new HashSet<>(immersiveHost);

                // A missing "jobScheduleDelay" falls back to 4, the same as the field initializer.
                configBean.mJobScheduleDelay = JsonParserUtil.getIntOrDefault("jobScheduleDelay", configJson, 4);

                configBean.mIsNeedLoginBeforeActivateEwCard = JsonParserUtil.getBooleanOrDefault("isNeedLoginBeforeActivateEwCard",
                        configJson, true);

                configBean.mIsGpUpdateNoRemindRepeat = JsonParserUtil.getBooleanOrDefault("isGpUpdateNoRemindRepeat",
                        configJson, false);

                configBean.mSupportGuestMode = JsonParserUtil.getBooleanOrDefault("supportGuestMode",
                        configJson, false);
            }

            configBean.mStateMatchRestrict = JsonParserUtil.getBoolean("stateMatchRestrict", configJson);
        } catch (Exception e) {
            // Malformed JSON and type mismatches end up here. The partly filled bean, or null if
            // success was never confirmed, is returned below.
            LogUtils.infoWithThrowable("ConfigJsonParser", "ConfigJsonParser error", e);
        }
        return configBean;
    }

}
