/*
 * Disk cache with no size limit whose directory comes from the shared TurboConfig singleton. clear
 * deletes the entries directly inside that directory and logs each one. get only builds a File
 * under the directory and does not touch the disk.
 */
package app.disk;

import java.io.File;

import app.init.TurboConfig;

import app.log.H5Log;

public class UnlimitedDiskCache implements DiskCache {
    public UnlimitedDiskCache() {
    }

    @Override
    public File getCacheDir() {
        return TurboConfig.getInstance().getResCacheDir();
    }

    @Override
    public void clear() {
        try {
            File cacheDir = this.getCacheDir();
            if (cacheDir.exists()) {
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null) {
                            // Only direct children are removed: delete does not recurse, and its
                            // return value is not checked before the entry is logged.
                            file.delete();
                            // When the config is enabled the full absolute path is logged;
                            // otherwise only the file name is.
                            if (TurboConfig.getInstance().isEnabled()) {
                                H5Log.debug("NoLimitedDiskCache", "资源缓存删除 " + file.getAbsolutePath());
                            } else {
                                H5Log.debug("NoLimitedDiskCache", "cache delete " + file.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while listing or deleting is logged and swallowed, so clear never
            // throws to its caller.
            H5Log.error("NoLimitedDiskCache", e);
        }

    }

    @Override
    public File get(String path) {
        File cacheDir = this.getCacheDir();
        // The file may not exist; for example, path "a/b.js" resolves to cacheDir/a/b.js whether
        // or not it is present.
        return new File(cacheDir, path);
    }
}
