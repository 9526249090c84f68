package download;

/**
 * Mutable holder that pairs a request with its downloaded and total byte counts; both counts start
 * at 0 and change only through the setters.
 */
public class DownloadProgress {
    /**
     * The download offset in bytes
     */
    private long downloaded;
    /**
     * The download length in bytes
     */
    private long total;
    /**
     * The download request
     */
    private DownloadRequest request;

    public DownloadProgress(DownloadRequest request) {
        this.request = request;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setTotal(long fileSize) {
        this.total = fileSize;
    }
}
