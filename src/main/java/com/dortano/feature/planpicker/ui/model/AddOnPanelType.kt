/*
 * Two add-on panel kinds; @Keep keeps their names through shrinking.
 */
package com.dortano.feature.planpicker.ui.model

import androidx.annotation.Keep

@Keep
internal enum class AddOnPanelType { AddOnPickerPanel, AddOnInformativePanel }
