package com.dortano.player.model.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vj.CoreAdPositionType

/**
 * Data class for Ad Breaks.
 */
@Parcelize
data class CoreAdBreakData(
    val startTime: Long,
    val coreAdPositionType: CoreAdPositionType?,
    val coreAds: List<CoreAdData>,
) : Parcelable
