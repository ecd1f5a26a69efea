/*
 * Tracks playback elapsed time against an anchor, which is the earliest window start time seen in
 * the current timeline. updateAnchor reads the window at the player's current index (`s0`) and
 * lowers `anchorTimeMs` when it finds an earlier start. For a DASH manifest it also sets
 * `anchorPositionMs`. getElapsedMs refreshes the anchor, then offsets the content position by how
 * far the window sits past the anchor. `listener` is a MODE_CLOCK TrackInfoListener, which
 * replaces `timeline` and re-runs updateAnchor when the timeline changes.
 */
package app.core.init

import app.core.TaggedHolder
import app.player.PlayerApi
import g0.T_2
import kotlin.math.max
import dash.manifest.c_2
import dash.manifest.d_2

class PlaybackClock(
    @JvmField val player: PlayerApi
) {

    companion object {
        /** Sentinel for a time that is not set. */
        private const val TIME_UNSET = -9223372036854775807L
    }

    /**
     * Replaced wholesale by the listener on each timeline event. A missing item at the current
     * index is read as "no window" by both methods.
     */
    @JvmField
    var timeline: TaggedHolder = TaggedHolder(T_2.a)

    /**
     * updateAnchor only ever moves this downward, so it keeps the smallest window start seen.
     */
    @JvmField
    var anchorTimeMs: Long = TIME_UNSET

    /**
     * Written by updateAnchor for DASH manifests and by the listener's `s` callback. It is not
     * read in this class.
     */
    @JvmField
    var anchorPositionMs: Long = TIME_UNSET

    @JvmField
    val listener = TrackInfoListener(this, TrackInfoListener.MODE_CLOCK)

    fun getElapsedMs(): Long {

        updateAnchor()

        // Example: content position 1000, window offset 5000 and anchor 2000 give 1000 + 5000 -
        // 2000 = 4000. If either offset or anchor is unset, the raw content position is used.
        val diff =
            if ((timeline
                    .getItemAt(
                        player.playerImpl.s0()
                    )?.f ?: TIME_UNSET) != TIME_UNSET &&
                anchorTimeMs != TIME_UNSET
            ) {

                val windowOffset =
                    timeline
                        .getItemAt(
                            player.playerImpl.s0()
                        )?.f ?: TIME_UNSET

                player.playerImpl.let {
                    it.R0()
                    it.p0(it.o0)
                } + windowOffset - anchorTimeMs

            } else {

                player.playerImpl.let {
                    it.R0()
                    it.p0(it.o0)
                }
            }

        // The clamp catches negative results, for example when the anchor is later than position
        // plus offset.
        return max(0L, diff)
    }

    // Keeps the earliest window start time and, for DASH manifests, the matching reference position.
    fun updateAnchor() {

        val window =
            timeline.getItemAt(
                player.playerImpl.s0()
            ) ?: return

        val time = window.e
        val manifest = window.d

        val dash =
            (manifest as? c_2)?.let {
                d_2.a(it)
            }

        if (time != TIME_UNSET &&
            (anchorTimeMs == TIME_UNSET || time < anchorTimeMs)
        ) {

            anchorTimeMs = time

            // Dividing as a double avoids truncating before scaling. With d=3000, e=1000 and
            // c=10000 the offset is 3000 ms, so anchorPositionMs becomes 7000.
            if (dash != null) {
                val ms =
                    (dash.d.toDouble() /
                            dash.e * 1000.0).toLong()

                anchorPositionMs = dash.c - ms
            }
        }
    }

    override fun toString(): String {

        // Reading the elapsed time runs updateAnchor, so printing the clock can change its anchor.
        val elapsed = getElapsedMs()

        val contentPosition =
            player.playerImpl.let {
                it.R0()
                it.p0(it.o0)
            }

        return "PlaybackClock(" +
                "elapsedPresentationTimeMs=$elapsed, " +
                "contentPositionMs=$contentPosition)"
    }
}
