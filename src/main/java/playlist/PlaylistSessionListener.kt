/*
 * Listens to one SessionItem's player events and writes the results into the owning
 * PlaylistControllerImpl's sessionMap, pending flag and session states. Status changes run under
 * playlist.lock, while the retry, addon and error callbacks read and write the same map without
 * taking it. A PLAYING status for the current item, with pending still false, marks that entry
 * ACTIVE, sets pending and reruns the playlist's preloading actions. onPlaybackStarted resets
 * every entry by state ordinal and clears pending when it resets an early-state entry, which
 * re-arms that path. Fatal playback errors, and all HTTP, DRM and OVP errors, mark the item
 * ERRORED both in the map and through updateSessionState.
 */
package playlist

import errorformat.describeError
import support.AdapterHelper
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.data.EventData
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import player.error.DrmError
import player.error.PlaybackError
import com.sky.core.player.sdk.exception.OvpException
import player.session.SessionStatus
import com.sky.core.player.sdk.common.PlayerState
import player.session.PlayerListener
import player.session.PlaylistController
import time.SeekableTimeRange
import textutil.distinctLines

// Listener for session events
internal class PlaylistSessionListener(
    private val sessionItem: SessionItem,
    private val playlist: PlaylistControllerImpl
) : PlayerListener {

    /**
     * Every construction registers this instance with AdapterHelper, with null as the second
     * argument.
     */
    init {
        AdapterHelper.register(this, null)
    }

    /**
     * Runs under playlist.lock, so status handling never overlaps other code holding that lock.
     */
    override fun onStreamChanged(status: SessionStatus) {
        synchronized(playlist.lock) {
            println("vpt-1767 ${playlist.logTag} onSessionStatusChanged: sessionItem=${sessionItem.identifier}, status=$status")
            @Suppress("LiftReturnOrAssignment")
            when (status) {

                PlayerState.LOADING -> {
                    println("vpt-1767 ${playlist.logTag} onSessionStatusChanged: LOADING sessionItem=$sessionItem NO OP")
                }

                PlayerState.PLAYING -> {
                    println("vpt-1767 ${playlist.logTag} playbackStarted=true")
                    try {
                        // These checks only document the expected ACTIVE playlist and current
                        // item: any AssertionError is caught and dropped, so a mismatch never
                        // stops the code below.
                        assert(playlist.playlistState == PlaylistState.ACTIVE)
                        assert(sessionItem == playlist.currentItem)
                    } catch (e: AssertionError) {
                        // Ignore
                    }

                    // Handle preparing of the current session becoming active
                    if (sessionItem == playlist.currentItem && !playlist.pending.getAndSet(true)) {
                        // Reached only when this is the current item and pending was false;
                        // getAndSet flips it to true atomically, so later PLAYING events skip this
                        // branch until onPlaybackStarted clears pending again.
                        println("vpt-1767 ${playlist.logTag} onSessionStatusChanged: currentItem=${playlist.currentItem.identifier}")
                        // The entry is mutated in place through its var field rather than
                        // replaced; if the map has no entry for this item the state change is
                        // skipped, but preloading still runs.
                        val currentItemSessionState = playlist.sessionMap[sessionItem]
                        currentItemSessionState?.sessionStateInternal = ComponentState.ACTIVE

                        // We have a new active item - start running any preloading actions again
                        playlist.executePreloadingActions(playlist.sessionMap)

                    } else {
                        println("vpt-1767 ${playlist.logTag} onSessionStatusChanged: not currentItem=${playlist.currentItem}")
                    }

                }

                PlayerState.WAITING_FOR_CONTENT, PlayerState.PAUSED -> {
                    println("vpt-1767 ${playlist.logTag} onSessionStatusChanged: sessionItem=$sessionItem, status=$status")
                }

                else -> Unit
            }
        }
    }

    /**
     * Runs outside playlist.lock and resets every sessionMap entry by the ordinal of its current
     * ComponentState, so the branches follow declaration order rather than names: inserting or
     * reordering a ComponentState constant changes which states land in each branch.
     */
    override fun onPlaybackStarted() {
        println("vpt-2222 ${playlist.logTag} onSessionRetryStarted: ${sessionItem.identifier}")
        playlist.sessionMap.forEach {
            // Branches follow the declaration order of the component states
            when (it.value.sessionStateInternal.ordinal) {
                // Example: an entry at ordinal 1 becomes WAITING_FOR_CONTENT_ACTIVE and clears
                // pending, so the next PLAYING status for the current item can reactivate it.
                0, 1, 2 -> {
                    playlist.sessionMap[it.key] = it.value.copy(
                        sessionStateInternal = ComponentState.WAITING_FOR_CONTENT_ACTIVE
                    )
                    playlist.pending.set(false)
                }

                3 -> {
                    playlist.sessionMap[it.key] = it.value.copy(
                        sessionStateInternal = ComponentState.INACTIVE
                    )
                }

                // Ordinals 4, 6, 7 and 8 go back to a preload state.
                4, 6, 7, 8 -> {
                    playlist.sessionMap[it.key] = it.value.copy(
                        sessionStateInternal = ComponentState.RESET_TO_RECEIVED_CONTENT_PRELOAD
                    )
                }

                // Ordinals 5, 9 and 10 are kept as they are; any ordinal above 10 falls to the
                // else branch and throws, ending the loop.
                5, 9, 10 -> Unit

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Only the current item of an ACTIVE playlist is updated, and only if it already has an entry,
     * which is replaced by a copy marked RECEIVED_CONTENT_ACTIVE and ACTIVE; the map is logged in
     * every case.
     */
    override fun onPlaybackPaused() {
        println("vpt-2222 ${playlist.logTag} onSessionRetrySucceeded: ${sessionItem.identifier}")
        if (sessionItem == playlist.currentItem) {
            if (playlist.playlistState == PlaylistState.ACTIVE) {
                playlist.sessionMap[sessionItem]?.let {
                    playlist.sessionMap[sessionItem] = it.copy(
                        sessionStateInternal = ComponentState.RECEIVED_CONTENT_ACTIVE,
                        sessionState = SessionState.ACTIVE
                    )
                }
            }
        }
        println(PlaylistControllerImpl.describeSessionMap("vpt-2222 ${playlist.logTag} onSessionRetrySucceeded: sessionMap after retry", playlist.sessionMap))
    }

    override fun onPinRequired(
        sessionItem: SessionItem,
        info: PinRequiredInfo,
        completable: PinResponseCompletable
    ) {
    }

    override fun onPlaybackReset() {
    }

    override fun onPlaybackEnded() {
    }

    override fun onPlaybackCompleted() {
        // Nothing to do here
    }

    /**
     * Logs the error and the lines of its description; only fatal errors change state, and
     * non-fatal ones are just logged.
     */
    override fun playbackError(error: PlaybackError) {
        println("vpt-1767 ${playlist.logTag} playbackError: ${sessionItem.identifier}, error=$error")
        describeError(error).distinctLines().forEach { msg ->
            println("vpt-1767 ${playlist.logTag} playbackError:     $msg")
        }
        // The map entry is replaced by a copy with both states ERRORED; with no entry, only the
        // updateSessionState calls below run.
        if (error.isFatal) {
            val sessionState = playlist.sessionMap[sessionItem]
            if (sessionState != null) {
                playlist.sessionMap[sessionItem] = sessionState.copy(
                    sessionState = SessionState.ERRORED,
                    sessionStateInternal = ComponentState.ERRORED
                )
            }
            // updateSessionState is called once per position holding this item, so a duplicated
            // item is reported more than once and an item missing from sessionItems not at all.
            playlist.sessionItems.forEachIndexed { index, it ->
                if (it == sessionItem) {
                    playlist.updateSessionState(sessionItem, SessionState.ERRORED)
                }
            }
        }
    }

    /**
     * Same handling as a fatal playbackError, applied to every HTTP error status regardless of its
     * value.
     */
    override fun playbackHttpError(httpErrorStatus: Int) {
        println("vpt-1767 ${playlist.logTag} playbackHttpError: ${sessionItem.identifier}, httpErrorStatus=$httpErrorStatus")
        val sessionState = playlist.sessionMap[sessionItem]
        if (sessionState != null) {
            playlist.sessionMap[sessionItem] = sessionState.copy(
                sessionState = SessionState.ERRORED,
                sessionStateInternal = ComponentState.ERRORED
            )
        }
        playlist.sessionItems.forEachIndexed { index, it ->
            if (it == sessionItem) {
                playlist.updateSessionState(sessionItem, SessionState.ERRORED)
            }
        }
    }

    /**
     * DRM errors are always handled as fatal: the entry and the session state both become ERRORED.
     */
    override fun playbackDrmError(error: DrmError) {
        println("vpt-1767 ${playlist.logTag} playbackDrmError: ${sessionItem.identifier}, error=${error}")
        val sessionState = playlist.sessionMap[sessionItem]
        if (sessionState != null) {
            playlist.sessionMap[sessionItem] = sessionState.copy(
                sessionState = SessionState.ERRORED,
                sessionStateInternal = ComponentState.ERRORED
            )
        }
        playlist.sessionItems.forEachIndexed { index, it ->
            if (it == sessionItem) {
                playlist.updateSessionState(sessionItem, SessionState.ERRORED)
            }
        }
    }

    /**
     * OVP exceptions take the same unconditional ERRORED path as the HTTP and DRM handlers.
     */
    override fun onPlaybackDrmError(error: OvpException) {
        println("vpt-1767 ${playlist.logTag} ovpError: ${sessionItem.identifier}, error=${error}")
        val sessionState = playlist.sessionMap[sessionItem]
        if (sessionState != null) {
            playlist.sessionMap[sessionItem] = sessionState.copy(
                sessionState = SessionState.ERRORED,
                sessionStateInternal = ComponentState.ERRORED
            )
        }
        playlist.sessionItems.forEachIndexed { index, it ->
            if (it == sessionItem) {
                playlist.updateSessionState(sessionItem, SessionState.ERRORED)
            }
        }
    }

    /**
     * Addon errors leave sessionMap and the session state untouched, unlike the playback error
     * handlers.
     */
    override fun onAddonError(throwable: Throwable) {
    }

    fun onMilestone(milestoneName: String, options: Long?) {
    }

    override fun onTimedMetaData(timedMetaData: TimedMetaData) {
    }

    override fun onEventReceived(eventData: EventData) {
    }

    override fun onLivePrerollCompleted() {
    }

    override fun onLiveEdgeChanged(position: Long) {
    }

    override fun onPlaybackIdChanged(id: String) {
    }

    fun onPlaylistChanged(
        oldSessionItems: ArrayList<SessionItem>?,
        newSessionItems: ArrayList<SessionItem>?
    ) {
    }

    override fun onMetadataChanged(seekableTimeRange: SeekableTimeRange) {
    }

    override fun onEndOfEventMarkerReceived(marker: Long) {
    }

    override fun playbackBitrateChanged(bitrate: Int) {
    }

    override fun playbackVideoBitrateChanged(bitrate: Int) {
    }

    override fun playbackAudioBitrateChanged(bitrate: Int) {
    }

    override fun frameRateChanged(frameRate: Float) {
    }

    override fun onBufferingStarted() {
    }

    override fun onCuesChanged(metaDataCues: ArrayList<*>?, cvTimedMetadata: ArrayList<*>?) {
    }

    override fun onErrorCode(percentage: String?, throughput: Long?) {
    }

    override fun onPositionChanged(playheadTime: Long) {
    }

    override fun onDurationChanged(duration: Long) {
    }

    override fun onSeekCompleted(playheadTime: Long) {
    }

    override fun onVolumeChanged(volume: Int) {
    }

    override fun onPlaybackSpeedChanged(speed: Long, increment: Float) {
    }

    override fun onDeviceHealth(deviceHealth: DeviceHealth) {
    }

    /**
     * Chooses RECEIVED_CONTENT_ACTIVE only for the current item of an ACTIVE playlist; any other
     * item, or the current one while the playlist is not ACTIVE, becomes RECEIVED_CONTENT_PRELOAD.
     * The entry is mutated in place, and nothing happens if the item has no entry.
     */
    override fun onAddonStateChanged(state: PlaylistController){
        println("vpt-1767 ${playlist.logTag} onSessionItemPlayoutReceived: ${sessionItem.identifier}")
        if (sessionItem == playlist.currentItem && playlist.playlistState == PlaylistState.ACTIVE) {
            playlist.sessionMap[sessionItem]?.sessionStateInternal = ComponentState.RECEIVED_CONTENT_ACTIVE
        }else{
            playlist.sessionMap[sessionItem]?.sessionStateInternal = ComponentState.RECEIVED_CONTENT_PRELOAD
        }

    }



}
