/*
 * Suppresses the sticky replay of LiveData. Each observer is wrapped in a StickyObserver that
 * remembers the set count at subscription time and forwards only values set later. wrappers maps
 * original observers to their wrappers, so removal works with either one.
 */
package com.vivo.website.core.utils.manager

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 只向观察者分发其订阅之后设置的值
 */
class CleanLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    val version_: Int
        get() = version
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, originObserver: Observer<in T>) {
        val wrapper = StickyObserver(this, originObserver)
        super.observe(owner, wrapper)
        wrappers[originObserver] = wrapper
    }

    override fun removeObserver(wapperObserver: Observer<in T>) {
        // A wrapper passed directly is not a key, so it is removed from the map's values instead.
        val wrapper = wrappers.remove(wapperObserver)
        if (wrapper == null) {
            wrappers.values.remove(wapperObserver)
            super.removeObserver(wapperObserver)
        } else {
            super.removeObserver(wrapper)
        }
    }

    @MainThread
    public override fun setValue(value: T) {
        ++version
        super.setValue(value)
    }

    class StickyObserver<T>(
        private val liveData: CleanLiveData<T>,
        private val observer: Observer<in T>
    ) : Observer<T> {
        private val initialVersion: Int = liveData.version_

        override fun onChanged(t: T) {
            // Example: subscribing when version is 2 blocks the replayed current value; the next
            // setValue raises it to 3 and the value passes.
            if (initialVersion < liveData.version_) {
                observer.onChanged(t)
            }
        }
    }
}
