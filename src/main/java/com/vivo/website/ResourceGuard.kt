/*
 * Ends the current process when the application returns no asset manager or no resources, logging
 * the pid first; a healthy app simply returns.
 */
package com.vivo.website

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Process
import com.vivo.website.core.utils.LogUtils
import kotlin.system.exitProcess

object ResourceGuard {
    /**
     * 如果资源消失（该进程已经“无药可救”），就需要把自己干掉
     */
    fun check(app: Application) {
        val assets: AssetManager? = app.assets
        val resources: Resources? = app.resources
        if (assets == null || resources == null) {
            val myPid = Process.myPid()
            LogUtils.error("ResChecker", "Process $myPid is going to be killed")
            Process.killProcess(myPid)
            // Reached only if killProcess has not already ended the process.
            exitProcess(10)
        }
    }
}
