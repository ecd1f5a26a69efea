/*
 * Gives a PlayerListener in which every shown callback has an empty body, so any event delivered
 * to it is accepted and dropped. No state is kept, and no argument is read, stored or forwarded.
 * Callers can therefore hand out an instance wherever a listener is required, and nothing is
 * recorded or answered.
 */
package player.session

import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.data.EventData
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import player.error.DrmError
import errors.PinOvpException
import player.error.PlaybackError
import time.SeekableTimeRange

/**
 * Holds no fields, so one instance can be shared by any number of callers and registered more than
 * once without side effects.
 */
class NoOpAddonEventListener : PlayerListener {
    override fun playbackError(error: PlaybackError) {
    }

    /**
     * Takes a PinOvpException, while playbackDrmError further down takes a DrmError; both DRM
     * entry points ignore their input.
     */
    override fun onPlaybackDrmError(drmError: PinOvpException) {
    }

    override fun playbackHttpError(statusCode: Int) {
    }

    override fun onEndOfEventMarkerReceived(playbackId: Long) {
    }

    override fun onAddonError(throwable: Throwable?) {
    }

    override fun onAddonStateChanged(playlistController: PlaylistController?) {
    }

    override fun onMetadataChanged(seekableTimeRange: SeekableTimeRange?) {
    }

    override fun onBufferingStarted() {
    }

    /**
     * The PIN request is not answered: pinResponseCompletable is neither completed nor kept, and
     * sessionItem is not read.
     */
    override fun onPinRequired(
        sessionItem: SessionItem,
        pinRequiredInfo: PinRequiredInfo?,
        pinResponseCompletable: PinResponseCompletable?,
    ) {
    }

    override fun onVolumeChanged(volume: Int) {
    }

    override fun playbackVideoBitrateChanged(currentBitrate: Int) {
    }

    override fun playbackAudioBitrateChanged(currentBitrate: Int) {
    }

    override fun playbackBitrateChanged(currentBitrate: Int) {
    }

    override fun onPlaybackStarted() {
    }

    override fun onPlaybackEnded() {
    }

    override fun onPlaybackCompleted() {
    }

    override fun onPlaybackPaused() {
    }

    override fun onPlaybackReset() {
    }

    override fun onMilestone(
        milestoneName: String,
        metadata: Long?,
    ) {
    }

    override fun onPlaybackSpeedChanged(
        playoutPlaybackId: Long,
        newSpeed: Float,
    ) {
    }

    /**
     * The status argument may be null, and it is ignored either way.
     */
    override fun onStreamChanged(delayedRebufferingStatus: SessionStatus?) {
    }

    override fun onSeekCompleted(time: Long) {
    }

    override fun onLiveEdgeChanged(time: Long) {
    }

    /**
     * Neither list is read, copied or stored, so a later change to either list by the caller has
     * no effect here.
     */
    override fun onPlayoutListsChanged(
        itemsList: ArrayList<PlayerItem>?,
        encryptedPlayoutItemsList: ArrayList<AdInfo>?,
    ) {
    }

    override fun onPlaybackIdChanged(playbackId: String?) {
    }

    override fun onPositionChanged(time: Long) {
    }

    override fun onDurationChanged(time: Long) {
    }

    /**
     * Event data of any kind is dropped without being inspected.
     */
    override fun onEventReceived(eventData: EventData) {
    }

    override fun onLivePrerollCompleted() {
    }

    override fun onTimedMetaData(timedMetaData: TimedMetaData?) {
    }

    override fun onDeviceHealth(deviceHealth: DeviceHealth?) {
    }

    override fun frameRateChanged(newFrameRate: Float) {
    }

    /**
     * Second DRM error callback, typed DrmError; like onPlaybackDrmError it does nothing.
     */
    override fun playbackDrmError(drmError: DrmError) {
    }
}
