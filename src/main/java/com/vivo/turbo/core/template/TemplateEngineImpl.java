/*
 * Reacts to remote config callbacks for the template feature. onResult copies the template
 * settings from the remote data into ConfigStore, and onRequest then acts on them. On init it
 * prepares the startup templates, on other requests it syncs the cache with the template list, and
 * when templates are off it clears the cache. onEnd turns the feature off in ConfigStore.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.ConfigStore;
import app.init.WebTurboCallback;
import app.log.H5Log;

import app.model.RemoteConfigData;
import app.model.TemplateConfig;

public class TemplateEngineImpl implements WebTurboCallback {

    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
        ConfigStore.getInstance().setUseTemplate(false);
    }

    @Override
    public void onResult(RemoteConfigData remoteData, String version) {
        // 是否开启模板功能
        ConfigStore.getInstance().setUseTemplate(remoteData.useTemplate);
        // 是否在推送时使用模板
        ConfigStore.getInstance().setUseTemplateInPush(remoteData.useTemplateInPush);
        // 设置预构造模板的配置
        ConfigStore.getInstance().setTemplateList(remoteData.templateList);

        // 其他配置
        ConfigStore.getInstance().setTemplateCacheSizeLimit(remoteData.templateCacheSize);
        ConfigStore.getInstance().setTemplateSystemLimit(remoteData.templateSysLimit);
    }

    @Override
    public void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> activity) {
        if (ConfigStore.getInstance().isUseTemplate()) {
            CopyOnWriteArrayList<TemplateConfig> list = ConfigStore.getInstance().getTemplateList();
            // Init is the only path here that creates templates; later requests just trim the
            // cache to the configured list.
            if (from == RemoteConfigManager.RequestFrom.FROM_INIT) {
                int prepareLimitCount = 5;
                int prepareCount = 0;
                for (TemplateConfig config : list) {
                    if (config.start) {
                        prepareCount++;
                        // The counter rises before the check, so with seven start configs the
                        // first five are prepared and the sixth ends the loop.
                        if (prepareCount > prepareLimitCount) {
                            break;
                        } else {
                            Activity currentActivity = null;
                            // A missing or cleared weak reference gives a null activity, which is
                            // passed on as is.
                            if (activity != null) {
                                currentActivity = activity.get();
                            }
                            H5Log.debug("WebTemplateEngineImpl", "template prepare in engin start");
                            WebTemplateManager.getInstance()
                                    .prepareTemplateByUrl(currentActivity, config.url, true,
                                            WebTemplate.CreatFrom.START_AUTO);
                        }
                    }
                }
            } else {
                WebTemplateManager.getInstance().updateCache(list);
            }
        } else {
            WebTemplateManager.getInstance().clearCache();
        }
    }

    @Override
    public void onFinish() {
    }
}
