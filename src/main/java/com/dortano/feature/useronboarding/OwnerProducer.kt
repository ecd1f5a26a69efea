/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier; the cast throws
 * ClassCastException if the produced object is not an owner.
 */
package com.dortano.feature.useronboarding

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class OwnerProducer(private val ownerProducer: Function0<Any>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
