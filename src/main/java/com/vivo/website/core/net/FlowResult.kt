/*
 * Wraps a flow's values as results: Loading first, Success for each value, then Error if the
 * upstream throws.
 */
package com.vivo.website.core.net

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.asResult(): Flow<Result2<T>> {
    return this
        .map<T, Result2<T>> { Result2.Success(it) }
        .onStart { emit(Result2.Loading) }
        .catch { emit(Result2.Error(it)) }
}
