package app.audio.selection

import I0.d_2
import I0.i_2
import L0.c_2
import L0.x_2
import app.dash.manifest.CachedDashMedia
import g0.n_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 *  Wraps [trackSelection], preferring tracks that are already in the media cache
 *  and the format chosen by the provided [bitrateSelector].
 *
 *  @param disabled is a provided mutable atomic that, when flagged true,
 *  makes this selection fall back to the behaviour of [trackSelection].
 */
internal class BitrateAwareTrackSelection(
    private val disabled: AtomicBoolean,
    private val cachedMedia: CachedDashMedia,
    private val trackSelection: c_2,
    private val bitrateSelector: BandwidthEstimatorStrategy,
) : x_2 by trackSelection {

    /**
     * -1 makes e() defer to trackSelection.
     */
    private var lastSelectedIndex: Int = -1
    /**
     * Allows three calls without a cached match before the selection disables itself.
     */
    private val remainingAttempts: AtomicInteger = AtomicInteger(3)

    // these hooks are not forwarded to trackSelection
    override fun b(playbackPositionUs: Long, loadingChunk: d_2, queue: List<d_2>): Boolean = false

    override fun f(flag: Boolean) {}

    override fun s() {}

    override fun t() {}

    override fun d(playbackPositionUs: Long, bufferedDurationUs: Long, availableDurationUs: Long, queue: List<d_2>, mediaChunkIterators: Array<i_2>) {
        val cache = cachedMedia.storage.cache
        val selection = if (cache != null && !disabled.get() && mediaChunkIterators.isNotEmpty()) {
            // Each iterator is advanced by next(). indexOfFirst stops at the first match, so later
            // iterators are not advanced. A null id is looked up as "".
            mediaChunkIterators.indexOfFirst { it.next() && (cache as n0.x_2).k().contains(it.h().i ?: "") }
        } else (-1)

        if (!disabled.get() && selection != -1) {
            lastSelectedIndex = selection
            return  // we are able to select the cached track
        }
        if (!disabled.get()) {
            // try to retry
            val attempts = remainingAttempts.getAndDecrement()
            if (attempts > 0) {
                remainingAttempts.get()
                return
            }
        }
        // else, give up
        disabled.set(true)
        lastSelectedIndex = -1
        // let's rely on default TrackSelection behavior but keep track of what it selects
        trackSelection.d(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators)
    }

    override fun e(): Int =
        if (lastSelectedIndex == -1)
            trackSelection.e() /* default */
        else
            lastSelectedIndex /* track selected by the cache selection logic */

    /**
     * While enabled, the format comes from bitrateSelector for the index c().
     */
    override fun m(): n_2 =
        if (!disabled.get()) {
            bitrateSelector.selectPlaybackFormat(c())
        } else {
            trackSelection.m() /* default format selection */
        }
}
