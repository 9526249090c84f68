/*
 * Measures and empties the app's external cache directory, acting only while external storage
 * reports MEDIA_MOUNTED. calculateCacheSize stores the size in cacheSize and returns it, or
 * returns 0 when storage is not mounted. clearCache deletes the directory and recreates it empty.
 */
package com.vivo.website.unit.setting

import android.os.Environment
import com.vivo.website.core.utils.FileIoUtil
import com.vivo.website.core.utils.LogUtils
import java.io.File

class CacheStorage {

    private var cacheSize = 0L
    private val cacheDir: File = File(FileIoUtil.externalCacheDirPath)

    fun calculateCacheSize(): Long {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            cacheSize = FileIoUtil.getFileSize(cacheDir)
            return cacheSize
        }
        return 0L
    }

    /**
     * Returns true only when storage is mounted, the directory existed, and mkdirs recreated it;
     * every other path returns false.
     */
    fun clearCache(): Boolean {
        var result = false
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && cacheDir.exists() && cacheDir.length() > 0) {
            FileIoUtil.deleteFileOrDir(cacheDir)
            result = cacheDir.mkdirs()
            if (!result) {
                LogUtils.error(
                    "CacheClearTask",
                    "create cache dir failed : " + cacheDir.path,
                )
            }
        }
        return result
    }

    companion object {
    }
}
