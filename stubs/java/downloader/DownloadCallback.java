package downloader;

import com.vivo.simpledownloader.DownloadException;

/**
 * Stand-in for the maker's downloader SDK: the events of one download task, as app.download2
 * forwards them (each one becomes a coded DownloadMessage).
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure(DownloadException e);

    void onStart();

    void onPaused(boolean result);

    void onCancel();

    void onProgress(long sofar, long total, int percent);

    void onPending();
}
