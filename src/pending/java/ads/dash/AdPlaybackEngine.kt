/*
 * Keeps an ad timeline for the player and converts between positions that count ad time and
 * positions that skip it. The ads loader gets an AdSetupCallback for this engine, which runs
 * AdGroupUpdateJob to fill adIds, adStateHolder and adTimeline. getTotalDuration sums and caches
 * all ad durations. getPosition combines the durations of ad groups before the player's period
 * position with an offset into the current ad. resolveSeekPosition maps a position past whole ad
 * groups and rebuilds the timeline's ad state.
 */
package ads.dash

import R0.r_2
import ads.events.AdTimelineListener
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.PlayerEventListener
import app.audio.selection.OfflineDrmSessionBuilder
import app.core.MultiPurposeHolder
import app.tracks.TrackSelectorHolder
import app.util3.AppUtils
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import g0.C_2
import g0.F_2
import g0.I_2
import g0.J_2
import g0.K_2
import g0.L_2
import g0.M_2
import g0.T_2
import g0.a0_2
import g0.b_2
import g0.d0_2
import g0.z_2
import offline.license.MultiTypeHolder
import q0.A_2

class AdPlaybackEngine(
    val eventSubscriptionManager: PlayerEventListener,
    asyncAltContentProvider: PlayerEngineItemImpl.NoOpAsyncAdProvider,
    startPosition: Long,
    adsId: String
) : L_2 {

    /**
     * A value of -1 means the total is not computed yet; no code here resets it, so later timeline
     * changes keep the first total.
     */
    val cachedDuration = r_2(0).apply { a = -1L }

    /**
     * AdGroupUpdateJob compares this list with new break ids and replaces its contents in place.
     */
    val adIds = ArrayList<String>()

    val adsLoader = MultiTypeHolder(
        asyncAltContentProvider,
        eventSubscriptionManager,
        AdSetupCallback(this, adsId, startPosition)
    )

    var adTimeline: MultiPurposeHolder? = null

    var adListener: AdTimelineListener? = null
    var adStateHolder: OfflineDrmSessionBuilder? = null
    var player: ExoPlayer? = null
    /**
     * With no player, getPosition returns adPosition for fresh calls and contentPosition
     * otherwise.
     */
    var contentPosition = 0L
    var adPosition = 0L

    /**
     * AdGroupUpdateJob uses this to detect a repeated seek target.
     */
    var lastSeekPosition = 0L

    /**
     * Returns 0 while no timeline is set. Otherwise it adds the durations of every ad in every
     * group counted by the holder's state, and the converted total replaces the -1 marker.
     */
    fun getTotalDuration(): Long {
        if (adTimeline == null) {
            return 0
        }
        // Computed once, then served from the cache
        if (cachedDuration.a < 0) {
            val trackSelectorHolder = adTimeline?.fourth as TrackSelectorHolder
            val remoteService = trackSelectorHolder.holder as MultiPurposeHolder
            var totalDuration = 0L
            for (x in 0 until (remoteService.third as b_2).b) {
                totalDuration += remoteService.getDurationsUs(x).sum()
            }
            cachedDuration.a = j0.z_2.V(totalDuration)
        }
        return cachedDuration.a
    }

    /**
     * contentTime is read in a different way depending on fresh. While the isPlayingAd flag is
     * set, the offset is the duration of the earlier ads in the current group, plus contentTime
     * when that differs from the period position.
     */
    fun getPosition(fresh: Boolean): Long {
        val p = player
        if (p != null) {
            val r = adTimeline
            val impl = p as A_2
            val isPlayingAd = impl.A0()
            val contentTime = if (fresh) {
                impl.R0()
                if (impl.A0()) {
                    val playbackInfo = impl.o0
                    if (playbackInfo.k == playbackInfo.b) {
                        j0.z_2.V(impl.o0.q)
                    } else {
                        impl.x0()
                    }
                } else {
                    impl.o0()
                }
            } else {
                impl.t0()
            }
            impl.R0()
            val periodPosition = impl.p0(impl.o0)
            val adGroupIndex = impl.q0()
            val adIndexInAdGroup = impl.r0()
            val adOffset = if (isPlayingAd) {
                if (contentTime != periodPosition) {
                    j0.z_2.V(r?.getDurationUsUpTo(adGroupIndex, adIndexInAdGroup) ?: 0L) + contentTime
                } else {
                    j0.z_2.V(r?.getDurationUsUpTo(adGroupIndex, adIndexInAdGroup) ?: 0L)
                }
            } else {
                0L
            }
            // Duration of all ad groups placed before the current period position
            val usToSkip = if (r != null) {
                val playbackPos = j0.z_2.J(periodPosition)
                val trackSelectorHolder = r.fourth as TrackSelectorHolder
                val remoteService = trackSelectorHolder.holder as MultiPurposeHolder
                val queue = AppUtils.adGroupTimesUs(remoteService.third as b_2)
                // The number of earlier group times decides how many leading groups, by index, are
                // summed; for example, times 0, 30s and 60s with a period position of 45s sum
                // groups 0 and 1.
                val earlierAdGroupTimesUs = queue.filter { adGroupPos: Long -> adGroupPos < playbackPos }
                var earlierAdGroupsDurationUs = 0L
                for (x in earlierAdGroupTimesUs.indices) {
                    earlierAdGroupsDurationUs += remoteService.getDurationsUs(x).sum()
                }
                earlierAdGroupsDurationUs
            } else {
                0L
            }
            return j0.z_2.V(usToSkip) + adOffset
        }
        return if (fresh) adPosition else contentPosition
    }

    /**
     * Walks the ad groups in order and subtracts each group that ends at or before the target. For
     * example, a group at 10s lasting 5s with a 12s target gives that group, offset 2s and index
     * 0. A 20s target gives 15s with index -1.
     */
    fun resolveSeekPosition(positionMs: Long, fresh: Boolean): Long {
        val seekTime = j0.z_2.J(positionMs)
        val adMediaHolder = adTimeline
        val result = if (adMediaHolder != null) {
            val queue = AppUtils.adGroupTimesUs(adMediaHolder.third as b_2)
            var skippedUs = 0L
            var found: SeekResult? = null
            for (i in queue.indices) {
                val adGroupTimeUs = queue[i]
                val durationMillis = seekTime - skippedUs
                if (adGroupTimeUs <= durationMillis) {
                    val adGroupDurationMicros = adMediaHolder.getDurationsUs(i).sum()
                    if (adGroupTimeUs + adGroupDurationMicros > durationMillis) {
                        var offset = durationMillis
                        if (adGroupTimeUs != 1L) {
                            offset -= adGroupTimeUs
                        }
                        found = SeekResult(adGroupTimeUs, offset, i)
                        break
                    }
                    skippedUs += adGroupDurationMicros
                }
            }
            found ?: SeekResult(seekTime - skippedUs, -1, -1)
        } else {
            SeekResult(seekTime, -1, -1)
        }
        val context = adMediaHolder
        val newAdIndex = result.adGroupIndex
        val previousEndingPositionUs = result.positionUs

        // Rebuilds the timeline state from its id and break list. The landed group is handled ad
        // by ad only when fresh. Otherwise that group, and any group starting before the resolved
        // position, passes all its ads to selectTrackIfSupported.
        context?.let {
            val r = it.second as List<*>
            val state = AppUtils.buildAdPlaybackState(it.first as String, r)
            it.third = state

            val queue = AppUtils.adGroupTimesUs(state)
            for (x in queue.indices) {
                val adGroupTimeUs = queue[x]

                val trackSelectorHolder = it.fourth as TrackSelectorHolder
                if (x == newAdIndex && fresh) {
                    val remoteService = trackSelectorHolder.holder as MultiPurposeHolder
                    val durationsUs = remoteService.getDurationsUs(x)
                    var remainingUs = result.offsetUs
                    // Ads fully covered by the offset are selected and the remainder stored at the
                    // first ad that is not covered. For example, durations 5s and 10s with a 7s
                    // offset select the first ad and store 2s. An offset that covers every ad
                    // stores nothing.
                    for (i in durationsUs.indices) {
                        if (remainingUs >= durationsUs[i]) {
                            remainingUs -= durationsUs[i]
                            remoteService.selectTrackIfSupported(x, i)
                        } else {
                            var playbackPosMillis = remoteService.third as b_2
                            if (playbackPosMillis.c != remainingUs) {
                                playbackPosMillis = b_2(playbackPosMillis.a, playbackPosMillis.e, remainingUs, playbackPosMillis.d)
                            }
                            remoteService.third = playbackPosMillis
                            break
                        }
                    }
                } else if (adGroupTimeUs < previousEndingPositionUs) {
                    val remoteService = trackSelectorHolder.holder as MultiPurposeHolder
                    val queueDurations = (remoteService.third as b_2).a(x).b
                    for (k in 0 until queueDurations) {
                        remoteService.selectTrackIfSupported(x, k)
                    }
                }
            }
            it.postUpdate(adListener)
        }
        val newPositionMs = j0.z_2.V(previousEndingPositionUs)
        adTimeline?.let {
            val positions = AppUtils.adGroupTimesUs(it.third as b_2)
            // A position exactly on an ad group start is moved just before it
            if (positions.any { position -> j0.z_2.V(position) == newPositionMs }) {
                // The step back is 1 for a positive position, while a position of 0 becomes -1000.
                return newPositionMs - if (newPositionMs > 0) 1 else 1000
            }
        }
        return newPositionMs
    }

    /**
     * All listener callbacks below have empty bodies, so the engine reacts to no player events
     * through them.
     */
    override fun B(metadata: I_2) {}
    override fun d0(value: Int, flag: Boolean) {}
    override fun v(value: Float) {}
    override fun u(value: Int, flag: Boolean) {}
    override fun S(value: J_2) {}
    override fun w(value: Int) {}
    override fun f(value: Int) {}
    override fun G(metadata: I_2) {}
    override fun c(value: Boolean) {}
    override fun a(value: d0_2) {}
    override fun d(list: List<*>) {}
    override fun e(value: i0.c_2) {}
    override fun z0(value: Boolean) {}
    override fun q(value: Boolean) {}
    override fun b(value: F_2) {}
    override fun N(value: T_2, reason: Int) {}
    override fun X(mediaItem: z_2, reason: Int) {}
    override fun n0(value: C_2) {}
    override fun j0(value: a0_2) {}
    override fun n(reason: Int, oldPosition: M_2, newPosition: M_2) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun q0(value: K_2) {}

}
