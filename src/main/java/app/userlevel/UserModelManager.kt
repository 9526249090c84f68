/*
 * Holds the app-wide model strategy (FULL, VISITOR or DISABLED), restores it from AppPrefs on
 * first access and lets callers switch it. setStrategy updates the field at once, then defers
 * applyStrategy through AccountManager's post. That step writes the privacy status and visitor
 * time to AppPrefs, sends reports for FULL, notifies registered listeners and finally runs the
 * caller's callback. Readers of strategy may therefore see the new value before the preferences
 * and listeners have caught up.
 */
package app.userlevel

import account.AccountManager
import app.abe.AppPrefs
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.StatementReporter
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy

object UserModelManager {

    /**
     * Assigned only in init and setStrategy; the init block guarantees a value before any read.
     */
    var strategy: ModelStrategy
        private set

    private const val TAG = "UserModelManager"

    private val listeners = mutableListOf<ModelStrategyCallback>()

    private fun dispatchChange(strategy: ModelStrategy) {
        LogUtils.debug(TAG, "dispatcherChange start $strategy")
        for (listener in listeners) {
            LogUtils.debug(TAG, "dispatcherChange .... ")
            listener.onModelStrategy(strategy)
        }
        LogUtils.debug(TAG, "dispatcherChange end $strategy")
    }

    /**
     * It reads the field rather than taking a parameter, so a run that happens after a later
     * setStrategy call applies that later value.
     */
    private fun applyStrategy(isReport: Boolean, callback: (() -> Unit)?) {
        when (strategy) {
            ModelStrategy.FULL -> {
                AppPrefs.setStatementMainPrivacyStatus(true, isReport)
                // FULL clears the visitor timestamp, VISITOR stamps the current time, and DISABLED
                // clears it again.
                AppPrefs.setVisitorModelTime(0L)
                StatementReporter.reportAbe(
                    true,
                    10880,
                    AppPrefs.getUserAgreementNewVersion(),
                    1
                )
                // The first report is sent on every switch to FULL; this second one only when
                // isReport is true, the same flag passed to setStatementMainPrivacyStatus.
                if (isReport) {
                    StatementReporter.reportAbe(
                        true,
                        10800,
                        AppPrefs.getStatementMainPrivacyNewVer(),
                        1
                    )
                }
            }

            ModelStrategy.VISITOR -> {
                AppPrefs.setStatementMainPrivacyStatus(false, false)
                AppPrefs.setVisitorModelTime(System.currentTimeMillis())
            }

            ModelStrategy.DISABLED -> {
                AppPrefs.setStatementMainPrivacyStatus(false, false)
                AppPrefs.setVisitorModelTime(0L)
            }
        }
        // Listeners are notified before the callback runs, so a callback can rely on them having
        // seen the change.
        dispatchChange(strategy)
        callback?.invoke()
    }

    /**
     * Maps each strategy to a one-character code: FULL gives "1", VISITOR "2", DISABLED "3".
     */
    fun getStrategyCode(): String {
        return when (strategy) {
            ModelStrategy.FULL -> "1"
            ModelStrategy.VISITOR -> "2"
            ModelStrategy.DISABLED -> "3"
        }
    }

    fun isFull(): Boolean {
        return strategy == ModelStrategy.FULL
    }

    fun isVisitor(): Boolean {
        return strategy == ModelStrategy.VISITOR
    }

    /**
     * A stored agreement wins over a valid visitor model; if neither holds, the app starts in
     * DISABLED.
     */
    init {
        if (AppPrefs.isStatementMainPrivacyAgreed()) {
            LogUtils.info(TAG, "full model")
            strategy = ModelStrategy.FULL
        } else if (AppPrefs.isVisitorModelValid()) {
            LogUtils.info(TAG, "visitor model")
            strategy = ModelStrategy.VISITOR
        } else {
            LogUtils.info(TAG, "disable model")
            strategy = ModelStrategy.DISABLED
        }
    }

    fun addListener(listener: ModelStrategyCallback) {
        listeners.add(listener)
    }

    fun setStrategy(
        strategy: ModelStrategy,
        isReport: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        // Setting the same strategy again is only logged; the preferences, reports and listeners
        // are still reapplied.
        if (this.strategy == strategy) {
            LogUtils.debug(TAG, "error state $strategy")
        }
        // The field changes synchronously, while the side effects run later inside post.
        this.strategy = strategy
        AccountManager.getInstance().post {
            applyStrategy(isReport, callback)
        }
    }

    fun removeListener(listener: ModelStrategyCallback) {
        listeners.remove(listener)
    }
}
