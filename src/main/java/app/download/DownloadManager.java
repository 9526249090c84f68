/*
 * Wraps a single DownloadTask with retries and status reporting. start() first deletes a cached
 * file whose SHA-256 does not match, then start() and resume() both run downloadWithRetry, which
 * calls downloadOnce up to maxAttempts times. downloadOnce builds the task on first use and reuses
 * it afterwards, so pause() and isRunning() act on that same task and see nothing before the first
 * download. Outcomes reach the callback as codes: 100 with the file path on success, 200 when the
 * task returns false, and 300 when the user pauses. Other failures escape as DownloadException
 * after the last attempt.
 */
package app.download;

import androidx.annotation.WorkerThread;

import com.vivo.website.core.utils.FileIoUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.utils.download.DownloadException;

import java.io.File;

/**
 * 下载管理器类，用于管理文件下载任务。
 * 该类负责处理下载任务的创建、开始、暂停和恢复操作。
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * Null until the first downloadOnce call builds it, then kept for the manager's lifetime.
     */
    private DownloadTask task; // 下载任务对象
    private String url; // 下载链接
    private String fileName; // 下载文件名
    private String sha256; // 文件校验码
    private DownloadManagerCallback listener;
    /**
     * Copied from the builder and handed to the task when it is built, so a change after the first
     * download has no effect on that task.
     */
    public boolean resumeEnabled = false;
    /**
     * Counts attempts, not retries: with 3, downloadOnce runs at most three times (retryCount 0, 1
     * and 2).
     */
    private int maxAttempts = 3; // 最大尝试次数

    /**
     * 定义下载管理回调接口。
     */
    public interface DownloadManagerCallback {
        void onProgress(float progress); // 进度回调

        void onResult(int statusCode, String description); // 结果回调
    }

    /**
     * Copies the builder fields once, so later builder calls do not reach this manager.
     */
    private DownloadManager(DownloadManagerBuilder builder) {
        this.url = builder.getUrl(builder);
        this.fileName = builder.getFileName(builder);
        this.listener = builder.getListener(builder);
        this.sha256 = builder.getSha256(builder);
        this.resumeEnabled = builder.resumeEnabled;
    }

    private void downloadOnce() throws DownloadException {
        LogUtils.info(TAG, "doDownload start");
        // The task is built only once, so url, file name, checksum and listener are fixed by the
        // first call; later calls reuse it together with its partially written file.
        if (task == null) {
            LogUtils.info(TAG, "doDownload mDownloadTask is null");
            DownloadTask.DownloadTaskBuilder builder = new DownloadTask.DownloadTaskBuilder();
            task = builder
                    .setUrl(url)
                    .setSha256(sha256)
                    .setFileName(fileName)
                    .setResumeEnabled(resumeEnabled)
                    .setListener(new DownloadTask.DownloadProgressListener() {
                        @Override
                        public void onProgress(long written, long totalLength) {
                            // Progress is reported only for a positive total, which also avoids a
                            // division by zero; e.g. 2500 of 10000 bytes gives 0.25.
                            if (totalLength > 0) {
                                float showProgress = (written * 1.0f) / totalLength;
                                LogUtils.info(TAG, "doDownload onDownload showProgress=" + showProgress);
                                if (listener != null) {
                                    listener.onProgress(showProgress);
                                }
                            }
                        }
                    })
                    .build();
        }
        try {
            boolean success = task.download();
            if (listener != null) {
                if (success) {
                    LogUtils.info(TAG, "doDownload onDownloadFinished CODE_SUCCESS");
                    listener.onResult(100, task.getFilePath()); // 下载成功
                } else {
                    LogUtils.info(TAG, "doDownload onDownloadFinished CODE_UNKNOWN");
                    listener.onResult(200, "download failed."); // 下载失败
                }
            }
        } catch (DownloadException exception) {
            LogUtils.info(TAG, "doDownload onDownloadFinished DownloadException");
            // A pause (300) is reported and swallowed, so downloadOnce returns normally and
            // downloadWithRetry ends without another attempt.
            if (exception.getErrorCode() == 300) { // 300：用户暂停
                LogUtils.info(TAG, "doDownload onDownloadFinished DownloadException, CODE_PAUSE_BY_USER");
                if (listener != null) {
                    listener.onResult(exception.getErrorCode(), exception.getMessage()); // 用户暂停下载
                }
            } else {
                throw exception; // 其他下载异常
            }
        } catch (Exception exception) {
            LogUtils.info(TAG, "doDownload onDownloadFinished Exception");
            throw (new DownloadException(200, "unknown exception. " + exception.getMessage()));
        }
    }

    private void downloadWithRetry() throws DownloadException {
        LogUtils.info(TAG, "download start");
        // The loop ends either on a normal return from downloadOnce (success, false result or
        // pause) or by rethrowing once retryCount + 1 reaches maxAttempts; with 3, the failure at
        // retryCount 2 is thrown.
        for (int retryCount = 0; ; retryCount++) {
            try {
                LogUtils.info(TAG, "download retry time: " + retryCount);
                downloadOnce(); // 尝试下载
                break; // 下载成功则退出循环
            } catch (DownloadException e) {
                LogUtils.error(TAG, "download failed, code:" + e.getErrorCode() + ", message:" + e.getMessage());
                if (retryCount + 1 >= maxAttempts) {
                    throw e; // 达到最大尝试次数则抛出异常
                }
            }
        }
    }

    /**
     * Reuses the existing task, so the request starts from the current length of the partial file;
     * blocking, hence meant for a worker thread.
     */
    @WorkerThread
    public void resume() throws DownloadException {
        LogUtils.info(TAG, "continueDownload");
        downloadWithRetry();
    }

    /**
     * False before the first download has built a task.
     */
    public boolean isRunning() {
        if (task != null) {
            LogUtils.info(TAG, "是否正在下载" + task.running);
            return task.running;
        }
        LogUtils.info(TAG, "isRunning mDownloadTask is null");

        return false;
    }

    /**
     * 暂停下载任务。
     */
    public void pause() {
        // Only sets a flag in the task; the transfer stops at its next read and the manager then
        // reports code 300. Does nothing before a task exists.
        if (task != null) {
            task.pause();
        }
    }

    @WorkerThread
    public void start() throws DownloadException {
        LogUtils.info(TAG, "startDownload");

        // A cached file that fails the checksum, including a partial one, is deleted so this
        // download starts over rather than continuing stale bytes.
        File file = FileIoUtil.getCacheFile(fileName);
        if (!Sha256Utils.verifyFileSha256(file, sha256)) {
            LogUtils.info(TAG, "startDownload deleteFile");
            FileIoUtil.deleteFile(file); // 校验不通过时删除已有文件
        }
        LogUtils.info(TAG, "startDownload start");
        downloadWithRetry();
    }

    /**
     * 下载管理器的构建者类，用于创建DownloadManager实例。
     */
    public static class DownloadManagerBuilder {
        private String url; // 下载链接
        private String fileName; // 下载文件名
        private String sha256; // 文件校验码
        private DownloadManagerCallback listener; // 下载回调监听器
        public boolean resumeEnabled;

        /**
         * The URL is required here; the file name, checksum and listener stay null and
         * resumeEnabled false unless set.
         */
        public DownloadManagerBuilder(String url) {
            this.url = url;
        }

        /**
         * These getters are read only by the DownloadManager constructor and each returns the
         * field of the builder passed in.
         */
        private DownloadManagerCallback getListener(DownloadManagerBuilder builder) {
            return builder.listener;
        }

        private String getUrl(DownloadManagerBuilder builder) {
            return builder.url;
        }

        private String getSha256(DownloadManagerBuilder builder) {
            return builder.sha256;
        }

        private String getFileName(DownloadManagerBuilder builder) {
            return builder.fileName;
        }

        // 创建DownloadManager实例
        public DownloadManager build() {
            return new DownloadManager(this);
        }

        // 设置文件名
        public DownloadManagerBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        // 设置下载回调监听器
        public DownloadManagerBuilder setListener(DownloadManagerCallback listener) {
            this.listener = listener;
            return this;
        }

        // 设置文件校验码
        public DownloadManagerBuilder setSha256(String sha256) {
            this.sha256 = sha256;
            return this;
        }

        public DownloadManagerBuilder setResumeEnabled(boolean resumeEnabled) {
            this.resumeEnabled = resumeEnabled;
            return this;
        }
    }
}
