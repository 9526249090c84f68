package downloader;

import com.vivo.simpledownloader.DownloadException;

/**
 * Stand-in for the maker's downloader SDK: what a Worker reports to its task. The codes the task
 * gives each call (app.download2.DownloadTask) and the listener calls they are dispatched to
 * (app.download2.HandlerDispatcher) fix their meaning: onStart = connecting, onCancel = connected,
 * onProgress = bytes written, onPaused(realDownload) = file complete, onSuccess = cancelled (the
 * file is deleted), onFailure = failed.
 */
public interface TaskState {
    void onSuccess();

    void onFailure(DownloadException e);

    void onStart();

    void onPaused(boolean result);

    void onCancel();

    void onPending();

    void onProgress(long sofar, long total);
}
