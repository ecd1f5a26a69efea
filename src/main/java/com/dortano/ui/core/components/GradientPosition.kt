/*
 * Parcelable pair of horizontal and vertical centre percentages; @Parcelize generates the parcel
 * code.
 */
package com.dortano.ui.core.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GradientPosition(
    val centerHorizontalPercentage: Float,
    val centerVerticalPercentage: Float,
) : Parcelable
