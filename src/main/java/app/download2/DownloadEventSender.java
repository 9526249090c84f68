/*
 * Turns DownloadCallback events into numeric codes on a DownloadMessage and hands the task and
 * message to an EventDispatcher. One message object, built once with the listener, is reused and
 * mutated for every event, so fields set by earlier events (error, totals, paused flag) remain on
 * it for later ones; the dispatcher has to take what it needs before the next event.
 */
package app.download2;

import com.vivo.simpledownloader.DownloadException;

import download.DownloadListener2;
import download.DownloadRequest;
import downloader.DownloadCallback;
import downloader.DownloadMessage;
import downloader.EventDispatcher;

public class DownloadEventSender implements DownloadCallback {
    private final DownloadRequest task;
    private final EventDispatcher dispatcher;
    /**
     * Shared message whose what code follows the callback: 101 pending, 102 start, 103 cancel, 104
     * progress, 105 paused, 107 success, 108 failure.
     */
    private final DownloadMessage message;

    public DownloadEventSender(DownloadRequest task, EventDispatcher dispatcher, DownloadListener2 listener) {
        this.task = task;
        this.dispatcher = dispatcher;

        message = new DownloadMessage();
        message.setListener(listener);
    }

    @Override
    public void onSuccess() {
        message.setWhat(107);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onFailure(DownloadException e) {
        message.setError(e);
        message.setWhat(108);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onStart() {
        message.setWhat(102);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onPaused(boolean result) {
        message.setWhat(105);
        message.setPaused(result);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onCancel() {
        message.setWhat(103);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onProgress(long sofar, long total, int percent) {
        message.setDownloaded(sofar);
        message.setTotal(total);
        message.setPercent(percent);
        message.setWhat(104);
        dispatcher.dispatch(task, message);
    }

    @Override
    public void onPending() {
        message.setWhat(101);
        dispatcher.dispatch(task, message);
    }
}
