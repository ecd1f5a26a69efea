/*
 * Serves as a single callback implementation of `b_2` whose `mode` picks what `owner` is and which
 * callbacks act. Only four callbacks do anything. `A` forwards volume changes to a PlayerHolder's
 * sink. `l` and `s` keep a PlaybackClock's timeline and anchor position current. `x0` rebuilds a
 * TrackInfoContainer's track maps from the reported track groups. Every other callback is empty
 * and final. `x0` and four hook methods stay open, so subclasses can filter tracks and react to
 * each one. `owner` is cast without checks, so a mode paired with the wrong owner type fails with
 * ClassCastException.
 */
package app.core.init

import R0.c_2
import android.support.v4.media.session.p_2
import app.analytics.VolumeChangedEvent
import app.player2.PlayerHolder
import app.track.AudioTrackInfo
import app.track.TextTrack
import app.track.TextTrackInfo
import app.track.Track
import app.track.Track2
import app.track.TrackData
import app.track.TrackInfo
import app.track.TrackType2
import app.track.VideoTrack2
import app.track.VideoTrackInfo
import app.trackinfo.TrackInfoContainer
import app.util.PlaybackUtils
import g0.F_2
import g0.G_2
import g0.I_2
import g0.J_2
import g0.M_2
import g0.N_2
import g0.Z_2
import g0.a0_2
import g0.d0_2
import g0.n_2
import H0.u_2
import H0.z_2
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import q0.A_2
import q0.f_2
import r0.a_2
import r0.b_2

/**
 * Analytics listener whose behaviour depends on [mode]: it updates a [PlaybackClock],
 * forwards volume changes of a [PlayerHolder], or fills a [TrackInfoContainer].
 */
open class TrackInfoListener(
    @JvmField val owner: Any?,
    @JvmField val mode: Int
) : b_2 {

    /**
     * This form always runs in track-info mode.
     */
    constructor(trackInfoContainer: TrackInfoContainer) : this(trackInfoContainer, MODE_TRACK_INFO)

    companion object {
        /** [owner] is a [PlaybackClock]. */
        const val MODE_CLOCK = 0

        /** [owner] is a [PlayerHolder]. */
        const val MODE_VOLUME = 1

        /** [owner] is a [TrackInfoContainer]. */
        const val MODE_TRACK_INFO = 2
    }

    /**
     * By default no track is skipped, x0 runs, and audio tracks are built with eligibility false.
     * Subclasses override these hooks to change x0's output.
     */
    open fun isTrackUnsupported(trackGroup: Z_2, index: Int): Boolean = false

    open fun isSuppressed(): Boolean = false

    open fun isTrackEligible(trackData: TrackData): Boolean = false

    open fun onTrackAdded(trackType: TrackType2, track: Track2) {}

    /**
     * Only MODE_VOLUME acts here, posting a VolumeChangedEvent with the new volume to the holder's
     * sink. Other modes ignore the event.
     */
    final override fun A(eventTime: a_2?, volume: Float) {
        when (mode) {
            MODE_VOLUME -> {
                val holder = owner as PlayerHolder
                when (holder.mode) {
                    0 -> holder.sink.post(VolumeChangedEvent(volume))
                    else -> holder.sink.post(VolumeChangedEvent(volume))
                }
            }
        }
    }

    /**
     * These overrides are final and empty, so subclasses cannot observe these events.
     */
    final override fun C(eventTime: a_2?, error: Exception?) {}

    final override fun D(eventTime: a_2?, error: Exception?) {}

    final override fun F(eventTime: a_2?, error: Exception?) {}

    final override fun I(eventTime: a_2?, format: n_2?) {}

    final override fun J(eventTime: a_2?, output: Any?) {}

    final override fun K(count: Int, elapsedMs: Long, eventTime: a_2?) {}

    final override fun L(eventTime: a_2?, info: c_2?) {}

    final override fun M(eventTime: a_2?, state: Int) {}

    final override fun O(eventTime: a_2?, name: String?) {}

    final override fun P(eventTime: a_2?, format: n_2?) {}

    final override fun Q(eventTime: a_2?, counters: f_2?) {}

    final override fun R(eventTime: a_2?, flag: Boolean, reason: Int) {}

    final override fun T(eventTime: a_2?, name: String?) {}

    final override fun U(eventTime: a_2?, first: Int, second: Int, flag: Boolean) {}

    final override fun V(eventTime: a_2?, value: Int) {}

    final override fun W(eventTime: a_2?, flag: Boolean) {}

    final override fun Z(eventTime: a_2?, name: String?) {}

    final override fun b0(player: A_2?, events: p_2?) {}

    final override fun c0(eventTime: a_2?, mediaLoadData: z_2?) {}

    final override fun e0(eventTime: a_2?, value: Int, first: Long, second: Long) {}

    final override fun f0(eventTime: a_2?, mediaLoadData: z_2?) {}

    final override fun g(eventTime: a_2?, value: F_2?) {}

    final override fun g0(eventTime: a_2?, oldPosition: M_2?, newPosition: M_2?, reason: Int) {}

    final override fun h(eventTime: a_2?, counters: f_2?) {}

    final override fun h0(eventTime: a_2?, loadEventInfo: u_2?, mediaLoadData: z_2?) {}

    final override fun i(eventTime: a_2?, value: J_2?) {}

    final override fun i0(eventTime: a_2?, value: Int) {}

    final override fun j(eventTime: a_2?, value: Int, format: n_2?, item: I_2?) {}

    final override fun k(eventTime: a_2?, info: c_2?) {}

    final override fun k0(eventTime: a_2?, item: I_2?) {}

    /**
     * Recomputes the anchor immediately so the next getElapsedMs sees the new timeline's windows
     * rather than the old ones.
     */
    final override fun l(eventTime: a_2, reason: Int) {
        when (mode) {
            MODE_CLOCK -> {
                val clock = owner as PlaybackClock
                clock.timeline = app.core.TaggedHolder(eventTime.b)
                clock.updateAnchor()
            }
        }
    }

    final override fun l0(eventTime: a_2?, first: Int, second: Int) {}

    final override fun m(eventTime: a_2?) {}

    final override fun m0(eventTime: a_2?, first: Long, second: Long, third: Long) {}

    final override fun o(
        eventTime: a_2?,
        loadEventInfo: u_2?,
        mediaLoadData: z_2?,
        error: IOException?,
        flag: Boolean
    ) {}

    final override fun o0(eventTime: a_2?, counters: f_2?) {}

    final override fun p(eventTime: a_2?, value: Float) {}

    final override fun p0(eventTime: a_2?, flag: Boolean) {}

    final override fun r(eventTime: a_2?, counters: f_2?) {}

    final override fun r0(eventTime: a_2?, loadEventInfo: u_2?, mediaLoadData: z_2?) {}

    /**
     * Acts only in MODE_CLOCK, only for loads whose `e` is 0, and only when the format's MIME type
     * passes `G_2.n`. A null MIME type is passed on as an empty string.
     */
    final override fun s(eventTime: a_2?, mediaLoad: N_2) {
        when (mode) {
            MODE_CLOCK -> {
                val clock = owner as PlaybackClock
                if (mediaLoad.e == 0) {
                    val mimeType = mediaLoad.f.p
                    if (G_2.n(mimeType ?: "")) {
                        clock.anchorPositionMs = PlaybackUtils.toAnchorPositionMs(mediaLoad)
                    }
                }
            }
        }
    }

    final override fun t(eventTime: a_2?, loadEventInfo: u_2?, mediaLoadData: z_2?) {}

    final override fun t0(count: Int, elapsedMs: Long, eventTime: a_2?) {}

    final override fun u0(eventTime: a_2?, flag: Boolean) {}

    final override fun v0(eventTime: a_2?, error: Exception?) {}

    final override fun w0(eventTime: a_2?, value: d0_2?) {}

    final override fun x(eventTime: a_2?, name: String?) {}

    /**
     * Runs for any mode other than clock or volume, including values outside the three constants.
     */
    @Suppress("UNCHECKED_CAST")
    override fun x0(eventTime: a_2?, tracks: a0_2) {
        when (mode) {
            MODE_CLOCK, MODE_VOLUME -> {}
            else -> {
                // Returning here happens before the maps are cleared, so the previous track lists
                // remain.
                if (isSuppressed()) return
                val container = owner as TrackInfoContainer
                (container.tracksByType as ConcurrentHashMap<Any, Any>).clear()
                container.selectedTrack = null
                val videoTracks = container.videoTracks as MutableMap<Any?, Any?>
                videoTracks.clear()
                val textTracks = container.textTracks as MutableMap<Any?, Any?>
                textTracks.clear()
                val otherTracks = container.otherTracks as MutableMap<Any?, Any?>
                otherTracks.clear()

                for (group in tracks.a) {
                    val mediaTrackGroup = group.b
                    for (trackIdx in 0 until group.a) {
                        // A skipped index gets no format read, no map entry and no onTrackAdded
                        // call.
                        if (isTrackUnsupported(group, trackIdx)) continue
                        val format = group.a(trackIdx)
                        val trackData = TrackData(mediaTrackGroup, trackIdx)
                        // Track group types 0 and 2 are both reported as video.
                        val typedTrack = when (group.b.c) {
                            1 -> TrackType2.AUDIO to AudioTrackInfo(format, trackData, isTrackEligible(trackData))
                            0, 2 -> TrackType2.VIDEO to VideoTrackInfo(format, trackData)
                            3 -> TrackType2.TEXT to TextTrackInfo(format, trackData)
                            else -> null
                        } ?: continue
                        val (trackType, trackItem) = typedTrack
                        val track = trackItem as TrackInfo

                        // Tracks are stored by runtime class and keyed by id, so a later track
                        // with the same id replaces an earlier one. A track matching none of these
                        // classes is stored nowhere.
                        if (track is VideoTrack2) {
                            videoTracks[track.id] = track
                        } else if (track is TextTrack) {
                            textTracks[track.id] = track
                        } else if (track is Track) {
                            otherTracks[track.id] = track
                        } else {
                            track.toString()
                        }

                        // Only a track whose `e` and `f` flags are both set at its index enters
                        // `tracksByType`. Because entries are keyed by type, the last such track
                        // of each type wins.
                        if (group.e[trackIdx] && group.f[trackIdx]) {
                            (container.tracksByType as ConcurrentHashMap<Any, Any>)[trackType] = track
                        }
                        // Called for every mapped track whatever its flags. The cast throws if the
                        // built info is not a Track2.
                        onTrackAdded(trackType, trackItem as Track2)
                    }
                }
            }
        }
    }

    final override fun y(eventTime: a_2?) {}

    final override fun y0(eventTime: a_2?) {}

    final override fun z(eventTime: a_2?, value: Int) {}
}
