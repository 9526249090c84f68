/*
 * Turns a GlideUrl into Glide load data that fetches the URL with HttpUrlFetcher. An optional
 * model cache is shared by every loader that one Factory builds. It swaps each incoming URL for an
 * equal one seen earlier. The TIMEOUT option sets the fetcher's timeout.
 */
package app.glide.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import q.Option;
import q.Options;
import u.GlideUrl;
import u.ModelCache;
import u.ModelLoader;
import u.ModelLoaderFactory;
import u.MultiModelLoaderFactory;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Memory-only option, whose default is 2500 when a request does not set it.
     */
    public static final Option<Integer> TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
                                                           @NonNull Options options) {
        // On a cache miss the model is stored as its own value, so later equal URLs resolve to
        // this first instance. Width and height are ignored, and 0 is used for both keys.
        if (modelCache != null) {
            GlideUrl resolved = modelCache.get(model, 0, 0);
            if (resolved == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                model = resolved;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Accepts every GlideUrl.
        return true;
    }

    public static class Factory
            implements
            ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per factory and handed to every loader it builds, so those loaders share
         * the URL cache.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }
}
