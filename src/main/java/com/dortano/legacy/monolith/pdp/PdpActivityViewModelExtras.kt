/*
 * Supplies ViewModel creation extras, taking them from the given producer when one is present and
 * otherwise from the activity's default extras.
 */
package com.dortano.legacy.monolith.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PdpActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
