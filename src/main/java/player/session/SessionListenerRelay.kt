package player.session

import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.data.EventData
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.exception.OvpException
import player.error.DrmError
import player.error.PlaybackError
import time.SeekableTimeRange

/**
 * The session listener as a session's state machine sees it: the statuses the machine dispatches go
 * to [onStatus] (the session records and reports them), every other call to the session's current
 * [listener] (none after the session stopped).
 */
internal class SessionListenerRelay(
    private val listener: () -> PlayerListener?,
    private val onStatus: (PlayerState) -> Unit,
) : PlayerListener {
    override fun onAddonError(e: Throwable) { listener()?.onAddonError(e) }
    override fun onAddonStateChanged(playlistController: PlaylistController) { listener()?.onAddonStateChanged(playlistController) }
    override fun onBufferingStarted() { listener()?.onBufferingStarted() }
    override fun onCuesChanged(metaDataCues: ArrayList<*>, cvTimedMetadata: ArrayList<*>) { listener()?.onCuesChanged(metaDataCues, cvTimedMetadata) }
    override fun onDeviceHealth(deviceHealth: DeviceHealth) { listener()?.onDeviceHealth(deviceHealth) }
    override fun onDurationChanged(duration: Long) { listener()?.onDurationChanged(duration) }
    override fun onEndOfEventMarkerReceived(time: Long) { listener()?.onEndOfEventMarkerReceived(time) }
    override fun onErrorCode(percentage: String, throughput: Long?) { listener()?.onErrorCode(percentage, throughput) }
    override fun onEventReceived(event: EventData) { listener()?.onEventReceived(event) }
    override fun onLiveEdgeChanged(time: Long) { listener()?.onLiveEdgeChanged(time) }
    override fun onLivePrerollCompleted() { listener()?.onLivePrerollCompleted() }
    override fun onMetadataChanged(timeRange: SeekableTimeRange) { listener()?.onMetadataChanged(timeRange) }
    override fun onPinRequired(sessionItem: SessionItem, pinInfo: PinRequiredInfo, pinResponseCompletable: PinResponseCompletable) { listener()?.onPinRequired(sessionItem, pinInfo, pinResponseCompletable) }
    override fun onPlaybackCompleted() { listener()?.onPlaybackCompleted() }
    override fun onPlaybackDrmError(ovpException: OvpException) { listener()?.onPlaybackDrmError(ovpException) }
    override fun onPlaybackEnded() { listener()?.onPlaybackEnded() }
    override fun onPlaybackIdChanged(playbackId: String) { listener()?.onPlaybackIdChanged(playbackId) }
    override fun onPlaybackPaused() { listener()?.onPlaybackPaused() }
    override fun onPlaybackReset() { listener()?.onPlaybackReset() }
    override fun onPlaybackSpeedChanged(videoPts: Long, speed: Float) { listener()?.onPlaybackSpeedChanged(videoPts, speed) }
    override fun onPlaybackStarted() { listener()?.onPlaybackStarted() }
    override fun onPositionChanged(playbackPositionMs: Long) { listener()?.onPositionChanged(playbackPositionMs) }
    override fun onSeekCompleted(seekPos: Long) { listener()?.onSeekCompleted(seekPos) }
    override fun onStreamChanged(status: PlayerState) = onStatus(status)
    override fun onTimedMetaData(timedMetaData: TimedMetaData) { listener()?.onTimedMetaData(timedMetaData) }
    override fun onVolumeChanged(percentage: Int) { listener()?.onVolumeChanged(percentage) }
    override fun frameRateChanged(frameRate: Float) { listener()?.frameRateChanged(frameRate) }
    override fun playbackAudioBitrateChanged(audioBitrate: Int) { listener()?.playbackAudioBitrateChanged(audioBitrate) }
    override fun playbackBitrateChanged(bitrateBps: Int) { listener()?.playbackBitrateChanged(bitrateBps) }
    override fun playbackDrmError(drmPlaybackError: DrmError) { listener()?.playbackDrmError(drmPlaybackError) }
    override fun playbackError(error: PlaybackError) { listener()?.playbackError(error) }
    override fun playbackHttpError(httpErrorCode: Int) { listener()?.playbackHttpError(httpErrorCode) }
    override fun playbackVideoBitrateChanged(videoBitrate: Int) { listener()?.playbackVideoBitrateChanged(videoBitrate) }
}
