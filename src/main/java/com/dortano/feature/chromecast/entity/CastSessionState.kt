/*
 * Bundles cast session state into one value: player, ads, skip-marker, binge, queue and progress
 * states, plus dialog, consent, session-ended and button flags. Four fields are nullable: asset
 * details data, idle screen state, volume and pin.
 */
package com.dortano.feature.chromecast.entity

data class CastSessionState(
    val castPlayerState: CastPlayerState,
    val adsState: AdsState,
    val skipMarkerState: SkipMarkerState,
    val upNextBingeState: UpNextBingeState,
    val bingeRailState: BingeRailState,
    val queueData: QueueData,
    val progressState: ProgressState,
    val showNflConsent: Boolean,
    val showAreYouStillWatchingDialogView: Boolean,
    val goToAssetDetailsData: GoToAssetDetailsData?,
    val immersiveIdleScreenState: ImmersiveIdleScreenState?,
    val sessionEnded: Boolean,
    val showWatchFromStartButton: Boolean,
    val volume: Double?,
    val pin: String?,
)
