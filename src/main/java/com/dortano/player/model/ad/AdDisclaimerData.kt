package com.dortano.player.model.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class holding the label key and enabled state of the ad disclaimer.
 */
@Parcelize
data class AdDisclaimerData(
    val labelKey: String,
    val isEnabled: Boolean,
) : Parcelable
