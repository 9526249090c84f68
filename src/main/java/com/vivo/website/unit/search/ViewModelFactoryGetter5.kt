/*
 * Wraps the activity's default ViewModelProvider.Factory in a function so that lookups obtain the
 * factory only when they invoke it.
 */
package com.vivo.website.unit.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter5(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
