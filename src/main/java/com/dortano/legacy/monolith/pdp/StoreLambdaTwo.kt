/*
 * Returns the activity's ViewModelStore on each call, reading the property anew every invocation.
 */
package com.dortano.legacy.monolith.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreLambdaTwo(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
