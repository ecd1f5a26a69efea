package com.dortano.ui.core.extensions

import android.content.Context
import android.content.res.Configuration

/**
 * The device's form factor and orientation, from a context's configuration.
 */
object ContextExtensions {
    enum class FormFactor { Phone, Tablet }

    enum class Orientation { Portrait, Landscape }

    /** Tablet from 600dp of smallest width; a missing context counts as a phone. */
    fun formFactor(context: Context?): FormFactor =
        if ((context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600) FormFactor.Tablet else FormFactor.Phone

    fun isLargeScreen(formFactor: FormFactor): Boolean = formFactor == FormFactor.Tablet

    fun screenOrientation(context: Context?): Orientation =
        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) Orientation.Landscape else Orientation.Portrait

    fun isPortrait(orientation: Orientation): Boolean = orientation == Orientation.Portrait
}
