/*
 * Models loading, success or failure; Error and Loading use Nothing, so they fit any Result2 type.
 */
package com.vivo.website.core.net

sealed interface Result2<out T> {
    data class Success<T>(val data: T) : Result2<T>
    data class Error(val exception: Throwable? = null) : Result2<Nothing>
    object Loading : Result2<Nothing>
}
