/*
 * Resolves the app's external and internal cache directory paths into two static fields, and
 * provides recursive size, copy and delete helpers for files and directories. initCachePathsAsync
 * runs the external lookup and then the internal one on a pool thread. Both lookups are
 * synchronized on the class, so they never overlap. getCacheFile reads externalCacheDirPath, so it
 * depends on that background step having run. Delete failures are logged rather than thrown, while
 * copy errors are logged and rethrown.
 */
package com.vivo.website.core.utils;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.abe.WebsitePrefs;
import app.executor.ThreadPoolUtils;
import com.vivo.website.core.ui.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * file io
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FileIoUtil {

    // Set by initExternalCacheDir and keeps its initial value until that method runs.
    public static String externalCacheDirPath = "";

    @SuppressWarnings("CanBeFinal")
    public static String internalCacheDirPath = "";

    static void initCachePaths() {
        initInternalCacheDir();
    }

    /**
     * get file size
     */
    public static long getFileSize(File f) {
        // Sums byte lengths depth-first: a directory with files of 10 and 20 bytes plus a
        // subdirectory holding one 5-byte file gives 35. A null or missing path gives 0.
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (f.isFile()) {
            return f.length();
        }
        // A null listing, such as from an unreadable directory, adds nothing to size.
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    public static void copyFile(File srcFile, File destFile) throws IOException {
        BufferedInputStream srcBuffer = null;
        BufferedOutputStream desBuffer = null;
        try {
            // The source is opened first, so if it cannot be opened the destination is never
            // created or truncated.
            srcBuffer = new BufferedInputStream(new FileInputStream(srcFile));
            desBuffer = new BufferedOutputStream(new FileOutputStream(destFile));
            // Copies in 1 KB chunks and writes only len bytes, because the last read usually fills
            // only part of the buffer.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = srcBuffer.read(buffer)) != -1) {
                desBuffer.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            LogUtils.errorWithThrowable("FileIoUtil", e);
            throw e;
        } catch (IOException e) {
            LogUtils.errorWithThrowable("FileIoUtil", e);
            throw e;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FileIoUtil", e);
            throw e;
        } finally {
            // The output stream is closed first, which flushes its buffer; each close failure is
            // logged and swallowed so the other stream still gets closed.
            if (desBuffer != null) {
                try {
                    desBuffer.close();
                } catch (IOException e) {
                    LogUtils.errorWithThrowable("FileIoUtil", e);
                }
            }
            if (srcBuffer != null) {
                try {
                    srcBuffer.close();
                } catch (IOException e) {
                    LogUtils.errorWithThrowable("FileIoUtil", e);
                }
            }
        }
    }

    public synchronized static void initExternalCacheDir() {
        // A previously saved directory wins if it exists or can be created, which skips the path
        // building below.
        String cacheDir = WebsitePrefs.getCacheDir();
        if (ensureDirExists(cacheDir)) {
            externalCacheDirPath = cacheDir;
            return;
        }

        // Otherwise builds the path to the Android/data/<package>/cache folder under the external
        // storage root.
        cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/"
                + BaseApplication.getInstance().getPackageName() + "/cache";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            // If that folder cannot be created, falls back to the app-specific external cache
            // directory; if that is null as well, cacheDir keeps the built path.
            if (!dir.mkdirs()) {
                // Android/data failed,use internal external dir
                File extDir = BaseApplication.getInstance().getExternalCacheDir();
                if (extDir != null) {
                    cacheDir = extDir.getAbsolutePath();
                }
            }
        }

        // The path is saved for later runs only once it exists, but the field is assigned either
        // way.
        if (ensureDirExists(cacheDir)) {
            WebsitePrefs.setCacheDir(cacheDir);
        }
        externalCacheDirPath = cacheDir;
    }

    private synchronized static void initInternalCacheDir() {
        // Prefers the cache folder inside the app data directory and falls back to
        // Context.getCacheDir when that folder is absent; a null result leaves the field
        // unchanged.
        File filesDir = BaseApplication.getInstance().getDataDir();
        File cacheDir = new File(filesDir, "cache");
        if (!cacheDir.exists()) {
            cacheDir = BaseApplication.getInstance().getCacheDir();
        }
        if (cacheDir != null) {
            internalCacheDirPath = cacheDir.getAbsolutePath();
        }
    }

    public static void deleteFileOrDir(File fileOrDir) {
        // Deletes depth-first, removing children before their directory because File.delete fails
        // on a non-empty directory; each failure is logged and the walk continues.
        if (fileOrDir == null || !fileOrDir.exists()) {
            return;
        }
        if (fileOrDir.isFile()) {
            if (!fileOrDir.delete()) {
                LogUtils.error("FileIoUtil", "delete file " + fileOrDir.getPath() + " failed");
            }
        } else if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            if (files == null || files.length == 0) {
                if (!fileOrDir.delete()) {
                    LogUtils.error("FileIoUtil", "delete file " + fileOrDir.getPath() + " failed");
                }
                return;
            }
            for (File sonFileOrDir : files) {
                deleteFileOrDir(sonFileOrDir);
            }
            if (!fileOrDir.delete()) {
                LogUtils.error("FileIoUtil", "delete file " + fileOrDir.getPath() + "failed");
            }
        }
    }

    public static void deleteFile(File file) {
        // Removes only regular files; directories and missing paths are ignored without logging.
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        if(!file.delete()){
            LogUtils.error("FileIoUtil", "delete file " + file.getPath() + " failed");
        }
    }

    public static boolean deleteFileByPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if(file.exists()){
            // File.delete also removes an empty directory here; the method returns true only when
            // the path existed and the delete succeeded.
            boolean isDelete = file.delete();
            if(!isDelete){
                LogUtils.error("FileIoUtil", "delete file " + filePath + " failed");
            }
            return isDelete;
        }
        return false;
    }

    public static void deleteDirContents(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Removes every child but keeps dir itself, unlike deleteFileOrDir.
        File[] files = dir.listFiles();
        if(files == null) {
            return ;
        }
        for (File sonFileOrDir : files) {
            deleteFileOrDir(sonFileOrDir);
        }
    }

    @Nullable
    public static File getCacheFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(externalCacheDirPath, fileName);
        // Gives the file only when it exists as a regular file; a directory or a missing name
        // gives null.
        if (file.isFile()) {
            return file;
        }
        return null;
    }

    public static void initCachePathsAsync() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // External first, then internal, back to back on the same pool thread.
                initExternalCacheDir();
                initCachePaths();
            }
        });
    }

    private static boolean ensureDirExists(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File cacheDir = new File(dirPath);
        // True when the path already exists, as a file or a directory, or when mkdirs creates it.
        return cacheDir.exists() || cacheDir.mkdirs();
    }
}
