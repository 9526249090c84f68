/*
 * Answers one question through ContentProvider.call: whether the customer service entrance is
 * supported, returned as a single boolean in a Bundle. The query, insert, update, delete and
 * getType paths hold no data and return null or -1. call checks the method name and only then runs
 * isSupported. isSupported decides by OS level first, and only on a new enough OS asks whether
 * this app's own package is a system app.
 */
package com.vivo.website.unit.customerserivce

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils

class CustomerServiceEntranceProvider : ContentProvider() {

    companion object {
        private const val TAG = "CustomerServiceEntranceProvider"
        private const val IS_SUPPORT = "isSupport"
    }

    /**
     * Returns true with no setup. call needs nothing prepared in advance, because isSupported
     * reads the SDK level and the application package when it is asked.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        LogUtils.info(TAG, "customer service call: $method")
        val result = Bundle()
        // Any method name other than IS_SUPPORT gets an empty Bundle back. A caller that reads the
        // boolean from it then sees the Bundle default, false, instead of an error.
        if (IS_SUPPORT == method) {
            val isSupport = isSupported()
            LogUtils.info(TAG, "customer service isSupport: $isSupport")
            result.putBoolean("vivo.settings.support", isSupport)
        }
        return result
    }

    private fun isSupported() : Boolean {
        val sdk = Build.VERSION.SDK_INT
        LogUtils.info(TAG, "customer service android version: $sdk")
        // TIRAMISU is API 33, so only API 34 and above can pass. For example, SDK 33 returns false
        // before the system-app check runs.
        if (sdk <= Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        val packageName = BaseApplication.getInstance().packageName
        val isSystemApp = PackageUtils.getInstance().isSystemApp(packageName)
        LogUtils.info(TAG, "customer service packageName: $packageName")
        LogUtils.info(TAG, "customer service isSystemApp: $isSystemApp")
        return isSystemApp
    }
}
