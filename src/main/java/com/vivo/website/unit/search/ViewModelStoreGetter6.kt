/*
 * Wraps the activity's viewModelStore in a function, deferring the read until it is invoked.
 */
package com.vivo.website.unit.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter6(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
