package com.dortano.ui.core.extensions

import android.content.Context

/** The device's form factor, from this context's configuration (see [ContextExtensions.formFactor]). */
fun Context.deviceFormFactor(): ContextExtensions.FormFactor = ContextExtensions.formFactor(this)

fun ContextExtensions.FormFactor.isTablet(): Boolean = ContextExtensions.isLargeScreen(this)
