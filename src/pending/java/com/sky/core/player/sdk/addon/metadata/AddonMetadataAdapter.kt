package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.VideoQualityCapEvent
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.CompanionAdBreakData
import com.sky.core.player.addon.common.ads.CompanionAdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.data.RetryMode
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.AddonError
import com.sky.core.player.addon.common.logging.VideoStartUpTime
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.DisplayProperties
import com.sky.core.player.addon.common.playout.ExternalDisplayType
import com.sky.core.player.addon.common.playout.MediaRouteInfo
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.AdaptiveTrackSelectionInfo
import com.sky.core.player.sdk.data.ISessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.UserMetadata
import playback.PlaybackError
import playback.PlaybackWarning
import ranges.SeekableRange

/**
 * Every event takes the current metadata and returns the next one. The default bodies hand back
 * the same instance, so an event an implementation does not override leaves the metadata
 * unchanged. M is bounded by Any, so metadata is never null; only initialiseAddon builds a value
 * without an existing one.
 */
interface AddonMetadataAdapter<M : Any> {

    //region Init
    fun initialiseAddon(
        sessionItem: ISessionItem,
        sessionOptions: SessionOptions? = null,
        userMetadata: UserMetadata? = null,
        sessionMetadata: SessionMetadata,
    ): M
    //endregion

    //region Session Lifecycle

    /**
     * Produce a new combined metadata when a new session start occurs
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @param playoutResponse the playout data to be incorporated in to a new combined meta data.
     * @return a new combinedMetaData object
     */
    fun sessionDidStart(
        metadata: M,
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata? = null,
    ): M = metadata

    /**
     * Produce a new combined metadata when a session retry occurs
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @param playoutResponse the playout data to be incorporated in to a new combined meta data.
     * @param mode mode of retry e.g. full, fastReconnect
     * @return a new combinedMetaData object
     */
    fun sessionDidRetry(
        metadata: M,
        playoutResponse: PlayoutResponse,
        assetMetadata: AssetMetadata? = null,
        mode: RetryMode,
    ): M = metadata

    /**
     * Produces a new combinedMetaData object to indicate that the session is about to start.
     * Session start can happen when play is called, switching content or changing playback mode.
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @return a new combinedMetaData object
     */
    fun sessionWillStart(metadata: M, assetMetadata: AssetMetadata?): M = metadata

    /**
     * Produces a new combinedMetaData object to indicate that the session is about to end.
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @return a new combinedMetaData object
     */
    fun sessionWillEnd(metadata: M): M = metadata

    /**
     * May be called when the session ends from user action. Most likely going back, potentially exiting app
     */
    fun onSessionKilled(metadata: M): M = metadata

    /**
     * May be called when the session ends from an error.
     */
    fun onSessionErrored(metadata: M): M = metadata

    /**
     * Called when the session ends after the content has finished.
     */
    fun onSessionEndAfterContentFinished(metadata: M): M = metadata

    /**
     * Update the prefetch stage of the player
     */
    fun updatePrefetchStage(metadata: M, prefetchStage: PrefetchStage): M = metadata

    /**
     * Updates the user agent.
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @param userAgent the userAgent to be incorporated in to a new combined meta data.
     * @return a new combinedMetaData object
     */
    fun userAgentDidChange(metadata: M, userAgent: String): M =
        metadata

    //endregion

    //region Manual Bookmarking
    /**
     * Produces a new combinedMetaData object containing bookmarking details.
     * @param metadata the current combined meta data to use in computing the new
     * combined meta data
     * @param positionInMs the position in milliseconds to be incorporated in to a new meta data.
     * @return a new combinedMetaData object
     */
    fun onBookmarkSet(metadata: M, positionInMs: Long?): M =
        metadata
    //endregion

    fun updateAssetMetadata(metadata: M, assetMetadata: AssetMetadata?): M = metadata

    //region Media State
    /**
     * reflect that the player is ready to play.
     * @param metadata to be used in updating
     * @return new combinedMetaData
     */
    fun nativePlayerReadyToPlay(metadata: M): M =
        metadata

    /**
     * reflect that the player is seeking.
     * @param metadata to be used in updating
     * @param positionInMs the position that the player seek to
     * @return new combinedMetaData
     */
    fun nativePlayerWillSeek(metadata: M, positionInMs: Long): M =
        metadata

    /**
     * This is the counterpart of nativePlayerWillSeek and carries a position in milliseconds.
     */
    fun nativePlayerDidSeek(metadata: M, positionInMs: Long): M =
        metadata

    fun nativePlayerIsBuffering(metadata: M): M =
        metadata

    /**
     * Warnings use a separate type from errors, so they are not routed through
     * nativePlayerDidError.
     */
    fun nativePlayerDidWarning(metadata: M, warning: PlaybackWarning): M =
        metadata

    /**
     * Player errors are reported with PlaybackError, while addon failures go to onAddonError.
     */
    fun nativePlayerDidError(metadata: M, error: PlaybackError): M = metadata

    fun nativePlayerWillPlay(metadata: M): M =
        metadata

    fun nativePlayerWillPause(metadata: M): M =
        metadata

    fun nativePlayerWillStop(metadata: M): M =
        metadata

    /**
     * No track is passed here; the chosen audio track arrives only in
     * nativePlayerDidSetAudioTrack.
     */
    fun nativePlayerWillSetAudioTrack(metadata: M): M = metadata

    fun nativePlayerDidSetAudioTrack(metadata: M, audioTrack: AudioTrackMetaData): M = metadata

    /**
     * Unlike the audio track callback, the text track is nullable, so implementations must handle
     * a null track.
     */
    fun nativePlayerDidSetTextTrack(metadata: M, textTrack: TextTrackMetaData?): M = metadata

    /**
     * one off event to signal the detection of the user inputs waiting pause
     */
    fun onUserInputWaitStart(metadata: M): M = metadata

    /**
     * one off event to signal the end of the user inputs waiting pause
     */
    fun onUserInputWaitEnd(metadata: M): M = metadata
    //endregion

    //region Ad Tracking
    // Ad break tracking
    fun onAdBreakStarted(metadata: M, adBreak: AdBreakData): M = metadata

    fun onAdBreakEnded(metadata: M, adBreak: AdBreakData): M = metadata

    /**
     * Each ad callback also receives its enclosing break, so per-ad state can be keyed by break.
     */
    fun onAdStarted(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    // Report ad break started
    fun onReportAdBreakStarted(metadata: M, adBreak: AdBreakData): M = metadata

    // Report ad started
    fun onReportAdStarted(metadata: M, adData: AdData, adBreak: AdBreakData): M = metadata

    fun onAdSkipped(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    fun onAdEnded(metadata: M, adData: AdData, adBreak: AdBreakData): M =
        metadata

    /**
     * adData is nullable, so an error can arrive with only the enclosing break known.
     */
    fun onAdError(metadata: M, error: PlaybackError, adData: AdData?, adBreak: AdBreakData): M =
        metadata

    /**
     * Two separate positions are passed, one for the ad and one for the break, so implementations
     * must not swap them.
     */
    fun onAdPositionUpdate(
        metadata: M,
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData,
    ): M = metadata

    fun onCompanionAdBreakStarted(metadata: M, companionAdBreakData: CompanionAdBreakData): M =
        metadata

    fun onCompanionAdBreakShown(metadata: M, companionAdBreakData: CompanionAdBreakData): M =
        metadata

    /**
     * The companion ad variants mirror the linear ones but use the companion types for both the ad
     * and the break.
     */
    fun onCompanionAdStarted(
        metadata: M,
        adData: CompanionAdData,
        adBreak: CompanionAdBreakData,
    ): M =
        metadata

    fun onCompanionAdEnded(
        metadata: M,
        adData: CompanionAdData,
        adBreak: CompanionAdBreakData,
    ): M =
        metadata

    fun onCompanionAdBreakEnded(metadata: M, companionAdBreakData: CompanionAdBreakData): M =
        metadata

    fun onCompanionAdBreakCurrentTimeChanged(
        metadata: M,
        companionAdPosition: Long,
        companionAdBreakPosition: Long,
        companionAdData: CompanionAdData,
        companionAdBreakData: CompanionAdBreakData,
    ): M = metadata

    /**
     * Tells listeners that Addon has reported an Embargo Invalid cue from Embargo Manager.
     */
    fun onEmbargoInvalidCueEvent(metadata: M, attributes: Map<String, Any>): M = metadata

    fun onNonLinearAdStarted(metadata: M, nonLinearAdData: NonLinearAdData): M = metadata

    fun onNonLinearAdShown(metadata: M, nonLinearAdData: NonLinearAdData): M = metadata

    fun onNonLinearAdEnded(metadata: M, nonLinearAdData: NonLinearAdData): M = metadata

    /**
     * Tells listeners that Addon is request to skip all adBreak in it's queue.
     */
    fun skipCurrentAdBreak(metadata: M): M = metadata

    /**
     * Tells listeners that watermark data has been taken from the MPD
     */
    fun onWatermarkEvent(metadata: M, attributes: Map<String, Any>): M = metadata

    /**
     * Tells listeners that MVT testing data to configure the content.
     */
    fun onStartupOptionsChanged(metadata: M, options: Map<String, Any>): M = metadata
    //endregion

    //region Ad Manager
    fun updateAdvertisingConfiguration(
        metadata: M,
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?,
    ): M =
        metadata

    /**
     * The list may be empty, and by default it is ignored.
     */
    fun onAdBreakDataReceived(metadata: M, adBreaks: List<AdBreakData>): M = metadata

    fun onAdInsertionException(metadata: M, exception: AdInsertionException): M = metadata

    fun onSSAISessionReleased(metadata: M): M = metadata

    fun onAdaptiveTrackSelectionInfoChanged(
        metadata: M,
        info: AdaptiveTrackSelectionInfo,
    ): M = metadata

    /**
     * The new URL and CDN arrive together with a PlaybackError, and none of the three is nullable.
     */
    fun onCdnSwitched(
        metadata: M,
        failoverUrl: String,
        failoverCdn: String,
        error: PlaybackError,
    ): M = metadata

    fun onAdCueProcessed(metadata: M, adCue: AdCue): M = metadata
    //endregion

    //region Inputs

    fun playbackCurrentTimeChanged(
        metadata: M,
        currentTimeInMillis: Long,
        currentTimeWithoutSSAIinMillis: Long,
    ): M = metadata

    /**
     * The range is passed as a SeekableRange, which the parameter name marks as milliseconds.
     */
    fun seekableRangeChanged(
        metadata: M,
        rangeInMilliseconds: SeekableRange,
    ): M = metadata

    /**
     * The duration is a Long in milliseconds, per the parameter name.
     */
    fun durationChanged(
        metadata: M,
        durationInMilliseconds: Long,
    ): M = metadata

    /**
     * Despite the "get" prefix, this follows the same contract as the other events: it takes and
     * returns metadata, and by default returns it unchanged.
     */
    fun getExpectedTimedID3Tags(metadata: M): M = metadata

    fun nativePlayerVolumeDidChange(metadata: M, volume: Float): M = metadata

    /**
     * The rate is an Int in bits per second, so 5 Mbps arrives as 5_000_000. The maximum is
     * Int.MAX_VALUE, about 2.1 Gbps.
     */
    fun bitrateChanged(
        metadata: M,
        bitrateBps: Int,
    ): M = metadata

    /**
     * Width and height are passed as two separate Ints, width first.
     */
    fun videoSizeChanged(
        metadata: M,
        width: Int,
        height: Int,
    ): M = metadata

    /**
     * Like getExpectedTimedID3Tags, this returns updated metadata rather than a list of adverts.
     */
    fun getSSAIAdverts(metadata: M): M = metadata

    fun onStartupMilestone(metadata: M, milestone: StartupMilestone): M = metadata

    /**
     * The metrics arrive as an untyped map, so implementations must check the value types they
     * read.
     */
    fun reportPlayerNetworkAccessEvent(
        metadata: M,
        reportedMetrics: Map<String, Any>,
    ): M = metadata

    /**
     * Tells listeners that Addon has reported the ready to play time
     */
    fun onSessionVideoStartUpTimeGathered(
        metadata: M,
        times: List<VideoStartUpTime>,
    ): M = metadata
    //endregion

    //region Media Router
    fun onMediaRouteInfoUpdate(metadata: M, mediaRouteInfo: MediaRouteInfo): M = metadata
    //endregion

    //region Display Manager
    fun onExternalPlaybackStarted(metadata: M, screen: ExternalDisplayType): M = metadata

    fun onExternalPlaybackEnded(metadata: M, screen: ExternalDisplayType): M = metadata

    /**
     * This takes the display properties, not an ExternalDisplayType like the start and end events.
     */
    fun onExternalDisplayDetectedError(metadata: M, displayProperties: DisplayProperties): M = metadata

    //endregion

    //region Screen Lifecycle
    fun onScreenStateChanged(metadata: M, screenState: ScreenState): M = metadata
    //endregion

    //region DeviceHealth
    fun onDeviceHealthUpdate(metadata: M, deviceHealth: DeviceHealth): M = metadata
    //endregion

    //region VideoAddConfiguration
    /**
     * Respond to Video ad configuration event
     */
    fun onVideoAdConfigurationReceived(
        metadata: M,
        vacResponse: VideoAdsConfigurationResponse,
    ): M =
        metadata
    //endregion

    //region Frame Rate
    fun frameRateChanged(
        metadata: M,
        frameRate: Float,
    ): M = metadata
    //endregion

    //region Dropped Frames
    fun onDroppedFrames(
        metadata: M,
        onDroppedFrames: Int,
    ): M = metadata
    //endregion

    //region LLCE Bookmarking
    /**
     * Tells listeners that end of (content)event marker has been received in TimedMetaData
     */
    fun onEndOfEventMarkerReceived(metadata: M, markerPositionInMillis: Long): M = metadata
    //endregion

    //region Live Position Tracking
    fun onPlaybackSpeedRateChanged(metadata: M, playbackSpeedRate: Float): M = metadata

    /**
     * The reason is nullable, so a discontinuity may be reported without one.
     */
    fun onPositionDiscontinuity(metadata: M, reason: String?): M = metadata

    /**
     * The delta is a Long, and no unit is fixed by this signature.
     */
    fun onLiveEdgeDeltaUpdated(metadata: M, liveEdgeDelta: Long): M = metadata
    //endregion

    //region Timed Metadata
    /**
     * Tells listeners that timed meta data has been received.
     * @param timedMetaData The metadata received in time.
     */
    fun onTimedMetaData(metadata: M, timedMetaData: TimedMetaData): M = metadata
    //endregion

    //region VideoIZ

    /**
     * Tells listeners that VideoIZ has applied video quality cap through manifest filtering.
     * @param event VideoQualityCap event
     * */
    fun onVideoQualityCapApplied(metadata: M, event: VideoQualityCapEvent): M = metadata

    /**
     * Tells listeners that VideoIZ has requested video quality cap.
     * @param event VideoQualityCap event
     * */
    fun onVideoQualityCapRequested(metadata: M, event: VideoQualityCapEvent): M = metadata

    //endregion

    //region AddonError
    fun onAddonError(metadata: M, error: AddonError): M = metadata

    /**
     * This receives an AddonError of the same type as onAddonError, so an implementation can match
     * a resolution against the error it recorded earlier.
     */
    fun onAddonErrorResolved(metadata: M, error: AddonError): M = metadata

    /**
     * This carries the error that triggers a retry. sessionDidRetry later brings the new playout
     * response and the retry mode.
     */
    fun sessionWillRetry(metadata: M, error: PlaybackError): M = metadata

    /**
     * This is called with the error when a retry does not succeed, instead of sessionDidRetry.
     */
    fun sessionFailedToRetry(metadata: M, error: PlaybackError): M = metadata
    //endregion

    companion object {
        /**
         * The cast is unchecked, and erasure means it never fails at the point of the cast. The
         * wrapped implementation still treats each incoming value as PRIVATE_DATA, so callers must
         * only pass values that really are PRIVATE_DATA. Any other DATA fails later, inside the
         * implementation, with a ClassCastException. Values returned are PRIVATE_DATA, so widening
         * them to DATA is always sound.
         */
        @Suppress("UNCHECKED_CAST")
        fun <PRIVATE_DATA : DATA, DATA : Any> AddonMetadataAdapter<PRIVATE_DATA>.toAdapterOfDataSuperClass(): AddonMetadataAdapter<DATA> =
            this as AddonMetadataAdapter<DATA>
    }
}
