/*
 * Wizard steps, each holding its 1-based position as num.
 */
package com.dortano.feature.rsn.ui.wizard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WizardCurrentStep(val num: Int) : Parcelable {
    ONE(1),
    TWO(2),
    THREE(3)
}
