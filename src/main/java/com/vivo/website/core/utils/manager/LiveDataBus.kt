/*
 * Holds a process-wide map of CleanLiveData instances keyed by string and empties it whenever the
 * whole app moves to the background.
 */
package com.vivo.website.core.utils.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.vivo.website.core.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

object LiveDataBus {
    // 按键存放的LiveData
    private val busMap = ConcurrentHashMap<String, CleanLiveData<*>>()

    /**
     * Runs on first access of the object; clearing drops only the map's references, so LiveData
     * held elsewhere keeps its observers.
     */
    init {
        // 应用进程进入后台时清空所有数据
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    busMap.clear()
                    LogUtils.debug(
                        "website Application",
                        "onStop"
                    )
                }
            })
    }
}
