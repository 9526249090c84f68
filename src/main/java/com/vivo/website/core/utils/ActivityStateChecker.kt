package com.vivo.website.core.utils

import android.app.Activity

/**
 * Whether an activity can still take work: a finishing or destroyed activity cannot. No activity
 * (null) means there is nothing to stop the work, so it passes.
 */
object ActivityStateChecker {

    fun check(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        return !activity.isFinishing && !activity.isDestroyed
    }
}
