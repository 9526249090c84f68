/*
 * No-argument function returning the held activity's ViewModelStore on every call, usable wherever
 * a store producer is expected.
 */
package com.vivo.website.unit.support.branotro.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambdaH(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
