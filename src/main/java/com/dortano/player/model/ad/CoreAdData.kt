package com.dortano.player.model.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vj.CoreAdStatus
import vj.CoreAdType

/**
 * Data class for individual Ads.
 */
@Parcelize
data class CoreAdData(
    val status: CoreAdStatus,
    val type: CoreAdType,
) : Parcelable
