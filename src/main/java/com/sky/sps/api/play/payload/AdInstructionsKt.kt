/*
 * Provides the JSON keys for the ad instruction flags.
 */
@file:JvmName("AdInstructionsKt")

package com.sky.sps.api.play.payload

const val DAI_PRE_ROLL_ENABLED = "dai_PreRollEnabled"
const val DAI_MID_ROLL_ENABLED = "dai_MidRollEnabled"
