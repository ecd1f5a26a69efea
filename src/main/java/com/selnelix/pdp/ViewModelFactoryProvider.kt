/*
 * Wraps the activity's default ViewModel factory in a function value, so it is fetched only when
 * the function is invoked.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
