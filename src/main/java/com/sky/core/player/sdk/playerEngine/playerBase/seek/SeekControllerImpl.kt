package com.sky.core.player.sdk.playerEngine.playerBase.seek

import app.ads.AdBreakTimeline
import app.ads.AdPlaybackState

import app.analytics.SeekEvent
import app.analytics.SeekState

import app.logging.Logger2 as Logger

import app.player.PlayerComponents

import player.CorePlayer

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

import org.kodein.di.DI
import org.kodein.di.instance

import player.session.PlayerStateList

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Base implementation of [SeekController]
 */
internal abstract class SeekControllerImpl(kodein: DI) : SeekController {

    override var seekingToInMillis: Long? = null
    private val tag = "SeekControllerImpl"
    private val seekQueue: Queue<Pair<Long, Boolean>> by kodein.instance()
    /**
     * Reusable states; each user removes one, fills it and offers it back. Five states allow at
     * most five concurrent users.
     */
    val stitchedTimelinePool: Queue<AdPlaybackState> = ConcurrentLinkedQueue<AdPlaybackState>()
    private var lastKnownSeekEvent: SeekEvent? = null

    init {
        repeat(STITCHED_TIMELINE_POOL_SIZE) { stitchedTimelinePool.offer(AdPlaybackState()) }
    }

    override fun nextSeekQueueItem(): Pair<Long, Boolean>? = seekQueue.poll()

    override fun handleSeekAfterAdBreak(
        adBreak: AdBreakData?,
        seekAction: (positionInMillis: Long, exact: Boolean) -> Unit
    ) {
        // The item is removed from the queue even when it is discarded below.
        var item: Pair<Long, Boolean>? =
            seekQueue.poll() ?: return // if we have nothing in the seek queue, launch nothing

        // An item at the interrupted ad break's start is dropped, not requeued.
        if (adBreak != null && item?.first == adBreak.startTime) {
            // skip the item if it starts at the current ad break
            item = null
        }

        // if we have an item to launch
        item?.let { seekAction(it.first, it.second) }
    }

    override fun handleSeekEvent(
        seekEvent: SeekEvent,
        stateHistory: PlayerStateList,
        lastKnownPlayState: PlayerState?,
        adBreaks: List<AdBreakData>,
        eventConsumer: List<PlayerEngineItemListener>,
        lastKnownPlayheadReset: () -> Unit,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
        fireAdhocListenersAction: () -> Unit,
    ) {
        // seek events are ignored while loading
        if (lastKnownPlayState != PlayerState.LOADING) {
            // This fires for both STARTED and FINISHED events.
            fireAdhocListenersAction()

            // Negative positions are clamped to 0 before ad mapping.
            val mainContentPositionMs = (seekEvent.eventTime?.windowPositionMs ?: 0L).coerceAtLeast(0)
            val adPositionUpdate = stitchedTimelinePool.remove()
            AdBreakTimeline.updateAdPosition(adPositionUpdate, adBreaks, mainContentPositionMs, false)
            stitchedTimelinePool.offer(adPositionUpdate)
            // Listeners get the ad offset, clamped at 0. playbackSeekStarted also gets the main
            // content position.
            val adjustedPosition = adPositionUpdate.adOffset.coerceAtLeast(0)

            when (seekEvent.state) {
                SeekState.STARTED -> {
                    lastKnownPlayheadReset()
                    eventConsumer.forEach { it.playbackSeekStarted(adjustedPosition, mainContentPositionMs) }
                }
                SeekState.PROCESSED -> {
                    // This is cleared before any faked event or playerDidSeek, so listeners see no
                    // pending seek.
                    seekingToInMillis = null

                    emitFakedPauseOrPlayingEventIfNeeded(
                        seekEvent,
                        stateHistory,
                        lastKnownPlayState,
                        eventConsumer,
                        lastKnownPlayStateCallback,
                    )

                    eventConsumer.forEach { it.playerDidSeek(adjustedPosition) }
                }
            }
        }

        // remember last seek event
        lastKnownSeekEvent = seekEvent
    }

    /**
     * A seek that finished at the position it started from, while the state is SEEKING, would
     * leave listeners in SEEKING. This re-emits stateHistory.secondState() when that is PAUSED or
     * PLAYING.
     */
    private fun emitFakedPauseOrPlayingEventIfNeeded(
        seekEvent: SeekEvent,
        stateHistory: PlayerStateList,
        lastKnownPlayState: PlayerState?,
        eventConsumer: List<PlayerEngineItemListener>,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
    ) {
        lastKnownSeekEvent?.let { lastSeekEvent ->
            val hasLastSeekStarted = lastSeekEvent.state == SeekState.STARTED
            val hasSeekTimeRemainedTheSame = seekEvent.eventTime?.windowPositionMs == lastSeekEvent.eventTime?.windowPositionMs
            val wasPlayStateSeeking = lastKnownPlayState == PlayerState.SEEKING
            val wasStateHistoryPausedOrPlaying =
                stateHistory.secondState() == PlayerState.PAUSED || stateHistory.secondState() == PlayerState.PLAYING

            if (hasLastSeekStarted && hasSeekTimeRemainedTheSame && wasPlayStateSeeking && wasStateHistoryPausedOrPlaying) {
                stateHistory.secondState()?.let { previousState ->
                    Logger.debug(this.tag, message = { "Emitting fake ${previousState.name} event because of no-op seeking" })
                    eventConsumer.forEach { it.playbackStateChanged(previousState) }
                    lastKnownPlayStateCallback(previousState)
                }
            }
        }
    }

    fun internalSeek(
        player: CorePlayer?,
        playerPositionInMillis: Long,
        exact: Boolean,
        eventConsumer: List<PlayerEngineItemListener>,
    ) {
        // This is set before seekTo, even with a null player, and stays set until a FINISHED seek
        // event clears it.
        seekingToInMillis = playerPositionInMillis
        (player as PlayerComponents?)?.seekTo(playerPositionInMillis, exact)
        eventConsumer.forEach { it.playbackStateChanged(PlayerState.SEEKING) }
    }

    override fun seekToPlaybackStart(
        player: CorePlayer?,
        eventConsumer: List<PlayerEngineItemListener>
    ) {
        // Queued seeks are dropped so none run after this seek to 0.
        seekQueue.clear()
        return internalSeek(player, 0, true, eventConsumer)
    }

    override fun skipAdSeek(
        player: CorePlayer?,
        playerPositionInMillis: Long,
        listenerUpdateAction: () -> Unit
    ) {
        (player as PlayerComponents?)?.seekTo(playerPositionInMillis, null)
        // Unlike internalSeek, this neither sets seekingToInMillis nor emits SEEKING, and it
        // passes null for exact.
        listenerUpdateAction()
    }

    override fun updateSeekQueueAndExecute(
        updateSeekQueue: List<Pair<Long, Boolean>>,
        seekAction: (positionInMillis: Long, exact: Boolean) -> Unit
    ) {
        // This replaces the whole queue. The first item is removed and run at once; the rest wait
        // for nextSeekQueueItem or handleSeekAfterAdBreak.
        seekQueue.clear()
        seekQueue.addAll(updateSeekQueue)
        seekQueue.poll()?.let { seekAction(it.first, it.second) }
    }

    companion object {
        private const val STITCHED_TIMELINE_POOL_SIZE = 5
    }
}
