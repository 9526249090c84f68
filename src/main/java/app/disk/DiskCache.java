/*
 * Contract for a file cache: its directory, clearing it, and resolving a relative path to a file.
 */
package app.disk;

import java.io.File;

public interface DiskCache {
    File getCacheDir();

    void clear();

    File get(String path);
}
