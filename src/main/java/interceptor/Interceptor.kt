package interceptor

import android.content.Context

/**
 * One step of a chain of responsibility (the e-warranty activation chain). A step either calls
 * [Chain.proceed] to run the next step, calls [Chain.interrupt] to stop the chain, or returns
 * without either and leaves the chain pending, to be resumed later with [Chain.proceed].
 */
interface Interceptor {

    fun intercept(chain: Chain)

    interface Chain {
        fun proceed()

        fun interrupt(reason: String)

        fun params(): ChainContext
    }

    /**
     * What the steps of one run share: the context they start from and whether the activation
     * step succeeded in this run (the jump step hands it on as isActiveJump).
     */
    open class ChainContext(private val context: Context) {
        private var activeSuccess = false

        fun context(): Context = context

        fun setActiveSuccess(success: Boolean) {
            activeSuccess = success
        }

        fun isActiveJump(): Boolean = activeSuccess
    }
}
