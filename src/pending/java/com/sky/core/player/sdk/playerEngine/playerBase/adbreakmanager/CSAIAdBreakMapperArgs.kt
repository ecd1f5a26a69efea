package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import b6.p_2
import b6.q_2

/**
 * Holds the two creation-error handlers, for breaks and for ads.
 */
internal data class CSAIAdBreakMapperArgs(
    val onHelioAdBreakCreationError: p_2,
    val onHelioAdCreationError: q_2
)
