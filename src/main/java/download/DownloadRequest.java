/*
 * Describes one download: source uri, destination folder and file name, plus an optional
 * description, verification string and choice of callback thread. Instances are made through
 * DownloadRequestBuilder, whose setters chain and whose build passes the values set so far. The
 * final file and a temporary file next to it are both derived from folder and name, and a retry
 * counter on the request can be raised.
 */
package download;

import android.text.TextUtils;

import java.io.File;

/**
 * A download request specified the file url, file name and file folder
 */
public class DownloadRequest {
    /**
     * the file url
     */
    private String uri;
    /**
     * the destination folder
     */
    private File folder;
    /**
     * the file name
     */
    private String name;
    /**
     * the file description
     */
    private String description;
    /**
     * the verification of file
     */
    private String verification;
    /**
     * Whether notify the progress in the caller's thread.<br/>
     * Otherwise notify in the UI thread.
     */
    private boolean syncCallback;
    /**
     * The count to retry download
     */
    private int retryCount = 1;
    /**
     * A custom tag that can be used as an identifier for a request.
     */
    private Object tag;



    /**
     * Private, so the builder is the only way to create a request; retryCount is not passed and
     * starts at 1.
     */
    private DownloadRequest(String uri, File folder, String name, String description, String verification,
                            boolean syncCallback,Object tag) {
        this.uri = uri;
        this.folder = folder;
        this.name = name;
        this.description = description;
        this.verification = verification;
        this.syncCallback = syncCallback;
        this.tag = tag;
    }

    /**
     * Factory of builder
     *
     */
    public static class DownloadRequestBuilder {
        private String uri;
        private File folder;
        private String name;
        private String description;
        private String verification;
        private boolean syncCallback;
        private Object tag;

        /**
         * Does no validation; DownloadManager.start checks isValid later. Each call makes a new
         * request from the builder's current values.
         */
        public DownloadRequest build() {
            return new DownloadRequest(uri, folder, name, description, verification, syncCallback,tag);
        }

        public DownloadRequestBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public DownloadRequestBuilder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public DownloadRequestBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public DownloadRequestBuilder setSyncCallback(boolean syncCallback) {
            this.syncCallback = syncCallback;
            return this;
        }

        public DownloadRequestBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public DownloadRequestBuilder setVerification(String verification) {
            this.verification = verification;
            return this;
        }
    }

    /**
     * uri, folder and name are all required; description, verification and tag may be absent.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(uri) && folder != null && !TextUtils.isEmpty(name);
    }

    public String getDescription() {
        return description;
    }

    public File getFolder() {
        return folder;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: folder /data/dl and name a.apk give /data/dl/a.apk.
     */
    public File getFile() {
        return new File(folder, name);
    }

    /**
     * Same folder with ".temp" appended to the name, e.g. /data/dl/a.apk.temp, so the temporary
     * file sits beside the final one.
     */
    public File getTempFile() {
        return new File(folder, name + ".temp");
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUri() {
        return uri;
    }

    public String getVerification() {
        return verification;
    }

    public boolean isSyncCallback() {
        return syncCallback;
    }

    /**
     * The only setter on the request itself; it changes this object, and every holder of the same
     * reference sees the change.
     */
    public void incrementRetryCount() {
        retryCount++;
    }

    /**
     * The tag and the retry count are not included in the text.
     */
    @Override
    public String toString() {
        return "DownloadRequest{" +
                "mUri='" + uri + '\'' +
                ", mFolder=" + folder +
                ", mName='" + name + '\'' +
                ", mDescription='" + description + '\'' +
                ", mVerification='" + verification + '\'' +
                ", isSyncCallback=" + syncCallback +
                '}';
    }
}
