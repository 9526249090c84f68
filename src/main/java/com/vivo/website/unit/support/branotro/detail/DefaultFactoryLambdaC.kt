/*
 * Function object that reads the held activity's default ViewModelProvider.Factory afresh each
 * time it is invoked, for use as a factory producer.
 */
package com.vivo.website.unit.support.branotro.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLambdaC(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
