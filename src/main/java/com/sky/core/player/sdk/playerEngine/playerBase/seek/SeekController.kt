package com.sky.core.player.sdk.playerEngine.playerBase.seek

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

import player.CorePlayer

import app.analytics.SeekEvent

import player.session.PlayerStateList

import time.SeekableTimeRange

/**
 * Responsible to handle seek events and ad breaks
 */
internal interface SeekController {

    /**
     * The position to which the player will seek, or null if there is no pending seek operation.
     */
    val seekingToInMillis: Long?

    /**
     * Get next seek queue item.
     *
     * @return seek queue item
     */
    fun nextSeekQueueItem(): Pair<Long, Boolean>?

    /**
     * Handles initial and subsequent seek events.
     *
     * @param seekEvent the event to handle
     * @param stateHistory the current history of the player state
     * @param lastKnownPlayState the last known play state
     * @param adBreaks list of ad breaks
     * @param eventConsumer the consumer of player event
     * @param lastKnownPlayheadReset the last known playhead reset callback
     * @param lastKnownPlayStateCallback the last known playing state callback
     * @param fireAdhocListenersAction the handler of adhoc listener fires
     */
    fun handleSeekEvent(
        seekEvent: SeekEvent,
        stateHistory: PlayerStateList,
        lastKnownPlayState: PlayerState?,
        adBreaks: List<AdBreakData>,
        eventConsumer: List<PlayerEngineItemListener>,
        lastKnownPlayheadReset: () -> Unit,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
        fireAdhocListenersAction: () -> Unit,
    )

    /**
     * Handle seek queue item after a user have interrupted an ad.
     *
     * @param adBreak interrupted ad break data
     * @param seekAction action to apply next seek
     */
    fun handleSeekAfterAdBreak(adBreak: AdBreakData?, seekAction: (positionInMillis: Long, exact: Boolean) -> Unit)

    /**
     * Seek to the beginning of a playback session.
     *
     * @param player the core player that will receive the seek
     * @param eventConsumer the consumer of player event
     */
    fun seekToPlaybackStart(
        player: CorePlayer?,
        eventConsumer: List<PlayerEngineItemListener>
    )

    /**
     * Seeks to specific position in the player considering any ad break to ignore
     *
     * @param player the core player that will receive the seek
     * @param mainContentPositionInMillis position of the main content in milliseconds
     * @param exact whether the seek should be exact
     * @param adBreaks configured ad breaks
     * @param currentSeekableTimeRange a given seekable time range
     * @param lastKnownPlayStateCallback the last known playing state callback
     * @param eventConsumer the consumer of player event
     */
    fun seekWithAdBreaks(
        player: CorePlayer?,
        mainContentPositionInMillis: Long,
        exact: Boolean,
        adBreaks: List<AdBreakData>,
        currentSeekableTimeRange: SeekableTimeRange,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
        eventConsumer: List<PlayerEngineItemListener>
    )

    /**
     * Skips ad seek
     *
     * @param player the core player that will receive the seek
     * @param playerPositionInMillis position of the player in milliseconds
     * @param listenerUpdateAction handler of listener updates
     */
    fun skipAdSeek(
        player: CorePlayer?,
        playerPositionInMillis: Long,
        listenerUpdateAction: () -> Unit
    )

    /**
     * Update seek queue and execute first one
     *
     * @param updateSeekQueue the updated seek queue
     * @param seekAction the seek action to perform
     */
    fun updateSeekQueueAndExecute(
        updateSeekQueue: List<Pair<Long, Boolean>>,
        seekAction: (positionInMillis: Long, exact: Boolean) -> Unit
    )
}
