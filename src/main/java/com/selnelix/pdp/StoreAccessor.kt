/*
 * Returns the activity's ViewModelStore each time it is invoked, so the store is resolved lazily.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreAccessor(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
