/*
 * Describes the client's third parties and its time-shift and variant capabilities for requests.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

data class SpsClientCapabilities(
    @SerializedName("thirdParties")
    val thirdParties: List<SpsThirdParty>,

    @SerializedName("timeShiftEnabled")
    val timeShiftEnabled: Boolean,

    @SerializedName("variantCapable")
    val variantCapable: Boolean? = null
)
