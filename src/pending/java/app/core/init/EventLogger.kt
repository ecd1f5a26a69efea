/*
 * Implements the listener interfaces r0.b_2, L_2 and m_2, leaving most callbacks empty and turning
 * event data into text in the rest. logElapsedTime formats the milliseconds since construction as
 * seconds, and logFormat builds a one-line summary of a format. formatTime applies the two-decimal
 * timeFormat for logElapsedTime and the timeline callback. window and period are created once in
 * init and refilled by the timeline on each lookup in N.
 */
package app.core.init

import H0.D_2
import L0.u_2
import android.os.SystemClock
import android.support.v4.media.session.p_2
import g0.C_2
import g0.F_2
import g0.I_2
import g0.J_2
import g0.K_2
import g0.L_2
import g0.M_2
import g0.N_2
import g0.Q_2
import g0.S_2
import g0.T_2
import g0.Z_2
import g0.a0_2
import g0.d0_2
import g0.n_2
import j0.z_2
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import q0.A_2
import q0.f_2
import w0.m_2

/**
 * Player, analytics and DRM listener that formats elapsed time, media formats and track details.
 * The formatted text is built but not written anywhere.
 */
class EventLogger(
    @JvmField val trackSelector: u_2
) : r0.b_2, L_2, m_2 {
    /**
     * Taken from elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
     * changes, so logElapsedTime does not see jumps from clock adjustments.
     */
    @JvmField
    val startTimeMs: Long
    /**
     * Overwritten on every lookup in N; it holds only the last item read.
     */
    @JvmField
    val window: S_2
    @JvmField
    val period: Q_2

    init {
        this.startTimeMs = SystemClock.elapsedRealtime()
        this.window = S_2()
        this.period = Q_2()
    }

    override fun A(eventTime: r0.a_2?, value: Float) {
    }

    override fun B(error: I_2) {
        this.logElapsedTime()
    }

    override fun C(eventTime: r0.a_2?, error: Exception?) {
    }

    override fun D(eventTime: r0.a_2?, error: Exception?) {
    }

    /**
     * Only the a field of the period id is turned into text; a null id, or a null a, becomes the
     * string "null" through Objects.toString.
     */
    override fun E(index: Int, periodId: D_2?, error: Exception) {
        this.logElapsedTime()
        Objects.toString(periodId?.a)
    }

    override fun F(eventTime: r0.a_2?, error: Exception?) {
    }

    override fun G(error: I_2?) {
    }

    override fun H(index: Int, periodId: D_2?, value: Int) {
    }

    override fun I(eventTime: r0.a_2?, format: n_2) {
        this.logElapsedTime()
        logFormat(format)
    }

    override fun J(eventTime: r0.a_2?, value: Any?) {
    }

    override fun K(value: Int, timeMs: Long, eventTime: r0.a_2?) {
        this.logElapsedTime()
    }

    override fun L(eventTime: r0.a_2?, value: R0.c_2?) {
    }

    override fun M(eventTime: r0.a_2?, value: Int) {
    }

    /**
     * Both counts are capped at three, so h() returning 10 and o() returning 1 gives four
     * formatted durations; zero counts give none.
     */
    override fun N(timeline: T_2, reason: Int) {
        var periodCount = timeline.h()
        var windowCount = timeline.o()
        if (periodCount > 3) {
            periodCount = 3
        }
        for (periodIndex in 0 until periodCount) {
            // Fills this.period in place for periodIndex; its d field goes through z_2.V before
            // being formatted.
            timeline.f(periodIndex, this.period, false)
            formatTime(z_2.V(this.period.d))
        }
        if (windowCount > 3) {
            windowCount = 3
        }
        for (windowIndex in 0 until windowCount) {
            // Fills this.window in place; its m field is formatted the same way as the period's d.
            timeline.n(windowIndex, this.window)
            formatTime(z_2.V(this.window.m))
        }
    }

    override fun O(eventTime: r0.a_2?, decoderName: String) {
        this.logElapsedTime()
    }

    override fun P(eventTime: r0.a_2?, format: n_2) {
        this.logElapsedTime()
        logFormat(format)
    }

    override fun Q(eventTime: r0.a_2?, decoderCounters: f_2) {
        this.logElapsedTime()
    }

    override fun R(eventTime: r0.a_2?, flag: Boolean, value: Int) {
    }

    override fun S(playbackParameters: J_2?) {
    }

    override fun T(eventTime: r0.a_2?, decoderName: String) {
        this.logElapsedTime()
    }

    override fun U(eventTime: r0.a_2?, first: Int, second: Int, flag: Boolean) {
    }

    override fun V(eventTime: r0.a_2?, value: Int) {
    }

    override fun W(eventTime: r0.a_2?, flag: Boolean) {
    }

    override fun X(mediaItem: g0.z_2?, value: Int) {
    }

    override fun Y(index: Int, periodId: D_2?) {
        this.logElapsedTime()
        Objects.toString(periodId?.a)
    }

    override fun Z(eventTime: r0.a_2?, value: String?) {
    }

    override fun a(size: d0_2?) {
    }

    override fun a0(index: Int, periodId: D_2?) {
        this.logElapsedTime()
        Objects.toString(periodId?.a)
    }

    override fun b(metadata: F_2?) {
    }

    override fun b0(value: A_2?, extra: p_2?) {
    }

    override fun c(flag: Boolean) {
    }

    override fun c0(eventTime: r0.a_2?, mediaLoadData: H0.z_2?) {
    }

    override fun d(list: List<*>?) {
    }

    override fun d0(value: Int, flag: Boolean) {
    }

    override fun e(value: i0.c_2?) {
    }

    override fun e0(eventTime: r0.a_2?, value: Int, first: Long, second: Long) {
        this.logElapsedTime()
    }

    override fun f(value: Int) {
    }

    override fun f0(eventTime: r0.a_2?, mediaLoadData: H0.z_2?) {
    }

    /**
     * Each entry of metadata.c is turned into text one by one; a null entry becomes "null" rather
     * than throwing.
     */
    override fun g(eventTime: r0.a_2?, metadata: F_2) {
        for (entry in metadata.c) {
            Objects.toString(entry)
        }
    }

    override fun g0(eventTime: r0.a_2?, oldPosition: M_2?, newPosition: M_2?, reason: Int) {
    }

    override fun h(eventTime: r0.a_2?, decoderCounters: f_2) {
        this.logElapsedTime()
    }

    override fun h0(eventTime: r0.a_2?, loadEventInfo: H0.u_2?, mediaLoadData: H0.z_2?) {
    }

    override fun i(eventTime: r0.a_2?, playbackParameters: J_2?) {
    }

    override fun i0(eventTime: r0.a_2?, value: Int) {
    }

    override fun j(eventTime: r0.a_2?, value: Int, format: n_2?, error: I_2?) {
    }

    override fun j0(tracks: a0_2?) {
    }

    override fun k(eventTime: r0.a_2?, value: R0.c_2?) {
    }

    override fun k0(eventTime: r0.a_2?, error: I_2?) {
    }

    override fun l(eventTime: r0.a_2?, value: Int) {
    }

    override fun l0(eventTime: r0.a_2?, first: Int, second: Int) {
    }

    override fun m(eventTime: r0.a_2?) {
    }

    override fun m0(eventTime: r0.a_2?, first: Long, second: Long, third: Long) {
    }

    override fun n(reason: Int, oldPosition: M_2?, newPosition: M_2?) {
    }

    override fun n0(value: C_2?) {
    }

    override fun o(
        eventTime: r0.a_2?,
        loadEventInfo: H0.u_2?,
        mediaLoadData: H0.z_2?,
        error: IOException?,
        flag: Boolean
    ) {
    }

    override fun o0(eventTime: r0.a_2?, decoderCounters: f_2) {
        this.logElapsedTime()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun p(eventTime: r0.a_2?, value: Float) {
    }

    override fun p0(eventTime: r0.a_2?, flag: Boolean) {
    }

    override fun q(flag: Boolean) {
    }

    override fun q0(value: K_2?) {
    }

    override fun r(eventTime: r0.a_2?, decoderCounters: f_2) {
        this.logElapsedTime()
    }

    override fun r0(eventTime: r0.a_2?, loadEventInfo: H0.u_2?, mediaLoadData: H0.z_2?) {
    }

    override fun s(eventTime: r0.a_2?, value: N_2?) {
    }

    override fun s0(index: Int, periodId: D_2?) {
        this.logElapsedTime()
        Objects.toString(periodId?.a)
    }

    override fun t(eventTime: r0.a_2?, loadEventInfo: H0.u_2?, mediaLoadData: H0.z_2?) {
    }

    override fun t0(value: Int, timeMs: Long, eventTime: r0.a_2?) {
    }

    override fun u(value: Int, flag: Boolean) {
        this.logElapsedTime()
    }

    override fun u0(eventTime: r0.a_2?, flag: Boolean) {
    }

    override fun v(value: Float) {
    }

    override fun v0(eventTime: r0.a_2?, error: Exception?) {
    }

    override fun w(value: Int) {
        this.logElapsedTime()
    }

    override fun w0(eventTime: r0.a_2?, size: d0_2?) {
    }

    override fun x(eventTime: r0.a_2?, value: String?) {
    }

    /**
     * Does nothing when trackSelector.r is null. Otherwise it walks renderer indices below
     * mappedTrackInfo.a, each group of that renderer's entry in d and each track of the group,
     * summarizing every track format. It then does the same for the groups in g, which have no
     * renderer index.
     */
    override fun x0(eventTime: r0.a_2?, tracks: a0_2) {
        val mappedTrackInfo = this.trackSelector.r
        if (mappedTrackInfo != null) {
            for (rendererIndex in 0 until mappedTrackInfo.a) {
                val trackGroups = mappedTrackInfo.d[rendererIndex]
                val groupCount = trackGroups.a
                if (groupCount > 0) {
                    for (groupIndex in 0 until groupCount) {
                        val trackGroup = trackGroups.a(groupIndex)
                        mappedTrackInfo.a(rendererIndex, groupIndex)
                        for (trackIndex in 0 until trackGroup.a) {
                            // Looks up the first entry of tracks.a whose b.b equals this group's
                            // b, leaving group null when none matches. The cast throws
                            // ClassCastException if an element checked before a match is not a
                            // Z_2.
                            val group = tracks.a.firstOrNull { (it as Z_2).b.b == trackGroup.b } as Z_2?
                            if (group != null) {
                                val selected = group.e[trackIndex]
                            }
                            // Indexed by renderer, group and track, so f must have at least the
                            // dimensions walked above or this throws
                            // ArrayIndexOutOfBoundsException.
                            val support = mappedTrackInfo.f[rendererIndex][groupIndex][trackIndex]
                            logFormat(trackGroup.d[trackIndex])
                        }
                    }
                }
            }

            val unassociatedGroups = mappedTrackInfo.g
            val unassociatedCount = unassociatedGroups.a
            if (unassociatedCount > 0) {
                for (groupIndex in 0 until unassociatedCount) {
                    val trackGroup = unassociatedGroups.a(groupIndex)
                    for (trackIndex in 0 until trackGroup.a) {
                        logFormat(trackGroup.d[trackIndex])
                    }
                }
            }
        }
    }

    override fun y(eventTime: r0.a_2?) {
    }

    override fun y0(eventTime: r0.a_2?) {
    }

    override fun z(eventTime: r0.a_2?, value: Int) {
        this.logElapsedTime()
    }

    override fun z0(flag: Boolean) {
    }

    companion object {
        @JvmField
        val timeFormat: NumberFormat

        /**
         * Returns at once for a null format. id and mimeType are always appended, as "null" if
         * absent. The other parts appear only when their field is not -1 (-1.0f for fps), and
         * language only when d is non-null. For example, a="a1", p="audio/mp4a-latm", k=128000,
         * E=2 and F=44100, with the other checked fields -1 or null, give "id=a1,
         * mimeType=audio/mp4a-latm, bitrate=128000, channels=2, sample_rate=44100".
         */
        @JvmStatic
        fun logFormat(format: n_2?) {
            if (format == null) {
                return
            }
            val sb = StringBuilder()
            sb.append("id=").append(format.a)
                .append(", mimeType=").append(format.p)
            if (format.k != -1) {
                sb.append(", bitrate=").append(format.k)
            }
            // Resolution is printed only when both w and x are known; a single -1 drops the whole
            // res part.
            if (format.w != -1 && format.x != -1) {
                sb.append(", res=").append(format.w).append("x").append(format.x)
            }
            if (format.y != -1.0f) {
                sb.append(", fps=").append(format.y)
            }
            if (format.E != -1) {
                sb.append(", channels=").append(format.E)
            }
            if (format.F != -1) {
                sb.append(", sample_rate=").append(format.F)
            }
            if (format.d != null) {
                sb.append(", language=").append(format.d)
            }
            sb.toString()
        }

        @JvmStatic
        fun formatTime(timeMs: Long): String {
            // This one exact value prints "?" rather than a very large negative number of seconds.
            if (timeMs == -9223372036854775807L) {
                return "?"
            }
            return timeFormat.format((timeMs / 1000f).toDouble())
        }

        /**
         * Locale.US fixes '.' as the decimal point whatever the device locale. Turning grouping
         * off keeps 1234.5 seconds as "1234.50" instead of "1,234.50". Two minimum and maximum
         * fraction digits make 2 seconds print "2.00".
         */
        init {
            val nf = NumberFormat.getInstance(Locale.US)
            nf.minimumFractionDigits = 2
            nf.maximumFractionDigits = 2
            nf.isGroupingUsed = false
            timeFormat = nf
        }
    }

    /**
     * Measures from startTimeMs, so a call 2500 ms after construction formats "2.50".
     */
    fun logElapsedTime() {
        formatTime(SystemClock.elapsedRealtime() - this.startTimeMs)
    }
}
