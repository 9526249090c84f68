/*
 * A singleton that starts downloads and tracks them by a key derived from the caller's tag. init
 * must run first so the shared config, executor and main-thread dispatcher exist. start checks the
 * request, refuses a key whose task is still running, wraps the listener in an event sender and
 * runs a new task. The task reports back through onTaskFinished, which removes its entry.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.download.AbstractDownloadTask;
import downloader.EventDispatcher;
import app.download2.DownloadEventSender;
import app.download2.DownloadTask;
import app.download2.HandlerDispatcher;
import app.util.VLog2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class DownloadManager implements AbstractDownloadTask.TaskListener {
    public static final String TAG = "d";
    private static DownloadManager instance;
    /**
     * All down tasks
     */
    private final Map<String, AbstractDownloadTask> tasks =
            Collections.synchronizedMap(new LinkedHashMap<String, AbstractDownloadTask>());
    /**
     * The common handler for all down tasks
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The common event sender for all down tasks
     */
    private EventDispatcher dispatcher;
    /**
     * The common config for all down tasks
     */
    private DownloadConfig config;
    /**
     * The common executor for all down tasks
     */
    private ExecutorService executor;

    private DownloadManager() {
    }

    /**
     * Do all validation before starting a {@link DownloadTask}
     *
     * @param key The hashed key made from the request's tag
     */
    private boolean canStart(String key) {
        // A key with no entry, or one whose task is no longer running, may start. In the second
        // case start replaces the old entry with the new task.
        boolean canStart = true;
        if (tasks.containsKey(key)) {
            AbstractDownloadTask task = tasks.get(key);
            if (task != null) {
                if (task.isRunning()) {
                    canStart = false;
                    VLog2.warn(TAG, "Task has been started!");
                } else {
                    VLog2.warn(TAG, "status " + task.getState());
                }
            }
        }
        return canStart;
    }

    /**
     * Created lazily on the first call; the second check inside the synchronized block stops two
     * racing threads from both building an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Init the download module.
     */
    public void init(Context context, ExecutorService executorService) {
        // Uses a default-constructed DownloadConfig; initInternal lets a caller pass its own.
        initInternal(context, new DownloadConfig(), executorService);
    }

    public void initInternal(Context context, DownloadConfig config, ExecutorService executor) {
        this.config = config;
        this.executor = executor;
        // The events of every task go through this dispatcher, which is bound to a handler on the
        // main looper.
        this.dispatcher = new HandlerDispatcher(handler);
    }

    public void start(DownloadRequest request, String tag, DownloadListener2 listener) {
        // An invalid request, meaning an empty uri or name or a null folder, is only logged, and
        // the listener is not called.
        if (request.isValid()) {
            String key = tagToKey(tag);
            if (canStart(key)) {
                DownloadEventSender eventSender =
                        new DownloadEventSender(request, this.dispatcher, listener);
                AbstractDownloadTask task = new DownloadTask(request, eventSender, executor,
                        key, config, this);
                // Stored before task.start, so canStart can see it on a later call with the same
                // tag.
                tasks.put(key, task);
                task.start();
            }
        } else {
            VLog2.debug(TAG, "request missing param, download cancel");
        }
    }

    /**
     * The key is the decimal string of String.hashCode, so different tags with the same hash, such
     * as "Aa" and "BB", share one key; a null tag throws.
     */
    private static String tagToKey(String tag) {
        if (tag != null) {
            return String.valueOf(tag.hashCode());
        } else {
            throw new NullPointerException("Tag can't be null!");
        }
    }

    @Override
    public void onTaskFinished(String tag, AbstractDownloadTask task) {
        tasks.remove(tag);
    }
}
