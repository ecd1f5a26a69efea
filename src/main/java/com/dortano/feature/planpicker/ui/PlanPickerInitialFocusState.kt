/*
 * Three focus choices; @Keep stops shrinking from removing or renaming them.
 */
package com.dortano.feature.planpicker.ui

import androidx.annotation.Keep

@Keep
internal enum class PlanPickerInitialFocusState {
    FocusHighlightedOffer,
    DisableFocus,
    Default,
}
