/*
 * Delivers download messages to their listener: asynchronous requests are posted to an Android
 * Handler, synchronous ones run on the calling thread. Each dispatch wraps the result of
 * message.copy() rather than the sender's message object itself.
 */
package app.download2;

import android.os.Handler;

import download.DownloadListener2;
import download.DownloadRequest;
import downloader.DownloadMessage;
import downloader.EventDispatcher;

public class HandlerDispatcher implements EventDispatcher {
    private final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(DownloadRequest task, DownloadMessage message) {
        if (!task.isSyncCallback()) {
            // Posted runnables execute later on the Handler's looper thread, in post order.
            handler.post(new DispatchTask(task, message.copy()));
        } else {
            // Synchronous case: the listener runs before dispatch returns.
            new DispatchTask(task, message.copy()).run();
        }
    }


    /**
     * Captures the listener at construction, then calls the listener method chosen by the
     * message's what code.
     */
    private static class DispatchTask implements Runnable {
        private final DownloadRequest task;
        private final DownloadMessage message;
        private final DownloadListener2 listener;

        public DispatchTask(DownloadRequest task, DownloadMessage message) {
            this.task = task;
            this.message = message;
            this.listener = message.getListener();
        }

        @Override
        public void run() {
            switch (message.getWhat()) {
                case 102:
                    listener.onComplete(task);
                    break;

                case 103:
                    listener.onLengthReceived(task, message.getTotal());
                    break;

                case 104:
                    listener.onProgress(task, message.getDownloaded(), message.getTotal(), message.getPercent());
                    break;

                case 105:
                    listener.onStateChanged(task, message.isPaused());
                    break;

                case 107:
                    listener.onStart(task);
                    break;

                case 108:
                    listener.onError(task, message.getError());
                    break;

                // Codes with no case, such as 101 from onPending, produce no listener call.
                default:
                    break;
            }
        }
    }
}
