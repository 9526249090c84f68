/*
 * Static entry point for the page cache. loadCache and saveCache forward to PageCacheFile on the
 * caller's thread, which PageCacheFile requires to be off the main thread. clearCaches deletes the
 * internal PageCache folder and the external cache directory on a pool thread.
 */
package app.pagecache;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.WorkerThread;

import app.executor.ThreadPoolUtils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.FileIoUtil;

import java.io.File;

public class PageCacheManager {

    public static void clearCaches() {
        ThreadPoolUtils.execute(new Runnable() {
            public void run() {
                PageCacheManager.clearInternalCache();
                PageCacheManager.clearExternalCache();
            }
        });
    }

   
    @WorkerThread
    public static void clearExternalCache() {
        File externalCacheDir = new File(FileIoUtil.externalCacheDirPath);
        // The external directory is deleted only when external storage reports "mounted", the
        // directory exists and its length is above zero.
        if ("mounted".equals(Environment.getExternalStorageState()) && externalCacheDir.exists()) {
            if (externalCacheDir.length() > 0) {
                FileIoUtil.deleteFileOrDir(externalCacheDir);
            }
        }
    }

   
    @WorkerThread
    public static void clearInternalCache() {
        // This is the same filesDir/PageCache folder that PageCacheFile writes to, so deleting it
        // removes every stored entry.
        File page = new File(BaseApplication.getInstance().getFilesDir(), "PageCache");
        if (page.exists() && page.isDirectory()) {
            FileIoUtil.deleteFileOrDir(page);
        }
    }

    public static String[] loadCache(Context context, String key) {
        return PageCacheFile.readCache(context, key);
    }

    public static void saveCache(Context context, String key, String jsonString) {
        PageCacheFile.writeCache(context, key, jsonString);
    }

}
