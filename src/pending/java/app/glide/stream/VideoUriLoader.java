/*
 * Loads video URIs as streams through a video fetcher. It does so only when the request's size is
 * accepted and the VideoDecoder TARGET_FRAME option is exactly -1. Otherwise buildLoadData returns
 * null, so this loader supplies nothing. The factory hands its context to each loader, which keeps
 * the application context.
 */
package app.glide.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import g0.UriDataFetcher;
import q.Options;
import r.MediaFetchers;
import r.UriUtils;
import u.ModelLoader;
import u.ModelLoaderFactory;
import u.MultiModelLoaderFactory;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public VideoUriLoader(Context context) {
        context = context.getApplicationContext();
        this.context = context;
    }

    /**
     * True only for a non-null value equal to -1, and a null option gives false.
     */
    private boolean isUnknownDuration(Options options) {
        Long videoDuration = options.get(VideoDecoder.TARGET_FRAME);
        return videoDuration != null && videoDuration == -1L;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Both checks must pass. For example, a valid size with TARGET_FRAME 0 returns null.
        if (UriUtils.isValidSize(width, height) && isUnknownDuration(options)) {
            return new ModelLoader.LoadData<>(new UriDataFetcher(uri), MediaFetchers.createVideoFetcher(context, uri));
        } else {
            return null;
        }
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only URIs that UriUtils classes as video.
        return UriUtils.isVideoUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new VideoUriLoader(context);
        }
    }
}
