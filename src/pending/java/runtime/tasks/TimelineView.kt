/*
 * Wraps a content timeline and replaces chosen period or window fields, with a private mode, set
 * by whichever public constructor is used, choosing the behavior, and payload holding that mode's
 * data. Mode 0 sets the window's media item, mode 1 works out a start position once and caches it
 * on the source, mode 2 rebuilds or flags periods based on a check on their window, and mode 3
 * puts one ad state on each period and fills an unset window field from the ad groups. Any call
 * that no mode covers goes to the superclass unchanged.
 */
package runtime.tasks

import androidx.media3.common.C
import app.dash.manifest.ResumableMediaSource
import app.media.resume.AbsoluteResumePosition
import app.media.resume.ResumePosition
import java.util.Date
import player.ads.AdGroupEntry

/**
 * Forwarding timeline whose period and window overrides depend on [mode].
 */
class TimelineView private constructor(
    contentTimeline: g0.T_2?,
    private val mode: Int,
    private val payload: Any?,
) : H0.s_2(contentTimeline) {

    constructor(contentTimeline: g0.T_2?, source: ResumableMediaSource?) :
            this(contentTimeline, mode = 1, payload = source)

    constructor(contentTimeline: g0.T_2?, mediaItem: g0.z_2?) :
            this(contentTimeline, mode = 0, payload = mediaItem)

    constructor(contentTimeline: g0.T_2?) :
            this(contentTimeline, mode = 2, payload = g0.S_2())

    /**
     * Keeps each entry's adPlaybackState in order, so list position i serves period i in f and
     * window sums in m.
     */
    constructor(contentTimeline: g0.T_2, adGroups: ArrayList<AdGroupEntry>) :
            this(
                contentTimeline,
                mode = 3,
                payload = adGroups.map { it.adPlaybackState }.toMutableList(),
            )

    @Suppress("UNCHECKED_CAST")
    override fun f(periodIndex: Int, period: g0.Q_2, setPlaceholder: Boolean): g0.Q_2 {
        when (mode) {
            2 -> {
                val timeline = b
                val result = timeline.f(periodIndex, period, setPlaceholder)
                // If the window at result's c, read at position 0, passes a(), the period is
                // rebuilt through h with period's own a to e plus g0.b_2.f and true; otherwise
                // only its f is set to true.
                if (timeline.m(result.c, payload as g0.S_2, 0L).a()) {
                    result.h(
                        period.a, period.b, period.c,
                        period.d, period.e, g0.b_2.f, true,
                    )
                } else {
                    result.f = true
                }
                return result
            }
            3 -> {
                super.f(periodIndex, period, setPlaceholder)
                // periodIndex must lie within the ad list, or this throws
                // IndexOutOfBoundsException.
                val adGroup = (payload as ArrayList<g0.b_2>)[periodIndex]
                period.h(
                    period.a, period.b, period.c,
                    period.d, period.e, adGroup, period.f,
                )
                return period
            }
            else -> return super.f(periodIndex, period, setPlaceholder)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun m(windowIndex: Int, window: g0.S_2, defaultPositionUs: Long): g0.S_2 {
        when (mode) {
            0 -> {
                super.m(windowIndex, window, defaultPositionUs)
                val mediaItem = payload as g0.z_2
                window.c = mediaItem
                mediaItem.b
                return window
            }
            1 -> {
                super.m(windowIndex, window, defaultPositionUs)

                val source = payload as ResumableMediaSource
                // The value is worked out only while the source's defaultPositionUs is unset; a
                // result that is still unset leaves it unset, so the next call tries again.
                if (source.defaultPositionUs == C.TIME_UNSET) {
                    val resumePosition = source.resumeHolder.q as ResumePosition?
                    val streamPositionUs: Long
                    // All four conditions must hold; if any fails, the position stays unset and
                    // the superclass value of l is kept.
                    if (resumePosition is AbsoluteResumePosition &&
                        resumePosition.timeMs != C.TIME_UNSET &&
                        window.a() &&
                        window.f != C.TIME_UNSET
                    ) {
                        val manifest = window.d
                        if (manifest is u0.c_2) {
                            val encoderInfo = u0.d_2.a(manifest)
                            if (encoderInfo == null) {
                                // Without encoder info, the offset is the resume time minus f;
                                // resume 1,000,000 ms and f 999,000 give 1,000, which is passed to
                                // J.
                                streamPositionUs = j0.z_2.J(
                                    resumePosition.timeMs - Date(window.f).time,
                                )
                            } else {
                                // startMs is d divided by e, times 1000; d=90,000 and e=1,000 give
                                // 90,000 ms, and availabilityMs is c minus that.
                                val startMs = (encoderInfo.d.toDouble() / encoderInfo.e * 1000.0).toLong()
                                val availabilityMs = encoderInfo.c - startMs
                                // timeMs 10,000, f 4,000, e 500 and availabilityMs 1,000 give
                                // 10,000 - 4,000 + 500 - 1,000 = 5,500 before J.
                                streamPositionUs = j0.z_2.J(
                                    resumePosition.timeMs -
                                            window.f +
                                            window.e - availabilityMs,
                                )
                            }
                        } else {
                            streamPositionUs = j0.z_2.J(
                                resumePosition.timeMs - Date(window.f).time,
                            )
                        }
                    } else {
                        streamPositionUs = C.TIME_UNSET
                    }
                    source.defaultPositionUs = streamPositionUs
                }

                val cachedPositionUs = source.defaultPositionUs
                // Only a known position overrides l.
                if (cachedPositionUs != C.TIME_UNSET) {
                    window.l = cachedPositionUs
                }
                return window
            }
            3 -> {
                val result = b.m(windowIndex, window, defaultPositionUs)
                // Only an unset m is replaced, with the sum of each ad group's d: values 15 and 30
                // give 45, and an empty list gives 0.
                if (result.m == C.TIME_UNSET) {
                    val adGroups = payload as ArrayList<g0.b_2>
                    result.m = adGroups.sumOf { it.d }
                }
                return result
            }
            else -> return super.m(windowIndex, window, defaultPositionUs)
        }
    }
}
