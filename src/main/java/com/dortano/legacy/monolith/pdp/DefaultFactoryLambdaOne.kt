/*
 * Returns the activity's default ViewModelProvider.Factory on each invocation, reading the
 * property anew every call.
 */
package com.dortano.legacy.monolith.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLambdaOne(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
