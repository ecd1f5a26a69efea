/*
 * Exposes the activity's ViewModelStore as a no-argument function, reading the store from the
 * activity on every call.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreOwnerProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
