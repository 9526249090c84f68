/*
 * Keeps prepared web view templates grouped by a type string. There are at most five types, and
 * each type's list is capped by the configured cache size limit. put evicts before it inserts: a
 * new type that would exceed five removes whole types in insertion order and drops each of their
 * templates, and a full list drops its oldest entries first. getTemplates hands out the live list,
 * while removeExcept and clear drop templates whose types are no longer wanted. All methods
 * synchronize on the cache instance, so one lock guards the map.
 */
package com.vivo.turbo.core.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config2.ConfigStore;
import app.init.TurboConfig;
import app.log.H5Log;

import app.model.TemplateConfig;

/**
 * 模板缓存
 */
public class TemplateCache<T extends CommonWebView> {

    /**
     * 按类型存储的模板
     */
    private final LinkedHashMap<String, ArrayList<WebTemplate<T>>> cache;

    public TemplateCache() {
        // The map keeps insertion order, so the first entry is always the earliest type added.
        // Putting an existing key again keeps its position, so eviction follows first insertion,
        // not recent use.
        cache = new LinkedHashMap<>();
    }

    /**
     * Returns false and changes nothing for an empty type or a null template. Example: with types
     * A to E cached, a put for F removes A, logs each of A's templates as REMOVE, drops them, then
     * gives F a fresh list.
     */
    protected synchronized boolean put(@NonNull String type, @NonNull WebTemplate<T> template) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (template == null) {
            return false;
        }
        ArrayList<WebTemplate<T>> templates = cache.get(type);
        if (templates == null) {
            // 保证TypeMap的空间
            while (cache.size() >= 5) {
                // The first entry of the insertion-ordered map is the oldest type; the loop
                // repeats until fewer than five types remain.
                Iterator<Map.Entry<String, ArrayList<WebTemplate<T>>>> iterator = cache.entrySet().iterator();
                String removeKey = iterator.next().getKey();
                ArrayList<WebTemplate<T>> removeTemplate = cache.remove(removeKey);
                if (removeTemplate != null) {
                    for (WebTemplate<T> webTemplate : removeTemplate) {
                        WebTemplateTimeRecord.getInstance().recordTime(webTemplate,
                                WebTemplateTimeRecord.Status.REMOVE);
                        webTemplate.drop();
                    }
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTemplateCache", "template type map overflow remove ：" + removeKey);
                    } else {
                        H5Log.debug("WebTemplateCache", "template type map overflow ");
                    }
                }
            }
            templates = new ArrayList<>();
        }
        // 添加webtemplate并保证子空间
        while (templates.size() >= ConfigStore.getInstance().getTemplateCacheSizeLimit()) {
            WebTemplate<T> webTemplate = templates.remove(0);
            webTemplate.drop();
            H5Log.debug("WebTemplateCache", "template type list overflow remove 【"
                    + webTemplate.hashCode() + "]");
        }
        // 插入模板
        templates.add(template);
        // 保存模板
        cache.put(type, templates);
        if (TurboConfig.getInstance().isEnabled()) {
            H5Log.debug("WebTemplateCache", "template " + template.hashCode() + " save in cache " + type + " size " + templates.size());
        } else {
            H5Log.debug("WebTemplateCache", "template " + template.hashCode() + " save in cache");
        }
        return true;
    }

    @Nullable
    public synchronized ArrayList<WebTemplate<T>> getTemplates(@NonNull String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return cache.get(type);
    }

    /**
     * Only unlinks the type; its templates are not dropped here.
     */
    protected synchronized void remove(@NonNull String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        cache.remove(type);
    }

    /**
     * Keeps only types equal to some config url. Every other type has each of its templates
     * dropped and is removed through the iterator, which avoids a concurrent modification error
     * during the walk.
     */
    protected synchronized void removeExcept(List<TemplateConfig> templateConfigurations) {
        Iterator<Map.Entry<String, ArrayList<WebTemplate<T>>>> iterator = cache.entrySet().iterator();
        // 遍历模板缓存map
        forTypeMap:
        while (iterator.hasNext()) {
            // 判断是否在配置中 类型不等的，移除
            Map.Entry<String, ArrayList<WebTemplate<T>>> entry = iterator.next();
            for (TemplateConfig config : templateConfigurations) {
                // A matching url continues the outer loop, so that entry survives.
                if (config.url.equals(entry.getKey())) {
                    // 命中，跳出配置的遍历，进入下一条内容
                    continue forTypeMap;
                }
            }
            // 未命中，移除模板
            ArrayList<WebTemplate<T>> templates = entry.getValue();
            if (templates != null) {
                for (WebTemplate<T> template : templates) {
                    template.drop();
                }
            }
            // 删除配置中不存在的模板
            iterator.remove();
        }
    }

    /**
     * Drops every template before emptying the map, so no web view stays alive after its entry is
     * gone.
     */
    protected synchronized void clear() {
        H5Log.debug("WebTemplateCache", "template cache clear");
        for (String type : cache.keySet()) {
            if (!TextUtils.isEmpty(type)) {
                ArrayList<WebTemplate<T>> templates = cache.get(type);
                if (templates != null) {
                    for (WebTemplate<T> template : templates) {
                        template.drop();
                    }
                }
            }
        }
        cache.clear();
    }

    /**
     * Logs each type with its template count and each template's hash and status, and only when
     * the turbo config is enabled.
     */
    public synchronized void printCache() {
        if (!TurboConfig.getInstance().isEnabled()) {
            return;
        }
        for (Map.Entry<String, ArrayList<WebTemplate<T>>> entry : cache.entrySet()) {
            ArrayList<WebTemplate<T>> templates = cache.get(entry.getKey());
            if (templates != null) {
                StringBuilder info = new StringBuilder();
                info.append("template cache print ");
                info.append("[type = " + entry.getKey() + "] ");
                info.append("[total " + templates.size() + "] ");
                for (WebTemplate<T> template : templates) {
                    info.append("[").append(template.hashCode()).append(" status ").append(template.getStatus()).append("] ");
                }
                H5Log.warn("WebTemplateCache", info.toString());
            }
        }
    }
}
