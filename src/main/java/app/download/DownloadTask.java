/*
 * Downloads one URL into a named file in the external cache directory and accepts it only when its
 * SHA-256 matches. download() returns true at once if the file already matches; otherwise
 * executeDownload requests the bytes from the file's current length onward and transferData writes
 * them, after which the checksum is checked again and a mismatching file is deleted. pause() sets
 * a volatile flag that transferData polls between reads, ending the transfer with
 * DownloadException code 300. The listener gets bytes written against the expected total after
 * each write.
 */
package app.download;

import com.vivo.network.okhttp3.b0_2;
import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.z_2;
import com.vivo.website.core.net.okwapper.OkHttpWrapper;
import com.vivo.website.core.utils.FileIoUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.utils.download.DownloadException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 下载任务类，用于处理文件下载任务。
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";

    private final String url; // 下载链接
    private String sha256;
    private final File file; // 下载文件的引用
    private final DownloadProgressListener listener; // 下载进度监听器
    /**
     * Volatile because pause() runs on another thread than the transfer loop; transferData clears
     * it when acting on it, so one pause ends only one transfer.
     */
    private volatile boolean paused = false; // 用户是否暂停下载的标志
    /**
     * True only while download() runs; its finally block resets it.
     */
    public boolean running = false; // 下载任务是否正在执行
    private boolean resumeEnabled;

    /**
     * 定义下载进度监听器接口。
     */
    public interface DownloadProgressListener {
        void onProgress(long complete, long total); // 下载进度回调
    }

    private DownloadTask(DownloadTaskBuilder builder) {
        this.url = builder.getUrl(builder);
        this.sha256 = builder.getSha256(builder);

        // The cache directory path is set up here if still empty, so the file location is fixed
        // when the task is built.
        if(StringUtils.isEmptyText(FileIoUtil.externalCacheDirPath)) {
            FileIoUtil.initExternalCacheDir();
        }
        this.file = new File(FileIoUtil.externalCacheDirPath, builder.getFileName(builder));
        this.listener = builder.getListener(builder);
        resumeEnabled = builder.resumeEnabled;
    }

    /**
     * Close errors are dropped so the cleanup in transferData can go on closing the other
     * resources and does not replace an exception already in flight.
     */
    private void closeQuietly(Closeable closeable) {
        try {
            closeable.close(); // 安全关闭资源
        } catch (IOException ignored) {
            // 关闭资源时发生的IOException可以忽略
        }
    }

    private boolean executeDownload() throws DownloadException, IOException {
        LogUtils.info(TAG, "executeDownload start");
        long readTotalLength;
        long fileTotalLength = 0;

        try {
            // The bytes already on disk set the range start: a missing file asks from 0, a
            // 1000-byte file sends bytes=1000-.
            long bytesRead = file.exists() ? file.length() : 0; // 已下载的字节数
            z_2 request = new z_2.a_2()
                    .a("RANGE", "bytes=" + bytesRead + "-")
                    .p(url) // 设置下载URL
                    .b(); // 构建请求

            b0_2 response = OkHttpWrapper.getInstance().getClient().H(request).execute(); // 执行请求

            c0_2 responseBody = response.a();
            // The expected final size is the existing bytes plus the response length, e.g. 1000 +
            // 9000 = 10000; a full answer (200) replaces the existing bytes.
            readTotalLength = (response.code() == 206 ? bytesRead : 0) + responseBody.f();
            transferData(response); // 传输数据
            // Read after transferData so it includes the bytes written in this call.
            fileTotalLength = file.length();// 获取最终文件长度
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "executeDownload failed of " + e, e); // 下载失败
            // Logged and passed on unchanged, including the pause code 300 from transferData.
            throw e;
        }
        // A short file, e.g. 9500 of an expected 10000 bytes after a dropped connection, gives
        // false.
        boolean result = readTotalLength == fileTotalLength;
        LogUtils.info(TAG, "executeDownload start, result=" + result);

        // 判断是否读取完整
        return result;
    }

    /**
     * Reported to the manager's listener as the description of a successful result.
     */
    protected String getFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * 暂停下载任务。
     */
    public void pause() {
        LogUtils.info(TAG, "pauseDownload pausedByUser");
        this.paused = true;
    }

    public boolean download() throws DownloadException, IOException {
        this.running = true;
        LogUtils.info(TAG, "start download " + file + " in thread " + android.os.Process.myTid());

        // 1 检验文件是否存在，是否已下载完整
        // 2 如果不完整，继续下载文件
        // 3 下载完成或已完成，校验文件sha256
        try {
            // A file that already matches skips the network entirely; a missing file fails here
            // and falls through to a download from 0.
            if (Sha256Utils.verifyFileSha256(file, sha256)) {
                LogUtils.info(TAG, "sha256 verify pass.");
                return true;
            }

            // Success is decided by the checksum below, not by this call's size comparison.
            executeDownload();

            if (Sha256Utils.verifyFileSha256(file, sha256)) { // 校验下载文件的SHA256
                LogUtils.info(TAG, "sha256 verify pass.");
                LogUtils.info(TAG, "download success");
                return true; // 下载成功
            }

            LogUtils.error(TAG, "download failed.");
            LogUtils.error(TAG, "sha256 verify failed, delete download apk.");
            // Deleting the mismatching file makes the next attempt request the whole file instead
            // of appending to bad bytes.
            FileIoUtil.deleteFile(file); // 删除下载失败的文件
            return false; // 下载失败
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "download failed of " + e, e); // 下载失败
            throw e;
        } finally {
            running = false; // 标记为未执行
        }
    }

    /**
     * 传输数据从响应体到本地文件。
     *
     * @param response Okhttp请求的响应。
     * @throws IOException 如果发生IO异常。
     */
    public void transferData(b0_2 response) throws DownloadException, IOException {
        c0_2 responseBody = null;
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        LogUtils.info(TAG, "start transferData ");

        try {
            responseBody = response.a();
            // A null body returns without writing, leaving the file as it was.
            if (responseBody == null) {
                LogUtils.info(TAG, "start transferData, responseBody is null");
                return;
            }

            // Only a partial answer (206) continues the file and a full one (200) starts it over;
            // any other status carries no file bytes.
            if (response.code() != 200 && response.code() != 206) {
                throw new DownloadException(200, "http status " + response.code());
            }
            inputStream = responseBody.a(); // 获取输入流
            randomAccessFile = new RandomAccessFile(file, "rw"); // 打开文件
            if (response.code() == 200) {
                // A full answer (200) truncates the file so the body is written from offset 0, not
                // after old bytes.
                randomAccessFile.setLength(0);
            }
            long fileWrittenLength = file.length();
            LogUtils.info(TAG, "start transferData, fileWrittenLength=" + fileWrittenLength);

            // Writing starts at the current end, so new bytes of a partial answer are appended.
            randomAccessFile.seek(fileWrittenLength); // 移动到文件写入位置
            byte[] buff = new byte[8192]; // 缓冲区
            // Expected final size for progress, e.g. 4096 existing bytes plus 5904 from the body's
            // f() gives 10000.
            long total = fileWrittenLength + responseBody.f();
            LogUtils.info(TAG, "start transferData, total=" + total);

            while (true) {
                int bytesRead = inputStream.read(buff); // 读取输入流
                if (bytesRead == -1) {
                    break; // 读取结束
                }
                // The flag is checked after a read and before writing it, so that read's bytes are
                // dropped and the file stays a clean prefix for a later range request.
                if (paused) {
                    paused = false; // 重置暂停标志
                    throw new DownloadException(300, "paused by user."); // 用户暂停下载
                }
                randomAccessFile.write(buff, 0, bytesRead); // 写入文件
                fileWrittenLength += bytesRead; // 更新已写入长度
                if (listener != null) {
                    listener.onProgress(fileWrittenLength, total); // 更新进度
                }
            }
        } finally {
            // 关闭所有资源
            if (response != null) {
                // Everything opened here is closed on success, pause or error, each on its own
                // through closeQuietly.
                closeQuietly(response);
            }
            if (responseBody != null) {
                closeQuietly(responseBody);
            }
            if (inputStream != null) {
                closeQuietly(inputStream);
            }
            if (randomAccessFile != null) {
                closeQuietly(randomAccessFile);
            }
        }
    }

    /**
     * 下载任务的构建者类，用于创建DownloadTask实例。
     */
    public static class DownloadTaskBuilder {
        private String url; // 下载链接
        private String sha256; // 文件校验码
        private String fileName; // 下载文件名
        private DownloadProgressListener listener; // 下载进度监听器
        public boolean resumeEnabled = false;

        /**
         * These getters are read only by the DownloadTask constructor, which joins the file name
         * with the cache path.
         */
        private DownloadProgressListener getListener(DownloadTaskBuilder builder) {
            return builder.listener;
        }

        private String getSha256(DownloadTaskBuilder builder) {
            return builder.sha256;
        }

        private String getFileName(DownloadTaskBuilder builder) {
            return builder.fileName;
        }

        private String getUrl(DownloadTaskBuilder builder) {
            return builder.url;
        }

        // 创建DownloadTask实例
        public DownloadTask build() {
            return new DownloadTask(this);
        }

        // 设置下载进度监听器
        public DownloadTaskBuilder setListener(DownloadProgressListener listener) {
            this.listener = listener;
            return this;
        }

        // 设置文件校验码
        public DownloadTaskBuilder setSha256(String sha256) {
            this.sha256 = sha256;
            return this;
        }

        public DownloadTaskBuilder setResumeEnabled(boolean resumeEnabled) {
            this.resumeEnabled = resumeEnabled;
            return this;
        }

        // 设置文件名
        public DownloadTaskBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        // 设置下载链接
        public DownloadTaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
