package downloader;

import com.vivo.simpledownloader.DownloadException;

import download.DownloadListener2;

/**
 * Stand-in for the maker's downloader SDK: one coded event of a task, with its progress, pause
 * flag, error and the listener it goes to.
 */
public class DownloadMessage {
    private int what;
    private long total;
    private long downloaded;
    private int percent;
    private boolean paused;
    private DownloadException error;
    private DownloadListener2 listener;

    public DownloadMessage copy() {
        DownloadMessage m = new DownloadMessage();
        m.what = what;
        m.total = total;
        m.downloaded = downloaded;
        m.percent = percent;
        m.paused = paused;
        m.error = error;
        m.listener = listener;
        return m;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public DownloadException getError() {
        return error;
    }

    public void setError(DownloadException error) {
        this.error = error;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
