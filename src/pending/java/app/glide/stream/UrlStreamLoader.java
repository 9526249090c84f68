/*
 * Adapts java.net.URL models to Glide by wrapping each one in a GlideUrl. It passes that to the
 * GlideUrl-to-InputStream loader the factory obtains from MultiModelLoaderFactory. Caching and
 * fetching therefore follow whatever loader is registered for GlideUrl.
 */
package app.glide.stream;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import q.Options;
import u.GlideUrl;
import u.ModelLoader;
import u.ModelLoaderFactory;
import u.MultiModelLoaderFactory;

public class UrlStreamLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
        // Width, height and options pass through unchanged.
        return delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Accepts every URL and leaves it to the delegate to decide what load data results.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
