/*
 * Holds one process-wide coroutine scope on the default dispatcher and launches jobs into it;
 * supervision keeps one failing job from cancelling the others.
 */
package app.executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getScope(): CoroutineScope {
        return scope
    }

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(block = block)
    }
}
