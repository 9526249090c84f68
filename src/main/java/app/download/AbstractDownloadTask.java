package app.download;

/**
 * A download task of download.DownloadManager: started once, then asked for its state.
 */
public interface AbstractDownloadTask {

    void start();

    int getState();

    boolean isRunning();

    /**
     * Told when a task has finished (completed, failed or stopped), under the key it was started
     * with.
     */
    interface TaskListener {
        void onTaskFinished(String tag, AbstractDownloadTask task);
    }
}
