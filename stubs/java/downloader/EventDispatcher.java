package downloader;

import download.DownloadRequest;

/**
 * Stand-in for the maker's downloader SDK: hands a task's message to its listener.
 */
public interface EventDispatcher {
    void dispatch(DownloadRequest task, DownloadMessage message);
}
