/*
 * Produces CreationExtras on demand: from the optional producer if one was given, else from the
 * activity's default creation extras.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasFactory(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Nothing is cached, so each invocation calls the producer again.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
