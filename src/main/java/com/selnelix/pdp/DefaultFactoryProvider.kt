/*
 * Gives callers the activity's default ViewModel factory as a no-argument function, fetching it
 * from the activity at each call.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
