/*
 * Holds the playback statistics and the open-interval markers that PlaybackEventHandler instances
 * update as player events arrive. Construction marks each statistic as unmeasured and registers
 * one handler per event type, each tied to this tracker and given a phase number. From then on,
 * all updates come from those handlers.
 */
package app.playback.metrics

import app.analytics.BufferingEvent
import app.analytics.DroppedFramesEvent
import app.analytics.FrameRateEvent
import app.analytics.PlayStartedEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.PlayerEventListener
import analytics.PositionEvent
import app.analytics.SeekEvent
import app.player.settings.ComponentFactoryProvider
import playback.PlaybackPlayer
import java.util.Date

/** Collects playback timing statistics from the player's events. */
class PlaybackTracker(
    eventSubscriptionManager: PlayerEventListener,
    player: PlaybackPlayer,
    playerComponentFactory: ComponentFactoryProvider
) {

    var seekStart: Date? = null
        set(value) {
            field = value
        }

    val stats = PlaybackStats()

    /**
     * isRunning and wasStarted, like wasReady, flip to true only once, so each one-shot timing is
     * recorded a single time.
     */
    var isRunning = false
    var wasStarted = false

    var stallStart: Date? = null
        set(value) {
            field = value
        }

    var wasReady = false

    /**
     * Set by ordinal-0 state events and used as the start point for every time-to-X statistic.
     */
    var prepareTime: Date? = null

    /**
     * -1 is the marker the handlers test before writing one-shot fields or before starting to add
     * to counters. tick starts at 0 because the handler overwrites it on each event.
     */
    init {
        stats.firstEventTime = -1L
        stats.timeToBuffering = -1L
        stats.timeToPlay = -1L
        stats.timeToPlayStarted = -1L
        stats.timeToReady = -1L
        stats.tick = 0f
        stats.droppedFrames = -1L
        stats.group = -1L
        stats.stallCount = -1L
        stats.stallDuration = -1L
        stats.seekDuration = -1L

        // Each phase number must match the handler branch that casts to the registered event
        // class. DroppedFramesEvent uses 6, which reaches the else branch.
        eventSubscriptionManager.addListener(PositionEvent::class.java, PlaybackEventHandler(this, 0))
        eventSubscriptionManager.addListener(PlayStateChangedEvent::class.java, PlaybackEventHandler(this, 1))
        eventSubscriptionManager.addListener(PlayStartedEvent::class.java, PlaybackEventHandler(this, 2))
        eventSubscriptionManager.addListener(FrameRateEvent::class.java, PlaybackEventHandler(this, 5))
        eventSubscriptionManager.addListener(DroppedFramesEvent::class.java, PlaybackEventHandler(this, 6))
        eventSubscriptionManager.addListener(BufferingEvent::class.java, PlaybackEventHandler(this, 3))
        eventSubscriptionManager.addListener(SeekEvent::class.java, PlaybackEventHandler(this, 4))
    }
}
