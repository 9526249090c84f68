/*
 * Callbacks for one download request: start, running-state changes, content length, progress as
 * offset, total and an integer value, completion and errors.
 */
package download;

import com.vivo.simpledownloader.DownloadException;

public interface DownloadListener2 {

    void onError(DownloadRequest request, DownloadException error);

    void onStart(DownloadRequest request);

    void onStateChanged(DownloadRequest request, boolean running);

    void onProgress(DownloadRequest request, long offset, long total, int progress);

    void onLengthReceived(DownloadRequest request, long length);

    void onComplete(DownloadRequest request);
}
