/*
 * Supplies the extras used to construct a ViewModel.
 */
package com.selnelix.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With producer set, its extras are used even if the activity's defaults differ; with
        // producer null, the activity's defaults are returned.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
