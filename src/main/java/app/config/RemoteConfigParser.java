/*
 * Turns a remote-config response into a RemoteConfigData and decodes the Base64 pattern fields
 * used by templates and preload entries. Parsing requires a zero "code" and a "data" object,
 * copies flags and limits, builds the template list, and then builds the preload list. Each
 * preload is linked to a template whose decoded pattern is equal. Any exception in
 * parseRemoteConfig is logged and yields null, so one malformed nested entry discards the whole
 * config; only boost-config errors are handled locally.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;

import app.log.H5Log;
import app.log.JsonParserUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreloadBean;
import app.model.RemoteConfigData;
import app.model.TemplateConfig;

public class RemoteConfigParser {

    /**
     * Returns "" for null or empty input and for any decoding failure, so callers always get a
     * non-null string. Bytes are taken from and turned back into text with the platform default
     * charset.
     */
    public static String decodeBase64(String encoded) {
        try {
            if (TextUtils.isEmpty(encoded)) {
                return "";
            }
            return new String(Base64.decode(encoded.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            H5Log.error("RemoteConfigParser", e);
            return "";
        }
    }

    /**
     * Returns null for empty input, unparsable JSON, a "code" other than 0 (a missing code reads
     * as -1), or a missing "data" object. Otherwise it returns a populated config.
     */
    public static RemoteConfigData parseRemoteConfig(String resp) {
        try {
            if (TextUtils.isEmpty(resp)) {
                return null;
            }
            JSONObject responseObject = new JSONObject(resp);
            if (JsonParserUtil.getIntOr("code", responseObject, -1) == 0) {
                JSONObject dataObject = JsonParserUtil.getJSONObject("data", responseObject);
                if (dataObject == null) {
                    return null;
                }
                RemoteConfigData config = new RemoteConfigData();
                // Scalar fields are copied directly from data; values for absent keys come from
                // JsonParserUtil's defaults.
                config.h5TurboOpen = JsonParserUtil.getBoolean("h5TurboOpen", dataObject);
                config.webViewPrepare = JsonParserUtil.getBoolean("webViewPrepare", dataObject);
                config.packPrepare = JsonParserUtil.getBoolean("packPrepare", dataObject);
                config.useSyncLoad = JsonParserUtil.getBoolean("useSyncLoad", dataObject);
                config.syncLoadMemLimit = JsonParserUtil.getInt("syncLoadMemLimit", dataObject);
                config.syncLoadSysLimit = JsonParserUtil.getInt("syncLoadSysLimit", dataObject);
                config.usePreLoad = JsonParserUtil.getBoolean("usePreLoad", dataObject);
                config.useTemplate = JsonParserUtil.getBoolean("useTemplate", dataObject);
                config.useTemplateInPush = JsonParserUtil.getBoolean("useTemplateInPush", dataObject);
                config.templateMemLimit = JsonParserUtil.getInt("templateMemLimit", dataObject);
                config.templateCacheSize = JsonParserUtil.getInt("templateCacheSize", dataObject);
                config.templateSysLimit = JsonParserUtil.getInt("templateSysLimit", dataObject);
                config.allLog = JsonParserUtil.getBoolean("allLog", dataObject);
                config.timingDelay = JsonParserUtil.getLong("timingDelay", dataObject);
                config.initDelay = JsonParserUtil.getLong("initDelay", dataObject);
                config.errorLimitCountForFusing = JsonParserUtil.getInt("errorLimitCountForFusing", dataObject);
                config.errorLimitCountForForeverFusing = JsonParserUtil.getInt("errorLimitCountForForeverFusing", dataObject);
                config.timeLimitCountForForeverFusingRepeat = JsonParserUtil.getLong("timeLimitCountForForeverFusingRepeat", dataObject);
                config.useBoost = JsonParserUtil.getBoolean("useVivoBoost", dataObject);
                // The boost config is a comma-separated integer list, accepted only when the count
                // is non-zero and even. Each part goes through Integer.decode, which accepts
                // decimal, 0x-hex and leading-zero octal. Example: "0x10,200" gives {16, 200},
                // while "1,2,3" has three parts and leaves boostConfig unchanged.
                String boostConfigStr = JsonParserUtil.getString("vivoBoostConfig", dataObject);
                if (!TextUtils.isEmpty(boostConfigStr)) {
                    try {
                        // String.split drops trailing empty strings, so "1,2," yields two parts
                        // and passes the even-count check.
                        String[] boostParts = boostConfigStr.split(",");
                        if (boostParts.length != 0 && boostParts.length % 2 == 0) {
                            int[] boostValues = new int[boostParts.length];
                            for (int i = 0; i < boostParts.length; i++) {
                                String boostPart = boostParts[i];
                                // Empty parts keep the array default of 0; for example ",5" gives
                                // {0, 5}.
                                if (!TextUtils.isEmpty(boostPart)) {
                                    boostValues[i] = Integer.decode(boostPart);
                                }
                            }
                            config.boostConfig = boostValues;
                        }
                    } catch (Exception e) {
                        config.boostConfig = new int[0];
                    }
                }
                config.useLocalNg = JsonParserUtil.getBoolean("useLocalNg", dataObject);
                // These lists are appended to the collections RemoteConfigData already holds
                // rather than assigned.
                ArrayList<String> apiInterceptArray = JsonParserUtil.getStringList("apiInterceptToNativeList", dataObject);
                config.apiInterceptToNativeList.addAll(apiInterceptArray);
                ArrayList<String> requestReportHostList = JsonParserUtil.getStringList("resNativeRequestReportHostList", dataObject);
                config.resNativeRequestReportHostList.addAll(requestReportHostList);
                ArrayList<String> requestReportExtList = JsonParserUtil.getStringList("resNativeRequestReportExtList", dataObject);
                config.resNativeRequestReportExtList.addAll(requestReportExtList);
                ArrayList<String> requestResHostList = JsonParserUtil.getStringList("resNativeRequestHostList", dataObject);
                config.resNativeRequestHostList.addAll(requestResHostList);
                ArrayList<String> requestResExtList = JsonParserUtil.getStringList("resNativeRequestExtList", dataObject);
                config.resNativeRequestExtList.addAll(requestResExtList);
                JSONArray templateDataArray = JsonParserUtil.getJSONArray("templateData", dataObject);
                // Templates are parsed only when useTemplate is true. Otherwise templateList stays
                // empty, and no preload can find a pattern match below.
                if (config.useTemplate && templateDataArray != null) {
                    for (int i2 = 0; i2 < templateDataArray.length(); i2++) {
                        // Each element must be a JSON object; any other element throws
                        // ClassCastException, which the outer catch turns into a null result for
                        // the whole config.
                        JSONObject templateConfigObject = (JSONObject) templateDataArray.get(i2);
                        TemplateConfig templateConfig = new TemplateConfig();
                        templateConfig.key = JsonParserUtil.getString("key", templateConfigObject);
                        templateConfig.url = JsonParserUtil.getString("url", templateConfigObject);
                        templateConfig.start = JsonParserUtil.getBooleanOr("start", templateConfigObject, false);
                        String reg = JsonParserUtil.getString("reg", templateConfigObject);
                        // The pattern is stored decoded so it can be compared with preload
                        // patterns; a missing or undecodable value becomes "".
                        templateConfig.reg = decodeBase64(reg);
                        // Invalid templates are skipped without failing the parse.
                        if (templateConfig.isValid()) {
                            config.templateList.add(templateConfig);
                        }
                    }
                }
                // This has to come after the template loop, because the pattern linking below
                // searches templateList.
                JSONArray preLoadDataArray = JsonParserUtil.getJSONArray("preLoadData", dataObject);
                if (preLoadDataArray != null) {
                    for (int i3 = 0; i3 < preLoadDataArray.length(); i3++) {
                        JSONObject preLoadConfigObject = (JSONObject) preLoadDataArray.get(i3);
                        if (preLoadConfigObject != null) {
                            PreloadBean preload = new PreloadBean();
                            preload.preLoadIndexUrl = JsonParserUtil.getString("preLoadIndexUrl", preLoadConfigObject);
                            // An "indexInfo" array of objects, each with "sha256", takes
                            // precedence; otherwise the single "preLoadIndexSha256" string is
                            // used. Empty hashes are skipped either way.
                            if (preLoadConfigObject.has("indexInfo")) {
                                JSONArray indexInfoSHAArray = JsonParserUtil.getJSONArray("indexInfo", preLoadConfigObject);
                                if (indexInfoSHAArray != null) {
                                    for (int j = 0; j < indexInfoSHAArray.length(); j++) {
                                        JSONObject indexInfo = indexInfoSHAArray.getJSONObject(j);
                                        // getString throws when an entry lacks "sha256", and that
                                        // fails the whole parse.
                                        String sha256 = indexInfo.getString("sha256");
                                        if (!TextUtils.isEmpty(sha256)) {
                                            preload.indexSha256List.add(sha256);
                                        }
                                    }
                                }
                            } else {
                                String sha256 = JsonParserUtil.getString("preLoadIndexSha256", preLoadConfigObject);
                                if (!TextUtils.isEmpty(sha256)) {
                                    preload.indexSha256List.add(sha256);
                                }
                            }
                            preload.setIndexRetryCount(JsonParserUtil.getInt("indexRetryCount", preLoadConfigObject));
                            String indexUrlReg = JsonParserUtil.getString("indexUrlReg", preLoadConfigObject);
                            preload.indexUrlReg = decodeBase64(indexUrlReg);
                            // An empty pattern skips linking entirely. Example: templates with reg
                            // "a" and "b" and a preload pattern of "b" give hasRegMatch true and
                            // regMatchedUrl set to the second template's url. No match leaves both
                            // fields unchanged.
                            if (!TextUtils.isEmpty(preload.indexUrlReg)) {
                                // Link the preload entry to the first template with the same pattern
                                Iterator<TemplateConfig> it = config.templateList.iterator();
                                while (it.hasNext()) {
                                    TemplateConfig template = it.next();
                                    if (preload.indexUrlReg.equals(template.reg)) {
                                        preload.hasRegMatch = true;
                                        preload.regMatchedUrl = template.url;
                                        break;
                                    }
                                }
                            }
                            preload.indexUrlRegType = JsonParserUtil.getInt("indexUrlRegType", preLoadConfigObject);
                            preload.indexTaskType = JsonParserUtil.getInt("indexTaskType", preLoadConfigObject);
                            preload.indexDataMode = JsonParserUtil.getInt("indexDataMode", preLoadConfigObject);
                            // needPrivacyInfo defaults to true when absent, at both the preload
                            // and sync-task levels.
                            preload.needPrivacyInfo = JsonParserUtil.getBooleanOr("needPrivacyInfo", preLoadConfigObject, true);
                            JSONArray preLoadUrlArray = JsonParserUtil.getJSONArray("syncTasks", preLoadConfigObject);
                            if (preLoadUrlArray != null) {
                                for (int j2 = 0; j2 < preLoadUrlArray.length(); j2++) {
                                    JSONObject preLoadUrlConfigObject = (JSONObject) preLoadUrlArray.get(j2);
                                    PreloadBean.UrlRule urlRule = new PreloadBean.UrlRule();
                                    urlRule.url = JsonParserUtil.getString("url", preLoadUrlConfigObject);
                                    urlRule.type = JsonParserUtil.getInt("type", preLoadUrlConfigObject);
                                    urlRule.needPrivacyInfo = JsonParserUtil.getBooleanOr("needPrivacyInfo", preLoadUrlConfigObject, true);
                                    // Parameters come from "prams"; each ParamRule's necessary
                                    // flag defaults to true.
                                    JSONArray preLoadUrlParamsArray = JsonParserUtil.getJSONArray("prams", preLoadUrlConfigObject);
                                    if (preLoadUrlParamsArray != null) {
                                        for (int k = 0; k < preLoadUrlParamsArray.length(); k++) {
                                            JSONObject preLoadUrlParamsConfigObject = (JSONObject) preLoadUrlParamsArray.get(k);
                                            PreloadBean.UrlRule.ParamRule paramRule = new PreloadBean.UrlRule.ParamRule();
                                            paramRule.key = JsonParserUtil.getString("key", preLoadUrlParamsConfigObject);
                                            paramRule.value = JsonParserUtil.getString("value", preLoadUrlParamsConfigObject);
                                            paramRule.type = JsonParserUtil.getInt("type", preLoadUrlParamsConfigObject);
                                            paramRule.necessary = JsonParserUtil.getBooleanOr("necessary", preLoadUrlParamsConfigObject, true);
                                            urlRule.params.add(paramRule);
                                        }
                                    }
                                    preload.syncTasks.add(urlRule);
                                }
                            }
                            // The entry is fully built before isValid decides whether it is kept;
                            // invalid entries are dropped silently.
                            if (preload.isValid()) {
                                config.preLoadList.add(preload);
                            }
                        }
                    }
                }
                return config;
            }
            return null;
        } catch (Exception e) {
            H5Log.error("RemoteConfigParser", e);
            return null;
        }
    }
}
