package interceptor

import android.util.Log

/**
 * Runs the interceptors in order. [proceed] runs the step at the current position and moves
 * past it, so a chain left pending by a step resumes with the step after it. After [interrupt],
 * or once every step has run, [proceed] does nothing.
 */
class RealChain(
    private val interceptors: List<Interceptor>,
    private var index: Int,
    private val chainContext: Interceptor.ChainContext
) : Interceptor.Chain {

    var interruptReason: String? = null
        private set

    override fun proceed() {
        if (interruptReason != null || index >= interceptors.size) {
            return
        }
        val interceptor = interceptors[index]
        index++
        interceptor.intercept(this)
    }

    override fun interrupt(reason: String) {
        Log.i("RealChain", "interrupt at step $index: $reason")
        interruptReason = reason
    }

    override fun params(): Interceptor.ChainContext = chainContext
}
