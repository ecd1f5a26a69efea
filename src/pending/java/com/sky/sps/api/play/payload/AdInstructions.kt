package com.sky.sps.api.play.payload

import s6.b_2
import s6.c_2

/**
 * Built by AdInstructionsDeserializer. Each flag stays null when its key is absent or its value is
 * not exactly true or false.
 */
@b_2(AdInstructionsDeserializer::class)
data class AdInstructions(
    @c_2(DAI_PRE_ROLL_ENABLED)
    val daiPreRollEnabled: Boolean? = null,

    @c_2(DAI_MID_ROLL_ENABLED)
    val daiMidRollEnabled: Boolean? = null
)
