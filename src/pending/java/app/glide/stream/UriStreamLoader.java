/*
 * Loads media-store URIs as streams through a thumbnail fetcher. The factory builds a new loader
 * from its context on each build call, and each loader keeps only the application context.
 * buildLoadData yields data only for sizes that UriUtils accepts.
 */
package app.glide.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import g0.UriDataFetcher;
import q.Options;
import r.MediaFetchers;
import r.UriUtils;
import u.ModelLoader;
import u.ModelLoaderFactory;
import u.MultiModelLoaderFactory;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context context) {
        // Keeps the application context rather than the caller's.
        context = context.getApplicationContext();
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // For sizes that UriUtils.isValidSize rejects, null is returned, so this loader offers
        // nothing for that request.
        if (UriUtils.isValidSize(width, height)) {
            return new LoadData<>(new UriDataFetcher(uri), MediaFetchers.createThumbnailFetcher(context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only media-store URIs, as judged by UriUtils.
        return UriUtils.isMediaStoreUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriStreamLoader(context);
        }
    }
}
