package staticres;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.StaticIndexItem;

/** Stand-in for the web-turbo SDK: the index of the static resource pack (none is downloaded). */
public class FastIndexManager {
    private static final FastIndexManager INSTANCE = new FastIndexManager();

    public final IndexStore indexStore = new IndexStore();

    public static FastIndexManager getInstance() {
        return INSTANCE;
    }

    public boolean isIndexReady() {
        return !indexStore.items.isEmpty();
    }

    public static class IndexStore {
        private final Map<String, StaticIndexItem> items = new ConcurrentHashMap<>();

        public StaticIndexItem getItem(String url) {
            return url == null ? null : items.get(url);
        }
    }
}
