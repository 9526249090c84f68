/*
 * Tracks the activities that callers add and remove, and uses that list to shut the app down. It
 * can finish all of them; remove their tasks and end the process; or remove their tasks, launch a
 * given activity class in a new task and then end the process. getInstance returns the one
 * instance held by a LazyValue.
 */
package com.vivo.website.core.utils.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalActivityManager {

    private static LazyValue<LocalActivityManager> instance = new LazyValue<LocalActivityManager>() {
        @Override
        protected LocalActivityManager compute() {
            return new LocalActivityManager();
        }
    };

    /**
     * Holds a strong reference to each added activity until removeActivity or a finish method
     * drops it. add does not check for duplicates, and remove drops only the first matching entry.
     */
    private List<Activity> activities = new ArrayList<>();

    private LocalActivityManager() {
    }

    private void finishAllAndRemoveTasks() {
        for (Activity activity : activities) {
            activity.finishAndRemoveTask();
        }
        // The list is cleared only after every activity has been asked to finish.
        activities.clear();
    }

    public static LocalActivityManager getInstance() {
        return instance.getValue();
    }

    private void killProcess() {
        try {
            // The process exit is attempted first, and killProcess on the own pid follows it. Any
            // exception is only logged.
            System.exit(0);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            LogUtils.debug("LocalActivityManager", "killProcess" + e);
        }
        LogUtils.debug("LocalActivityManager", "killProcess failed");
    }

    private void restartApp(Context context, Class<?> cls) {
        LogUtils.info("LocalActivityManager", "restartApp");
        Intent intent = new Intent(context, cls);
        // NEW_TASK is required when startActivity is called from a context that is not an
        // Activity, such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch is issued while the process is still alive, before the exit and kill calls
        // below.
        context.startActivity(intent);
        try {
            System.exit(0);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            LogUtils.debugWithThrowable("LocalActivityManager", "restartApp, killProcess failed", e);
        }
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    //退出app
    public void exitApp() {
        // Tasks are removed before the process is ended, so the app's tasks are cleared from
        // recents as well.
        finishAllAndRemoveTasks();
        killProcess();
    }

    public boolean hasActivities() {
        return activities != null && !activities.isEmpty();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //重启当前app的新任务
    public void restartAppAfterClosing(Context context, Class<?> cls) {
        // Existing tasks are removed first, so the activity that restartApp launches starts in a
        // fresh task.
        finishAllAndRemoveTasks();
        restartApp(context, cls);
    }
}
