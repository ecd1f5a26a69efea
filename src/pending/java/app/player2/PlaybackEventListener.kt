/*
 * Holds event handlers, each bound to one ReplacementDaiPlayer, that cast an untyped event to the
 * type they expect and then drive the owner's ad flow. A handler may emit analytics events, clear
 * the item's ad state, reschedule ad breaks or switch back to the delegate player. Handler state
 * lives on the owner: stall timing in lastStartMs and lastEndMs, fetched breaks in adBreaks, and
 * the current playerItem. Most handlers compare playerItem or delegate with engineHolder.isCurrent
 * to decide which branch to take. An event of the wrong type throws ClassCastException.
 */
package app.player2

import app.analytics.AdBreakCompleteEvent
import app.analytics.AdBreakExitReason
import app.analytics.AdBreakExitedEvent
import app.analytics.AdBreakMissedEvent
import app.analytics.AdBreakMissedReason
import app.analytics.PlayerErrorEvent
import app.analytics.TimelineChangedEvent
import app.analytics.ValueWrapper

import app.error.PlaybackError

import ads.AdBreak

import android.os.SystemClock

import androidx.media3.common.Player

import dash.manifest.c_2

sealed class PlaybackEventListener(protected val owner: ReplacementDaiPlayer): (Any) -> Unit {


    /**
     * Detects stalled playback. Stalling counts only while the active player reports state 3 and
     * is playing, and only while startOffsetMs is set; that value serves as the timeout. While the
     * position stays unchanged, a clock starts. Once the timeout elapses, a stalled ad break is
     * exited, or an error is reported for main content.
     */
    class TimelineChangedTimeoutListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            val timelineEvent = event as TimelineChangedEvent
            with(owner) {
                val myTimeline = timelineEvent.timeline
                val isPlayerPlaying = engineHolder.activePlayer().state() == 3 && engineHolder.activePlayer().isPlaying()
                if (!isPlayerPlaying) {
                    lastStartMs = null
                }

                val position: Long = myTimeline.position
                if (isPlayerPlaying) {
                    startOffsetMs?.let { timeoutTime ->
                        if (position - (lastEndMs ?: 0L) == 0L) {
                            if (lastStartMs == null) {
                                lastStartMs = SystemClock.elapsedRealtime()
                            }
                            val nowTime = SystemClock.elapsedRealtime()
                            // lastStartMs is non-null here because it is set just above when
                            // missing. For example, with a timeout of 5000, a clock started at
                            // 100000 and a current time of 105000, spentTime is 5000 and the
                            // branch fires.
                            val spentTime = nowTime - lastStartMs!!
                            if (spentTime >= timeoutTime) {
                                val currentPlayerItem = playerItem
                                // If the item is current, an ad is stalled: the break is exited,
                                // breaks are rescheduled and playback returns to the delegate.
                                // Otherwise the stall is reported as a main-content
                                // PlayerErrorEvent.
                                if (engineHolder.isCurrent(currentPlayerItem)) {
                                    val adId = currentPlayerItem.adBreakState.currentAdBreakId() ?: ""
                                    currentPlayerItem.eventNotifier.bus.emit(
                                        AdBreakExitedEvent(
                                            adId, AdBreakExitReason.PlaybackStalled
                                        )
                                    )
                                    currentPlayerItem.clearAdState()
                                    scheduleAdBreaks()
                                    switchPlayer(delegate)
                                } else {
                                    eventBus?.emit(
                                        PlayerErrorEvent(
                                            myTimeline,
                                            ValueWrapper(
                                                PlaybackError(
                                                    "Playback is stalled in Main Content."
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            // Any movement of the position restarts stall timing.
                            lastStartMs = null
                        }
                    } ?: run {
                        lastStartMs = null
                    }
                }

                // This runs for every event, playing or not, so the next comparison is always
                // against the latest position.
                lastEndMs = position
            }
        }
    }

    /**
     * While the item is current and y0() holds, playWhenReady follows readiness: true in
     * STATE_READY and false in every other state. Every READY event reschedules ad breaks,
     * whichever player is current.
     */
    class PlaybackStateListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            val state = event as Int
            with(owner) {
                val playerItem = playerItem
                if (engineHolder.isCurrent(playerItem) && playerItem.wrapper.exoPlayer.y0()) {
                    if (state == Player.STATE_READY) {
                        playerItem.setPlayWhenReady(true)
                    } else {
                        playerItem.setPlayWhenReady(false)
                    }
                }
                if (state == Player.STATE_READY) {
                    scheduleAdBreaks()
                }
            }
        }
    }

    /**
     * The value must be an Int, but it is otherwise ignored. Ad playback stops and the item
     * rechecks its position.
     */
    class SeekCompletedListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {

        override fun invoke(event: Any) {
            event as Int
            owner.delegate.logState()
            owner.stopAdPlayback()
            owner.playerItem.checkPosition()
        }
    }

    /**
     * Fetched breaks are appended without filtering duplicates. Follow-up work runs later, through
     * a RemoteService posted to the main handler.
     */
    class AdBreakResultListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            @Suppress("UNCHECKED_CAST")
            val result = event as List<AdBreak>
            with(owner) {
                adBreaks.addAll(result)
                mainHandler.post(RemoteService(this, 0))
            }
        }
    }

    /**
     * Acts only on state 0 while a current ad break with a signal exists. It searches the event
     * messages of the manifest period for one whose UTF-8 data contains the signal, with a
     * case-sensitive match. The first match ends handling and skips the final logState.
     */
    class SingleAdBreakPlaybackListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {

        override fun invoke(event: Any) {
            val state = event as Int
            with(owner) {
                delegate.logState()

                val adBreakState = playerItem.adBreakState
                val currentAdBreak = adBreakState.currentAdBreak as AdBreak?
                val hasAdBreak = currentAdBreak != null

                if (hasAdBreak && state == 0) {
                    val signal = currentAdBreak?.signal
                    if (signal != null) {
                        val exoPlayer = delegate.wrapper.exoPlayer
                        val timeline = exoPlayer.v0()
                        val manifest = if (timeline.p()) {
                            null
                        } else {
                            timeline.m(exoPlayer.s0(), exoPlayer.c, 0L).d
                        }
                        // Manifests that are not c_2, including a null manifest, skip the signal
                        // lookup.
                        val dashManifest = manifest as? c_2
                        if (dashManifest != null) {
                            exoPlayer.R0()
                            val periodIndex = if (exoPlayer.o0.a.p()) {
                                0
                            } else {
                                val playbackInfo = exoPlayer.o0
                                playbackInfo.a.b(playbackInfo.b.a)
                            }
                            val eventStreams = dashManifest.b(periodIndex)?.d
                            if (eventStreams != null) {
                                for (eventStream in eventStreams) {
                                    for (message in eventStream.a) {
                                        // A message without data throws NullPointerException here.
                                        val data = message.t!!
                                        if (String(data, Charsets.UTF_8).contains(signal, ignoreCase = false)) {
                                            // A matching break on an item that is not READY is
                                            // abandoned. It is reported as missed only when the
                                            // item is not current, and control always returns to
                                            // the delegate.
                                            if (playerItem.wrapper.currentState() != Player.STATE_READY) {
                                                if (!engineHolder.isCurrent(playerItem)) {
                                                    val eventID = adBreakState.currentAdBreakId() ?: ""
                                                    val reason = AdBreakMissedReason.PlaybackNotReady
                                                    playerItem.eventNotifier.bus.emit(AdBreakMissedEvent(eventID, reason))
                                                    playerItem.clearAdState()
                                                }
                                                switchPlayer(delegate)
                                                return
                                            }
                                            // If we use a new instance of ExoPlayer for ads, ensure its prepared for playback
                                            if (engineHolder.isCurrent(delegate)) {
                                                prepareAdBreak()
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                delegate.logState()
            }
        }
    }

    /**
     * READY and BUFFERING only log. ENDED reports completion with the current break id, clears the
     * ad state and returns to the delegate. Other states are ignored.
     */
    class AdBreakCompleteListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            val state = event as Int
            with(owner) {
                when (state) {
                    Player.STATE_READY,
                    Player.STATE_BUFFERING -> { delegate.logState() }

                    Player.STATE_ENDED -> {
                        val id = playerItem.adBreakState.currentAdBreakId() ?: ""
                        playerItem.eventNotifier.bus.emit(AdBreakCompleteEvent(id))
                        playerItem.clearAdState()

                        delegate.logState()
                        switchPlayer(delegate)
                    }
                }
            }
        }
    }

    /**
     * Ad playback stops, the position is rechecked and a break start is signalled before the break
     * is looked up by window index and position. An ad start is reported only if a break matches
     * there.
     */
    class AdBreakStartListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            event as Int
            with(owner) {
                delegate.logState()
                stopAdPlayback()

                val playerItem = playerItem
                playerItem.checkPosition()
                val eventNotifier = playerItem.eventNotifier
                eventNotifier.onAdBreakStarted()
                val wrapper = playerItem.wrapper
                val windowIndex = wrapper.exoPlayer.s0()
                val position = wrapper.exoPlayer.x0()
                val adBreakState = playerItem.adBreakState
                val match = adBreakState.findAdBreak(windowIndex, position)
                if (match != null) {
                    eventNotifier.onAdStarted(wrapper, adBreakState.currentAdBreakId() ?: "", match.adBreak)
                }
            }

        }
    }

    /**
     * If a break is active, it is removed and the remaining breaks are rescheduled. The failure is
     * always reported, with a flag saying whether the item was current. Only a current item hands
     * playback back to the delegate.
     */
    class AdErrorListener(owner: ReplacementDaiPlayer): PlaybackEventListener(owner) {
        override fun invoke(event: Any) {
            event as Exception
            with(owner) {
                val adBreakState = playerItem.adBreakState

                adBreakState.currentAdBreakId()?.let {
                    removeAdBreak(it)
                    scheduleAdBreaks()
                }

                val currentPlayerItem = playerItem
                val isPlayer = engineHolder.isCurrent(currentPlayerItem)
                currentPlayerItem.reportFailure(isPlayer)

                if (isPlayer) {
                    switchPlayer(delegate)
                }
            }
        }
    }
}
