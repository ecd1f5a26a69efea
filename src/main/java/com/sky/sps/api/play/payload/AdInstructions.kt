/*
 * Holds the dynamic ad insertion flags for pre-roll and mid-roll, read from the play response
 * JSON.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The custom adapter replaces Gson's default field mapping for this class.
 */
@JsonAdapter(AdInstructionsDeserializer::class)
data class AdInstructions(
    @SerializedName(DAI_PRE_ROLL_ENABLED)
    val daiPreRollEnabled: Boolean? = null,

    @SerializedName(DAI_MID_ROLL_ENABLED)
    val daiMidRollEnabled: Boolean? = null
)
