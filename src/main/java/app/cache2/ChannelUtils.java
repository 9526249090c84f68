package app.cache2;

/**
 * Hears the playing video's progress from VideoPlayerManager.
 */
public interface ChannelUtils {
    void dispatchProgress(int progress);
}
