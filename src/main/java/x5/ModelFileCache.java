package x5;

import java.io.File;

/**
 * Verified model files by key (name*version*sha256).
 */
public interface ModelFileCache {
    void save(String key, File file);

    /**
     * The file stored under key, or null when there is none (or it was deleted).
     */
    File get(String key);
}
