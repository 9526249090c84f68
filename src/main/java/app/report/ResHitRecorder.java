/*
 * Tracks resource hits and misses for views in a concurrent map keyed by tag hash plus view hash.
 * startRecord opens a record, addHit and addMiss append to it by that key, and endRecord removes,
 * finishes and reports it. endAllRecords finishes and reports whatever is still open, then empties
 * the map. Reports go through the configured listener with event "27", and only for finished
 * records.
 */
package app.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.init.TurboConfig;
import app.log.H5Log;

public final class ResHitRecorder {
    // 按 key 存储进行中的记录
    private static final Map<String, ResourceCache> records = new ConcurrentHashMap<>();

    /**
     * hashCode + id
     */
    public static String buildKey(String tag, String id) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(id)) {
            return "";
        }
        // Example: tag "a" (hashCode 97) with id "123" gives "97-123". The same tag and view
        // always give the same key, which addHit and addMiss must use.
        return tag.hashCode() + "-" + id;
    }

    // 开始记录
    public static void startRecord(ViewGroup view, final String tag, boolean enableReport) {
        if (view == null || TextUtils.isEmpty(tag)) {
            H5Log.debug("ResHitRecordUtils", "startRecord return ");
            return;
        }
        String key = buildKey(tag, String.valueOf(view.hashCode()));//获得view的hashCode当唯一标识
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The tag is passed as the record's main URL, and put replaces any earlier record for the
        // same view and tag without reporting it.
        records.put(key, new ResourceCache(key, tag, enableReport));
    }

    public static void endRecord(ViewGroup view, final String tag) {
        if (view == null || TextUtils.isEmpty(tag)) {
            H5Log.debug("ResHitRecordUtils", "endRecord return ");
            return;
        }
        String key = buildKey(tag, String.valueOf(view.hashCode()));//获得view的hashCode当唯一标识
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // remove makes ending a second time a no-op, because the record is then gone and cache is
        // null.
        ResourceCache cache = records.remove(key);
        if (cache != null) {
            cache.finish();
            reportRecord(cache);
        }
    }

    public static void addHit(String key, String url) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            return;
        }
        // Unknown or already ended keys are ignored, so hits after endRecord are not counted.
        ResourceCache cache = records.get(key);
        if (cache != null) {
            cache.addHit(url);
        }
    }

    public static void addMiss(String key, String url) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            return;
        }
        ResourceCache cache = records.get(key);
        if (cache != null) {
            cache.addMiss(url);
        }
    }

    @SuppressLint("NewApi")
    public static void reportRecord(ResourceCache cache) {
        // The tag stored as url must be non-empty. The reportable flag is not checked here.
        if (cache == null || TextUtils.isEmpty(cache.url)) {
            return;
        }
        // 记录结束后才上报
        if (cache.finished) {
            // The record object itself is passed as the payload, so the listener sees its hit and
            // miss lists.
            TurboConfig.getInstance().reportListener.onReport("27", cache.url, cache);
        }
    }

    public static void endAllRecords() {
        if(records.isEmpty()){
            return;
        }

        for (Map.Entry<String, ResourceCache> entry : records.entrySet()) {
            ResourceCache cache = entry.getValue();
            // Records are still finished and reported even if they were never ended, so open
            // records are flushed too.
            if (!cache.finished) {
                cache.finish();
            }
            reportRecord(cache);
        }
        // Every record has been finished and reported above, so clearing drops them all.
        records.clear();

    }
}
