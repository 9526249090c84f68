/*
 * Reads a boolean query parameter from a Uri, falling back to the default when the Uri is not
 * hierarchical and the lookup throws.
 */
@file:JvmName("UriUtils")

package com.vivo.website.core.utils

import android.net.Uri

/**
 * 从uri参数中获取Boolean值
 * @param defaultValue 默认取值
 */
fun getBooleanParam(uri: Uri, key: String, defaultValue: Boolean): Boolean {
    return try {
        uri.getBooleanQueryParameter(key, defaultValue)
    } catch (uoe: java.lang.UnsupportedOperationException) {
        LogUtils.info("UriUtils", "getBooleanParamFromUri exception")
        defaultValue
    }
}
