/*
 * Holds one record of resource lookups: a key, a main URL, lists of hit and missed resource URLs,
 * a finished flag and a reportable flag. Both lists are synchronized so adds from several threads
 * do not corrupt them. toString renders the record as a boxed text report.
 */
package app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourceCache {
    /**
     * ResHitRecorder stores its built key here, not the raw tag.
     */
    public final String tag;           // 唯一键（hashCode-id）
    /**
     * ResHitRecorder passes its tag here, and reporting skips records where this is empty.
     */
    public final String url;        // 主文件URL
    public final List<String> hitResources;     // 命中资源
    public final List<String> missedResources;  // 缺失资源
    /**
     * volatile makes a finish() on one thread visible to a reporter reading it on another.
     */
    public volatile boolean finished = false;
    /**
     * Set at construction and never changed inside this class.
     */
    public final boolean reportable; // 是否可上报

    public ResourceCache(String key, String mainUrl, boolean reportable) {
        this.tag = key;
        this.url = mainUrl;
        this.hitResources = Collections.synchronizedList(new ArrayList<>());
        this.missedResources = Collections.synchronizedList(new ArrayList<>());
        this.reportable = reportable;
    }

    public void addHit(String resourceUrl) {
        hitResources.add(resourceUrl);
    }

    public void addMiss(String resourceUrl) {
        missedResources.add(resourceUrl);
    }

    public void finish() {
        this.finished = true;
    }

    @Override
    public String toString() {
        // Each list is printed with its size and then one line per entry, so a record with 2 hits
        // and 0 misses prints "Hit Resources (2):" plus two entries, then "Missed Resources (0):".
        StringBuilder sb = new StringBuilder();
        sb.append("========== RESOURCE CACHE REPORT ==========\n");
        sb.append("| Tag: ").append(tag).append("\n");
        sb.append("| Main URL: ").append(url).append("\n");

        sb.append("| Hit Resources (").append(hitResources.size()).append("):\n");
        for (String res : hitResources) {
            sb.append("| - ").append(res).append("\n");
        }

        sb.append("| Missed Resources (").append(missedResources.size()).append("):\n");
        for (String res : missedResources) {
            sb.append("| - ").append(res).append("\n");
        }

        sb.append("===========================================");
        return sb.toString();
    }
}
