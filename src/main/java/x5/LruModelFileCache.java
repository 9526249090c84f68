package x5;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most maxRetainCount model files, in the model folder under their key as file name;
 * saving one more deletes the least recently used file. Only files saved here (verified) are
 * returned.
 */
public class LruModelFileCache implements ModelFileCache {
    private final int maxRetainCount;
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>(16, 0.75f, true);

    public LruModelFileCache(int maxRetainCount) {
        this.maxRetainCount = maxRetainCount;
    }

    @Override
    public synchronized void save(String key, File file) {
        files.put(key, file);
        Iterator<Map.Entry<String, File>> it = files.entrySet().iterator();
        while (files.size() > maxRetainCount && it.hasNext()) {
            Map.Entry<String, File> eldest = it.next();
            if (!eldest.getKey().equals(key)) {
                eldest.getValue().delete();
                it.remove();
            }
        }
    }

    @Override
    public synchronized File get(String key) {
        File file = files.get(key);
        if (file != null && !file.isFile()) {
            files.remove(key);
            return null;
        }
        return file;
    }
}
