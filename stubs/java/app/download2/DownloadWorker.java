package app.download2;

import com.vivo.simpledownloader.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import download.DownloadProgress;
import download.DownloadRequest;
import downloader.TaskState;
import downloader.Worker;

/**
 * Stand-in for the maker's downloader SDK worker: fetches the request's URL over HTTP into the
 * temp file beside the target, then renames it to the target. A target that is already there with
 * the requested SHA-256 is reported complete without a download (realDownload false). Events go to
 * the task as TaskState describes.
 */
public class DownloadWorker implements Worker {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final DownloadProgress storage;
    private final TaskState state;

    public DownloadWorker(DownloadProgress storage, TaskState state) {
        this.storage = storage;
        this.state = state;
    }

    @Override
    public void run() {
        DownloadRequest request = storage.getRequest();
        File target = request.getFile();
        String expected = request.getVerification();
        if (target.isFile() && expected != null && !expected.isEmpty()
                && expected.equalsIgnoreCase(sha256(target))) {
            state.onPaused(false);
            return;
        }
        HttpURLConnection conn = null;
        File temp = request.getTempFile();
        try {
            state.onStart();
            File folder = request.getFolder();
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new DownloadException(1, "cannot create folder " + folder);
            }
            conn = (HttpURLConnection) new URL(request.getUri()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException(code, "http " + code);
            }
            long total = conn.getContentLengthLong();
            storage.setTotal(total);
            state.onCancel();
            long sofar = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sofar += n;
                    storage.setDownloaded(sofar);
                    if (total > 0) {
                        state.onProgress(sofar, total);
                    }
                }
            }
            if (total > 0 && sofar != total) {
                throw new DownloadException(2, "incomplete: " + sofar + " of " + total);
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new DownloadException(3, "cannot move " + temp + " to " + target);
            }
            state.onPaused(true);
        } catch (DownloadException e) {
            temp.delete();
            state.onFailure(e);
        } catch (Exception e) {
            temp.delete();
            state.onFailure(new DownloadException(0, String.valueOf(e.getMessage()), e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String sha256(File file) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
