/*
 * Starts suspend lambdas directly on the calling thread, with or without a receiver, running them
 * to the first suspension point. The completion's thread context is installed around that start.
 * The two ScopeCoroutine helpers run a block undispatched as the scope's body and complete the
 * scope through makeCompletingOnce. They then return COROUTINE_SUSPENDED or the unboxed value, or
 * throw the completion cause.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 启动协程流程，尽可能执行到第一个挂起点
 */
fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    // The probe may wrap the completion, and every later resume goes to the returned instance.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            // The body runs synchronously without dispatch; restoring in finally resets the thread
            // context even when the body throws.
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension reaches the completion as a failure
        // instead of propagating to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended body resumes the completion itself later, so only an immediate value is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * 带接收者启动协程流程，尽可能执行到第一个挂起点
 */
fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(receiver: R, completion: Continuation<T>) {
    // Follows the same sequence as startCoroutine, passing receiver to the block.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * 在当前线程直接执行 block，未挂起时直接返回结果
 */
internal fun <T, R> ScopeCoroutine<T>.invokeUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val completion = this
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
        .let { result ->
            if (result === COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            else {
                // If children are still running, the final state arrives later, and the caller
                // sees COROUTINE_SUSPENDED.
                val state = makeCompletingOnce(result)
                when {
                    state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    state is CompletedExceptionally -> throw state.cause
                    else -> unboxState(state)
                }
            }
        }
}

/**
 * 同 [invokeUndispatched]，但忽略由本协程自身触发的超时异常
 */
internal fun <T, R> ScopeCoroutine<T>.invokeUndispatchedIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a TimeoutCancellationException raised by this same coroutine is tolerated. In that
        // case the block's own exception is rethrown if it failed, and otherwise its raw result is
        // returned.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return unboxState(state)
}
