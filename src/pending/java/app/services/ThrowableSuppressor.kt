package app.services

import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Calls [Throwable.addSuppressed] through reflection when the method exists.
 */
internal open class ThrowableSuppressor {

    /**
     * Adds [exception] to the suppressed exceptions of [cause].
     * Does nothing if no `addSuppressed` method was found.
     *
     * @param cause the throwable that receives the suppressed exception.
     * @param exception the throwable instance to be suppressed.
     */
    open fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        // A null method, meaning none was found, makes this a no-op.
        MethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun next(): Random {
        return Random.Default
    }

    private object MethodCache {

        /**
         * Both lookups run once, when MethodCache is first accessed.
         */
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods: Array<Method> = Throwable::class.java.methods

            addSuppressedMethod = methods.firstOrNull {
                // This matches on name and last parameter type, so an overload taking a Throwable
                // last is also accepted.
                it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
