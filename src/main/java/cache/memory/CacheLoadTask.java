/*
 * Runnable that reads one file's bytes and stores them under the given key in TurboConfig's shared
 * cacheStore; a null file or empty key makes it return at once.
 */
package cache.memory;

import android.text.TextUtils;

import java.io.File;

import app.init.TurboConfig;
import app.log.H5Log;
import app.log.IoUtils;

public class CacheLoadTask implements Runnable {
    private File file;
    private String key;

    public CacheLoadTask(File file, String key) {
        this.file = file;
        this.key = key;
    }

    @Override
    public void run() {
        if (file == null) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            byte[] bytes = IoUtils.readBytes(file);
            // Null or empty reads are not cached, and any read or store exception is logged rather
            // than thrown on the running thread.
            if (bytes != null && bytes.length > 0) {
                TurboConfig.getInstance().cacheStore.put(key, bytes);
            }
        } catch (Exception e) {
            H5Log.error("MemoryCacheTask", e);
        }
    }
}
