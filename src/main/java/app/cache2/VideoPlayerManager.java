/*
 * Holds the single current VideoPlayer for the app and a list of progress listeners. Installing a
 * different player resets the old one first, so at most one player is held at a time.
 */
package app.cache2;

import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.video.VideoPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoPlayerManager {
    private VideoPlayer videoPlayer;

    private final ArrayList<ChannelUtils> listeners;

    private static LazyValue<VideoPlayerManager> instance = new LazyValue<VideoPlayerManager>() {
        @Override
        protected VideoPlayerManager compute() {
            return new VideoPlayerManager();
        }
    };

    private VideoPlayerManager() {
        this.listeners = new ArrayList<>();
    }

    public static VideoPlayerManager getInstance() {
        return instance.getValue();
    }

    /**
     * Forwards the value to each listener in list order.
     */
    public void dispatchProgress(int progress) {
        Iterator<ChannelUtils> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().dispatchProgress(progress);
        }
    }

    public void releasePlayer() {
        if (this.videoPlayer != null) {
            this.videoPlayer.resetPlayer();
            // Clearing the field makes repeated calls do nothing.
            this.videoPlayer = null;
        }
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        // Passing the current player again does nothing, so it is not reset.
        if (this.videoPlayer != videoPlayer) {
            releasePlayer();
            this.videoPlayer = videoPlayer;
        }
    }
}
