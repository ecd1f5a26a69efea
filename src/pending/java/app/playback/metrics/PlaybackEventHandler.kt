/*
 * Turns player events into timing and count fields on the tracker's PlaybackStats, with one
 * handler instance per event type. Each branch casts the event, reads or writes the tracker's
 * open-interval markers (prepareTime, pauseStart, stallStart, seekStart), and fills a stats field.
 * Most fields start at -1, meaning not yet measured, and a one-shot field is written only while it
 * still holds -1. Intervals are measured from a stored Date by AdapterHelper.elapsedMsSince, and 0
 * is used when no start was recorded.
 */
package app.playback.metrics

import app.analytics.BufferingEvent
import app.analytics.DroppedFramesEvent
import app.analytics.FrameRateEvent
import app.analytics.PlayStartedEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.SeekState
import analytics.PositionEvent
import app.analytics.SeekEvent
import support.AdapterHelper
import java.util.Date
import java.util.concurrent.TimeUnit

/** Listener for one player event type; [phase] selects which event is handled. */
class PlaybackEventHandler(
    val tracker: PlaybackTracker,
    val phase: Int
) : (Any?) -> Unit {

    /**
     * The cast at the top of each branch throws ClassCastException if a handler is registered for
     * a different event type than its phase expects.
     */
    override fun invoke(event: Any?) {
        when (phase) {
            0 -> {
                event as PositionEvent
                val stats = tracker.stats
                // Only the first position event sets firstEventTime; every later one updates only
                // group.
                if (stats.firstEventTime == -1L) {
                    stats.firstEventTime = event.eventTime
                }
                if (event.position != stats.group) {
                    stats.group = event.position
                }
            }
            1 -> {
                event as PlayStateChangedEvent
                val newState = event.newPlaybackState
                // The branches follow the enum ordinal of the new state, so reordering that enum
                // would change which branch runs. Ordinal 3 is ignored, and any other unlisted
                // ordinal throws.
                when (newState.ordinal) {
                    0 -> {
                        // prepareTime is reset on every ordinal-0 event until playback has first
                        // started, so the timings are measured from the latest one.
                        if (!tracker.wasStarted) {
                            tracker.prepareTime = Date()
                        }
                    }
                    1 -> {
                        val started = tracker.wasStarted
                        val stats = tracker.stats
                        // The first ordinal-1 event marks the start and records timeToBuffering.
                        // Later ones open a pause unless one is already open.
                        if (!started) {
                            tracker.wasStarted = true
                            if (stats.timeToBuffering == -1L) {
                                val prepareTime = tracker.prepareTime
                                val delay = if (prepareTime != null) AdapterHelper.elapsedMsSince(prepareTime) else 0L
                                stats.timeToBuffering = delay
                            }
                        } else if (stats.pauseStart == null) {
                            stats.pauseStart = Date()
                        }
                    }
                    2 -> {
                        val ready = tracker.wasReady
                        val stats = tracker.stats
                        if (!ready) {
                            tracker.wasReady = true
                            if (stats.timeToReady == -1L) {
                                val prepareTime = tracker.prepareTime
                                val delay = if (prepareTime != null) AdapterHelper.elapsedMsSince(prepareTime) else 0L
                                stats.timeToReady = delay
                            }
                        }
                        val isRunning = tracker.isRunning
                        val playWhenReady = event.playWhenReady
                        // Playback counts as running only once ready with playWhenReady set.
                        // Later, playWhenReady clears an open pause, and losing it while running
                        // opens a pause.
                        if (!isRunning && playWhenReady) {
                            tracker.isRunning = true
                            if (stats.timeToPlay == -1L) {
                                val prepareTime = tracker.prepareTime
                                val delay = if (prepareTime != null) AdapterHelper.elapsedMsSince(prepareTime) else 0L
                                stats.timeToPlay = delay
                            }
                            Date()
                        } else if (playWhenReady) {
                            val pauseStart = stats.pauseStart
                            if (pauseStart != null) {
                                TimeUnit.MILLISECONDS.toSeconds(AdapterHelper.elapsedMsSince(pauseStart))
                                stats.pauseStart = null
                            }
                        } else if (isRunning && stats.pauseStart == null) {
                            stats.pauseStart = Date()
                        }
                    }
                    3 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                event as PlayStartedEvent
                val stats = tracker.stats
                // Written once: a second PlayStartedEvent finds the field already set and leaves
                // it alone.
                if (stats.timeToPlayStarted == -1L) {
                    val prepareTime = tracker.prepareTime
                    val delay = if (prepareTime != null) AdapterHelper.elapsedMsSince(prepareTime) else 0L
                    stats.timeToPlayStarted = delay
                }
            }
            3 -> {
                event as BufferingEvent
                // Buffering is tracked only while playWhenReady is set, so buffering while paused
                // adds neither a stall nor stall time.
                if (event.playWhenReady) {
                    val stats = tracker.stats
                    if (event.isBuffering) {
                        // A non-null stallStart means a stall is already open, so repeated
                        // buffering events count one stall. The first stall goes from -1 to 0 and
                        // then to 1.
                        if (tracker.stallStart == null) {
                            if (stats.stallCount == -1L) {
                                stats.stallCount = 0L
                            }
                            stats.stallCount++
                            tracker.stallStart = Date()
                        }
                    } else {
                        if (stats.stallDuration == -1L) {
                            stats.stallDuration = 0L
                        }
                        val stallDuration = stats.stallDuration
                        val stallStart = tracker.stallStart
                        // Stall time adds up across stalls: 250 ms and then 100 ms give 350. An
                        // end with no open stall adds 0 but still turns -1 into 0.
                        stats.stallDuration = stallDuration + (if (stallStart != null) AdapterHelper.elapsedMsSince(stallStart) else 0L)
                        tracker.stallStart = null
                    }
                }
            }
            4 -> {
                event as SeekEvent
                val newPlayerState = event.state
                val stats = tracker.stats
                // A STARTED event opens a seek only when none is open. Any other state, or a
                // second STARTED, closes the seek and overwrites seekDuration with that single
                // seek's length, or 0 if no seek was open.
                if (newPlayerState != SeekState.STARTED || tracker.seekStart != null) {
                    val seekStart = tracker.seekStart
                    val delay = if (seekStart != null) AdapterHelper.elapsedMsSince(seekStart) else 0L
                    stats.seekDuration = delay
                    tracker.seekStart = null
                } else {
                    tracker.seekStart = Date()
                }
            }
            5 -> {
                event as FrameRateEvent
                val stats = tracker.stats
                // Takes the latest value, with 0 when the nullable chain yields null.
                stats.tick = event.mediaLoadData.c?.y ?: 0.0f
            }
            else -> {
                event as DroppedFramesEvent
                val stats = tracker.stats
                // The -1 marker becomes 0 before the first addition, so 3 and then 2 dropped
                // frames give 5.
                if (stats.droppedFrames == -1L) {
                    stats.droppedFrames = 0L
                }
                stats.droppedFrames += event.droppedFrames.toLong()
            }
        }
    }
}
