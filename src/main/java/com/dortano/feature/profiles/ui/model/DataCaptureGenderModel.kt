/*
 * Parcelable gender option with a value, a label and a selection flag read through
 * isSelectedValue().
 */
package com.dortano.feature.profiles.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DataCaptureGenderModel(
    val value: String,
    val label: String,
    private val isSelected: Boolean,
) :
    Parcelable {

    fun isSelectedValue() = isSelected
}
