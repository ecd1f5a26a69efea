/*
 * Supplies the activity's default ViewModel factory, read from the activity anew on each
 * invocation, with nothing cached.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
