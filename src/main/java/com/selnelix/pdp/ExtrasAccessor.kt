/*
 * Resolves CreationExtras lazily, preferring the caller-supplied producer over the activity's own
 * defaults.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasAccessor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Because the producer's result is non-null, the fallback applies only when no producer
        // was passed in.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
