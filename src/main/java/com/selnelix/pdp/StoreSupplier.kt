/*
 * Hands out the activity's ViewModelStore on demand, looking it up at each invocation.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
