/*
 * Runs one download request on an executor and tracks its lifecycle as a volatile numeric state.
 * start gives a DownloadWorker this task as its callback; each callback method here records a
 * state code before forwarding to the outer DownloadCallback. Success, failure and pause also
 * report the task as finished to the TaskListener, under its tag.
 */
package app.download2;

import com.vivo.simpledownloader.DownloadException;

import java.io.File;
import java.util.concurrent.Executor;

import download.DownloadOptions;
import download.DownloadProgress;
import download.DownloadRequest;
import downloader.DownloadCallback;
import app.download.AbstractDownloadTask;
import downloader.TaskState;
import downloader.Worker;

public class DownloadTask implements AbstractDownloadTask, TaskState {
    private final DownloadRequest request;   //下载请求。
    private final Executor executor;     //执行器。

    private final DownloadCallback callback;  //回调。
    private DownloadOptions options; //选项。
    private final String tag; //标记。
    /**
     * Codes match the forwarded events: 101 pending, 102 start, 103 cancel, 104 progress, 105
     * paused, 107 success, 108 failure; 0 before any event.
     */
    private volatile int state; //任务的状态。
    private final AbstractDownloadTask.TaskListener listener;

    private Worker worker; //工作。
    private DownloadProgress storage;

    /**
     * Last whole percent forwarded; starts at 0, so a progress report reading 0% is not forwarded.
     */
    private int lastPercent;

    public DownloadTask(DownloadRequest request, DownloadCallback callback, Executor executor, String tag, DownloadOptions options, AbstractDownloadTask.TaskListener listener) {
        this.request = request;
        this.callback = callback;
        this.executor = executor;
        this.tag = tag;
        this.options = options;
        this.listener = listener;

        createStorage();
    }

    /**
     * 删除已存在的文件。
     * */
    private void deleteTempFile() {
        File f = storage.getRequest().getFile();
        if (f.exists() && f.isFile()) {
            f.delete();
        }
    }

    private void createStorage() {
        storage = new DownloadProgress(request);
    }

    @Override
    public void onSuccess() {
        deleteTempFile();

        state = 107;
        callback.onSuccess();
        listener.onTaskFinished(tag, this);
    }

    @Override
    public void onFailure(DownloadException e) {
        state = 108;
        callback.onFailure(e);
        listener.onTaskFinished(tag, this);
    }

    @Override
    public void onStart() {
        state = 102;
        callback.onStart();
    }

    @Override
    public void onPaused(boolean result) {
        state = 105;
        callback.onPaused(result);
        listener.onTaskFinished(tag, this);
    }

    @Override
    public void onCancel() {
        state = 103;
        callback.onCancel();
    }

    @Override
    public void onPending() {
        state = 101;
        callback.onPending();
    }

    @Override
    public void onProgress(long sofar, long total) {
        state = 104;

        // Whole percent, e.g. 512 of 2048 bytes gives 25; an unknown total (0 or less) gives 0.
        int percent = total > 0 ? (int) (100L * sofar / total) : 0;
        // Forwards only when the whole percent changes, so many byte updates within the same
        // percent yield one callback.
        if (lastPercent != percent) {
            lastPercent = percent;
            callback.onProgress(sofar, total, percent);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isRunning() {
        // Pending, started, cancel and progress codes count as running; success, failure, pause
        // and the initial 0 do not.
        return state == 101 ||
                state == 102 ||
                state == 103 ||
                state == 104;
    }

    @Override
    public void start() {
        // With synchronous callbacks no pending event is raised; otherwise listeners see pending
        // before the worker is queued.
        if (!request.isSyncCallback()) {
            onPending();
        }

        DownloadWorker downloadWorker = new DownloadWorker(storage, this);
        worker = downloadWorker;

        executor.execute(downloadWorker);
    }
}
