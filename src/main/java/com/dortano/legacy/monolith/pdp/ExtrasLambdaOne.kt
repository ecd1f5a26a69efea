/*
 * Supplies CreationExtras for view model creation: the given producer's result, or the activity's
 * defaults only when no producer exists.
 */
package com.dortano.legacy.monolith.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambdaOne(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
