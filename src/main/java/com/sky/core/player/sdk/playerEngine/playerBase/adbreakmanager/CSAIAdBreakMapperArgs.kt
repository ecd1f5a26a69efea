/*
 * Bundles two error callbacks: one for a failed Helio ad break creation, one for a failed ad
 * creation within a break.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

internal data class CSAIAdBreakMapperArgs(
    val onHelioAdBreakCreationError: (adBreak: AdBreakData, exception: Exception) -> Unit,
    val onHelioAdCreationError: (adBreak: AdBreakData, ad: AdData, exception: Exception) -> Unit
)
