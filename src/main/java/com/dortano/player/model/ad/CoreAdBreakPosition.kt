package com.dortano.player.model.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ad-related data class.
 */
@Parcelize
data class CoreAdBreakPosition(
    val currentDuration: Long,
    val totalDuration: Long,
) : Parcelable
