/*
 * Starts or resumes a continuation with a Unit success value and sends any startup exception back
 * to a continuation. Every public entry builds a continuation from its arguments and passes it
 * that Unit value. On a throw it calls failAndRethrow, which resumes the target with the failure
 * and then rethrows the same throwable unchecked.
 */
package app.coroutines;

import function.l_2;
import function.p_2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.a_2;

import kotlinx.coroutines.internal.j;

public final class CoroutineStartKt {
    // Resumes the continuation with the failure, then rethrows it unchecked
    private static final void failAndRethrow(Continuation<?> continuation, Throwable th) {
        // The throw below is caught by its own catch, so the original throwable leaves through
        // rethrowUnchecked without being wrapped.
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            throw th;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final <T> void startCancellable(l_2<? super Continuation<? super T>, ? extends Object> function1, Continuation<? super T> continuation) {
        try {
            Continuation c = a_2.c(a_2.a(function1, continuation));
            Result.Companion companion = Result.Companion;
            j.c(c, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            failAndRethrow(continuation, th);
        }
    }

    public static final <R, T> void startCancellableWithReceiver(p_2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation, l_2<? super Throwable, Unit> function1) {
        try {
            Continuation c = a_2.c(a_2.b(function2, r, continuation));
            Result.Companion companion = Result.Companion;
            j.b(c, Result.constructor_impl(Unit.INSTANCE), function1);
        } catch (Throwable th) {
            failAndRethrow(continuation, th);
        }
    }

    /**
     * A failure is sent to continuation2, not to the continuation being resumed.
     */
    public static final void resumeCancellable(Continuation<? super Unit> continuation, Continuation<?> continuation2) {
        try {
            Continuation c = a_2.c(continuation);
            Result.Companion companion = Result.Companion;
            j.c(c, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            failAndRethrow(continuation2, th);
        }
    }

    public static void startCancellableWithReceiverDefault(p_2 function2, Object obj, Continuation continuation, l_2 function1, int i, Object obj2) {
        // Bit 4 of the mask marks function1 as omitted: i = 4 or 5 forces it to null, while i = 0
        // passes the given handler through.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCancellableWithReceiver(function2, obj, continuation, function1);
    }

    /**
     * The cast to the erased type T checks nothing at run time, so any throwable, checked or not,
     * is thrown without a throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
