/*
 * Downloads model files through DownloadManager and handles their callbacks. downloadModel names
 * each request with the name*version*sha256 key, saves it in the model folder and wraps the
 * caller's listener in a DownloadCallback. On error, the callback restarts the same request until
 * its retry count reaches 2, then forwards the error and reports event 5. On completion, it hashes
 * the file and caches a matching one under the request name. It then forwards the result and, for
 * a real download, reports event 4 and runs any inference task waiting on that model.
 */
package app.modeldownload;

import androidx.annotation.WorkerThread;

import com.vivo.simpledownloader.DownloadException;

import java.util.HashMap;

import app.download.Sha256Utils;
import a6.Logger;
import download.DownloadListener2;
import download.DownloadManager;
import download.DownloadRequest;

class ModelDownloader {

    private final x5.ModelFileCache modelStore;

    public ModelDownloader(x5.ModelFileCache modelStore) {
        this.modelStore = modelStore;
    }

    protected void downloadModel(String url, String name, String version, String sha256, DownloadListener2 listener) {
        Logger.debug("ModelDownloader", "downloadModel " + name + " " + sha256 + " " + url);
        // This key is both the request name and the cache key, so ModelLoadedManager can later
        // find the file by rebuilding the same key from ModelInfo.
        String modelKey = ModelKeys.buildModelKey(name, version, sha256);
        DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()// 文件下载参数
                .setName(modelKey)
                .setUri(url)
                .setFolder(x5.ModelFolderUtils.getModelFolder(DeviceAiConfig.getInstance().context))
                .setDescription(name)
                .setVerification(sha256)
                .setSyncCallback(false)
                .build();
        DownloadManager.getInstance().start(request, modelKey, new DownloadCallback(modelStore, listener)); // 文件下载
    }


    /**
     * Every callback except onError and onStateChanged just forwards to the wrapped listener when
     * it is non-null; loadModel passes a null listener.
     */
    protected static class DownloadCallback implements DownloadListener2 {

        private final x5.ModelFileCache modelStore;
        private final DownloadListener2 callback;

        public DownloadCallback(x5.ModelFileCache modelStore, DownloadListener2 callback) {
            this.modelStore = modelStore;
            this.callback = callback;
        }

        //异常与错误调用
        @Override
        @WorkerThread
        public void onError(DownloadRequest request, DownloadException e) {

            Logger.error("ModelDownloader", "onFailed " + request, e);
            // The same request object is reused, so the count accumulates. The first failure moves
            // it from 0 to 1 and restarts, and the second moves it from 1 to 2 and restarts. The
            // third failure sees 2 and gives up, making three attempts in all.
            if (request.getRetryCount() < 2) { // 最多重试2次
                request.incrementRetryCount(); // 重新下载 重试次数+1
                // The retry gets a fresh wrapper around the same cache and listener, so the
                // listener sees only the final failure, not intermediate ones.
                DownloadManager.getInstance().start(request, request.getName(), new DownloadCallback(modelStore, callback));
                Logger.info("ModelDownloader", "reDownload count = " + request.getRetryCount());

            } else {
                if (callback != null) {
                    callback.onError(request, e);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("name", request.getName());
                map.put("url", request.getUri());
                map.put("tryCount", String.valueOf(request.getRetryCount()));
                map.put("errorCode", String.valueOf(e.getErrorCode()));
                map.put("errorMessage", e.getMessage());
                // Relies on DeviceAiConfig.init having installed a reporter.
                DeviceAiConfig.getInstance().reporter.report(5, map);
            }
        }

        @Override
        @WorkerThread
        public void onStart(DownloadRequest request) {
            Logger.debug("ModelDownloader", "onCanceled " + request);
            if (callback != null) {
                callback.onStart(request);
            }
        }

        @Override
        @WorkerThread
        public void onStateChanged(DownloadRequest request,boolean isRealDownload) {
            Logger.debug("ModelDownloader", "onCompleted " + request + " realDownload = " + isRealDownload);
            // The hash is recomputed from the file on disk instead of trusting the downloader's
            // own verification.
            String sha256 = Sha256Utils.calculateSha256(request.getFile());
            if (request.getVerification().equals(sha256)) {// 是否下载正确
                // Stored under the full name*version*sha256 key held in the request name.
                modelStore.save(request.getName(), request.getFile());
                Logger.warn("ModelDownloader", request.getFile().getName() + " 校验通过，存入lrucache ");
                if (callback != null) {
                    callback.onStateChanged(request,isRealDownload);
                }

                // When isRealDownload is false, the file is still cached and the listener still
                // told, but no event is reported and no waiting task runs.
                if (isRealDownload) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", request.getName());
                    map.put("url", request.getUri());
                    map.put("tryCount", String.valueOf(request.getRetryCount()));
                    // After reporting, the waiting task is looked up by the description, the plain
                    // model name that ModelRunnable used when parking itself.
                    DeviceAiConfig.getInstance().reporter.report(4, map);

                    // 成功尝试运行之前已经在等待的任务
                    TensorFlowManager.getInstance().runWaitingTask(request.getDescription());
                }
            }else {
                // On a hash mismatch the file is not cached, and neither the listener nor the
                // reporter hears of it.
                Logger.warn("ModelDownloader", request.getFile().getName() + " 校验不通过 ");
            }
        }

        //下载进度发生变化调用
        @Override
        @WorkerThread
        public void onProgress(DownloadRequest request, long bytesWritten, long totalBytesLength, int totalProgress) {
            Logger.debug("ModelDownloader", "onProgress " + totalProgress + " " + request);
            if (callback != null) {
                callback.onProgress(request, bytesWritten, totalBytesLength, totalProgress);
            }
        }

        //连接成功调用
        @Override
        @WorkerThread
        public void onLengthReceived(DownloadRequest request, long length) {
            Logger.debug("ModelDownloader", "onConnected " + length + " " + request);
            if (callback != null) {
                callback.onLengthReceived(request, length);
            }
        }

        //正在连接调用
        @Override
        @WorkerThread
        public void onComplete(DownloadRequest request) {
            Logger.debug("ModelDownloader", "onConnecting " + request);
            if (callback != null) {
                callback.onComplete(request);
            }
        }

    }
}
