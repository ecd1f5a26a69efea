package tunneling

import android.content.Context
import android.os.Handler
import D0.k_2
import D0.m_2
import j0.z_2
import p0.e_2
import q0.Q_2
import app.tasks.D_2
import app.tasks.F_2
import app.tasks.p_2

private const val TIME_UNSET = -9223372036854775807L

class TunnelingVideoRenderer(
    context: Context,
    mediaCodecSelector: m_2,
    drmSessionManager: k_2?,
    eventHandler: Handler?,
    eventListener: p_2?,
    private val tunnelingListener: D_2,
    private val clock: TunnelingClock,
) : F_2(
    context,
    mediaCodecSelector,
    drmSessionManager,
    true,
    eventHandler,
    eventListener,
    tunnelingListener
) {
    private val positionTracker = e_2(0)
    private var lastPositionUs = TIME_UNSET
    private var lastSystemTimeUs = TIME_UNSET

    override fun B0() {
        n1 = true
        lastSystemTimeUs = TIME_UNSET
        lastPositionUs = TIME_UNSET
        positionTracker.v = TIME_UNSET
        positionTracker.h()
    }

    override fun b(): Long {
        // Other renderers report the driving renderer's position through clock.b(), which gives 0
        // when no renderer drives it.
        return if (clock.renderer === this) {
            // While this renderer drives the clock, the reported position is never below
            // positionTracker.v.
            kotlin.math.max(super.b(), positionTracker.v)
        } else clock.b()
    }

    override fun d(messageType: Int, message: Any?) {
        // Message 50 with true asks this renderer to drive the shared clock.
        if (messageType == 50) {
            val enabled = message as Boolean
            if (enabled && clock.renderer !== this) {
                // Take over the clock from its current position and playback parameters.
                o(clock.b(), false)
                clock.playbackParameters?.let { a(it) }
                // Assigned last, so clock.b() above still reads the previous driving renderer's
                // position.
                clock.renderer = this
            }
        }
        super.d(messageType, message)
    }

    override fun h(): Q_2 {
        return clock
    }

    override fun o(positionUs: Long, joining: Boolean) {
        super.o(positionUs, joining)
        // With lastPositionUs reset, the next v() call sees the position as moved and restarts
        // stall timing.
        lastSystemTimeUs = TIME_UNSET
        lastPositionUs = TIME_UNSET
        positionTracker.v = TIME_UNSET
        positionTracker.h()
    }

    override fun v(positionUs: Long, elapsedRealtimeUs: Long) {
        if (clock.renderer === this) {
            // this renderer drives the clock, so render normally
            super.d(50, positionTracker.v <= positionUs)
            super.v(positionUs, elapsedRealtimeUs)
            return
        }
        // Not the clock's renderer: read input only when the buffer is not ahead of the position,
        // or when the position has not moved for more than 50 ms and the buffer is less than 200 ms ahead.
        val bufferedPositionUs = positionTracker.v
        if (bufferedPositionUs > positionUs) {
            val positionUpdated = positionUs != lastPositionUs
            if (positionUpdated) {
                // A moved position restarts the stall timer and skips reading input this round.
                lastSystemTimeUs = elapsedRealtimeUs
                lastPositionUs = positionUs
                return
            }
            val elapsedUs = elapsedRealtimeUs - lastSystemTimeUs
            val shouldDrop = elapsedUs > z_2.J(50L)
                    && bufferedPositionUs - positionUs < z_2.J(200L)
            if (!shouldDrop) {
                return
            }
        }
        l0(positionTracker, 4)
        tunnelingListener.g()
    }
}
