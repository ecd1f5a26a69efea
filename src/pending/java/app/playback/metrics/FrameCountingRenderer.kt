/*
 * Counts frames and, while started, reports frames per second once a second as a
 * VideoFrameRateChangedEvent. The overridden callbacks A0 and I0 each add one to a shared counter
 * after calling the superclass. r starts a ticker coroutine that reads and zeroes that counter on
 * each tick. s cancels the ticker, and a later r starts a fresh one.
 */
package app.playback.metrics

import A6.N_2
import D0.k_2
import D0.m_2
import D0.n_2
import P0.A_2
import P0.g_2
import app.analytics.PlayerEventListener
import app.analytics.VideoFrameRateChangedEvent
import android.content.Context
import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class FrameCountingRenderer(
    context: Context,
    codecSelector: m_2?,
    drmSessionManager: k_2?,
    videoJoiningEventDispatcher: Handler?,
    eventDispatcher: A_2?,
    private val eventSubscriptionManager: PlayerEventListener
) : g_2(
    context,
    codecSelector,
    drmSessionManager,
    true,
    videoJoiningEventDispatcher,
    eventDispatcher,
) {
    private var frameCount = 0
    private var lastFrameNanos = 0L
    /**
     * Keeps repeated r calls from launching a second ticker, and keeps s from reading the lateinit
     * channel before it is assigned, which would throw.
     */
    private var tickerStarted = false
    private lateinit var tickerChannel: ReceiveChannel<Unit>
    private val scope = CoroutineScope(N_2.c)

    override fun A0(codec: n_2, bufferIndex: Int, presentationTimeUs: Long) {
        super.A0(codec, bufferIndex, presentationTimeUs)
        frameCount++
    }

    override fun I0(codec: n_2, bufferIndex: Int, bufferPresentationTimeUs: Long, systemTimeNs: Long) {
        super.I0(codec, bufferIndex, bufferPresentationTimeUs, systemTimeNs)
        frameCount++
    }

    // Starts a one-second ticker that reports the counted frames on each tick.
    override fun r() {
        super.r()
        if (!tickerStarted) {
            tickerChannel = ticker(1000L, context = scope.coroutineContext)
            tickerStarted = true
            scope.launch {
                // The first interval is timed from when the coroutine starts, not from when r is
                // called.
                lastFrameNanos = System.nanoTime()
                for (tick in tickerChannel) {
                    var currentFrames = frameCount
                    // Zeroing the counter right after reading it means each report covers only the
                    // frames since the previous tick.
                    frameCount = 0
                    val currentFrameNanos = System.nanoTime()
                    val dt = currentFrameNanos - lastFrameNanos
                    lastFrameNanos = currentFrameNanos
                    // This gives frames per second over the measured interval: 30 frames in
                    // 1,000,000,000 ns gives 30.0, and 15 frames in 500,000,000 ns also gives
                    // 30.0.
                    val currentFrameRate = dt.let { (currentFrames * 1000000000f / it) }
                    val ev = VideoFrameRateChangedEvent(currentFrameRate)
                    eventSubscriptionManager.emit(ev)
                }
            }
        }
    }

    // Cancels the ticker and resets the frame counters.
    override fun s() {
        // Cancelling the channel ends the for loop in the coroutine that r launched.
        if (tickerStarted) {
            tickerChannel.cancel()
        }
        tickerStarted = false
        lastFrameNanos = 0L
        frameCount = 0
        super.s()
    }
}
