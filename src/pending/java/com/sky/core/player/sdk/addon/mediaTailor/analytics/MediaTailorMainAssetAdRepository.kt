/*
 * Declares a repository contract. update takes the latest avails and non-linear avails along with
 * feature flags, and the other members answer position and companion lookups, convert ad data into
 * Vmap types, manage listeners and expose a next token.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics

import com.sky.core.player.addon.common.ads.CompanionAdBreakData
import com.sky.core.player.addon.common.ads.CompanionAdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.SSAIAdBreakSource
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdBreakData
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.mediaTailor.analytics.models.MediaTailorAvail
import com.sky.core.player.sdk.addon.mediaTailor.analytics.models.MediaTailorNonLinearAvail
import app.ranges.d_2

interface MediaTailorMainAssetAdRepository : MediaTailorAdRepository {
  /**
   * The defaults are declared on this interface, so an implementing override inherits them and
   * cannot declare its own. Callers that omit them pass a null range and a null next token,
   * disablePreInit false and MEDIA_TAILOR_TRACKING as the source.
   */
  fun update(
    responseAvails: List<MediaTailorAvail>,
    responseNonLinearAvails: List<MediaTailorNonLinearAvail>,
    rangeInMilliseconds: d_2? = null,
    isAdsOnPauseEnabled: Boolean,
    isFrameAdsEnabled: Boolean,
    isInfiniteDvrWindow: Boolean,
    disablePreInit: Boolean = false,
    adBreakSource: SSAIAdBreakSource = SSAIAdBreakSource.MEDIA_TAILOR_TRACKING,
    nextToken: String? = null
  )

  override fun getEmptyAdBreakAtPosition(positionInMs: Long): VmapAdBreak

  override fun getAdPairAtPosition(positionInMs: Long): MediaTailorAdTimingEvent

  override fun getCompanionAdTimingEventFor(
    companionAdData: CompanionAdData,
    companionAdBreakData: CompanionAdBreakData
  ): MediaTailorCompanionAdTimingEvent

  override fun getVmapCompanionAdBreakData(
    companionAdBreakData: CompanionAdBreakData
  ): VmapCompanionAdBreakData

  override fun getVmapNonLinearAdData(nonLinearAdData: NonLinearAdData): VmapNonLinearAdData

  override fun addListener(listener: MediaTailorAdRepositoryListener): Unit
  override fun removeListener(listener: MediaTailorAdRepositoryListener): Unit
  override val nextToken: String?
}
