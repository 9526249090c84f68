/*
 * Stores each page-cache entry as one UTF-8 file, named by its key, under filesDir/PageCache.
 * writeCache puts a save timestamp, the region and the language before the data, each preceded by
 * a fixed separator. readCache reads the whole file back and splits it on that separator. Both
 * public methods are synchronized on the class and assert that they run off the main thread, so
 * reads and writes never overlap.
 */
package app.pagecache;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ThreadUtils;
import com.vivo.website.core.utils.manager.LocaleManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PageCacheFile {

    /**
     * The separator has no regex metacharacters. The separator at the start yields an empty first
     * element and trailing empty pieces are dropped, so data that itself contains the separator
     * splits into extra elements.
     */
    private static String[] splitData(String data) {
        try {
            return data.split("@ANDROID@VIVO@WEBSITE@");
        } catch (Exception e) {
            LogUtils.error("PageCache", "filterData" + e);
            return null;
        }
    }

    public static synchronized String[] readCache(Context context, String key) {
        // A null context or empty key returns null before any file access, just as a missing
        // folder or file does below.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }

        ThreadUtils.assertNotMainThread();

        File pageCacheDir = new File(context.getFilesDir(), "PageCache");
        if (!pageCacheDir.exists()) {
            LogUtils.info("PageCache", "loadCacheFile, PageCache folder does not exist");
            return null;
        }
        File pageFile = new File(pageCacheDir, key);
        if (!pageFile.exists()) {
            LogUtils.info("PageCache", "loadCacheFile, File " + key + " does not exist in PageCache folder");
            return null;
        }
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(pageFile);
            int bufferSize = 2048;
            byte[] buffer = new byte[bufferSize];
            baos = new ByteArrayOutputStream();
            // Bytes are gathered in 2048-byte chunks and decoded once at the end, so a multi-byte
            // UTF-8 character that falls across two chunks still decodes correctly.
            while (true) {
                int len = fis.read(buffer, 0, bufferSize);
                if (len == -1) {
                    break;
                }
                baos.write(buffer, 0, len);
            }
            String source = new String(baos.toByteArray(), "UTF-8");
            return splitData(source);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("PageCache", "loadCacheFile error", e);
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                LogUtils.error("PageCache", "loadCacheFile" + e);
            }
        }
    }


    private static String wrapData(String cacheData) {
        if (TextUtils.isEmpty(cacheData)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(256);
        long timestamp = System.currentTimeMillis();
        // Example: data "{}" saved at timestamp 1000 in region IN with language en is written as
        // separator, 1000, separator, IN, separator, en, separator, {} and reads back as ["",
        // "1000", "IN", "en", "{}"].
        stringBuilder.append("@ANDROID@VIVO@WEBSITE@").append(timestamp).append("@ANDROID@VIVO@WEBSITE@").append(LocaleManager.getInstance().getRegion()).append("@ANDROID@VIVO@WEBSITE@").append(LocaleManager.getInstance().getLanguage()).append("@ANDROID@VIVO@WEBSITE@").append(cacheData);

        return stringBuilder.toString();
    }

    public static synchronized void writeCache(Context context, String key, String cacheData) {


        ThreadUtils.assertNotMainThread();
        // Empty data writes nothing and leaves any existing file untouched, because the return
        // comes before the stream is opened.
        if (TextUtils.isEmpty(cacheData)) {
            LogUtils.info("PageCache", "saveCacheFile, cacheData is null");
            return;
        }
        
        File cacheDir = new File(context.getFilesDir(), "PageCache");
        if (!cacheDir.exists()) {
            LogUtils.info("PageCache", "saveCacheFile, PageCache is not exist");
            cacheDir.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            File cacheFile = new File(cacheDir, key);
            // Opening the stream truncates any existing file for this key, so each save replaces
            // the previous entry.
            outputStream = new FileOutputStream(cacheFile);
            String data = wrapData(cacheData);
            if (data != null) {
                outputStream.write(data.getBytes("UTF-8"));
                LogUtils.debug("PageCache", "saveCacheFile, Cache data has been written to file: " + cacheFile.getAbsolutePath());
            }
        } catch (Throwable e) {
            LogUtils.error("PageCache", "saveCacheFile" + e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.error("PageCache", "saveCacheFile outputStream" + e);
                }
            }
        }
    }
}
