/*
 * Parcelable birth-year option that holds its text value and whether it is selected.
 */
package com.dortano.feature.profiles.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DataCaptureBirthYearModel constructor(
    private val value: String,
    private val isSelected: Boolean,
) : Parcelable {

    fun getValue() = value

    fun isSelected() = isSelected

}
