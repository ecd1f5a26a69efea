/*
 * Wraps a load control and holds back loading when free heap runs low. Each loading decision in c
 * records the free heap at most every 500 ms in a 20-entry window. Its average moves a state kept
 * across calls: normal, only-needed (load only after the buffer drains below a recovery
 * threshold), or disallow. The other members mostly pass straight through to buffer, so this
 * object shares that control's allocator and fields.
 */
package app.player.settings

import H0.D_2
import H0.l0_2
import L0.x_2
import N0.k_2
import app.analytics.PlayerErrorEvent
import app.analytics.PlayerEventListener
import app.analytics.ValueWrapper
import app.analytics.WarningEvent
import g0.T_2
import j0.z_2
import q0.M_2
import q0.N_2
import q0.j_2
import r0.C_2

/** Load control that holds back loading while free memory is low.  */
class MemoryAwareLoadControl(
    val buffer: j_2,
    private val listener: PlayerEventListener?
) : N_2 by buffer {


    /**
     * k() is overridden below to return buffer.a, so this holds the wrapped control's allocator.
     */
    private val allocator = k()
    private val samples = RecentSampleWindow()
    /**
     * 5% and 12.5% of the maximum heap. Example: a 256 MiB heap gives about 13.4 MB and 33.6 MB.
     */
    private val smallMemoryLimit =
        (0.05 * Runtime.getRuntime().maxMemory()).toLong()
    private val largeMemoryLimit =
        (0.125 * Runtime.getRuntime().maxMemory()).toLong()

    /**
     * Starting at 0 means the first call to c always records a sample, so samples.last() never
     * sees an empty window.
     */
    private var lastSampleTimeMs = 0L
    private var bufferState =
        BUFFER_STATE_NORMAL
    private var recoveryThreshold = -1L
    private var lowMemoryMode = false

    private var lowSinceMs = -1L
    /**
     * Starting at -1 means four severe readings in a row occur before loading is disallowed. After
     * the reset to 0 further down, three are enough.
     */
    private var gcAttempts: Long = -1L


    override fun a(
        loadingInfo: M_2
    ):Boolean {



        return buffer.a(loadingInfo)
    }

    override fun b(mediaChunk: C_2) {
        buffer.b(mediaChunk)
    }

    override fun c(
        loadingInfo: M_2
    ):Boolean {
        val nowMs = System.currentTimeMillis()
        if (nowMs - lastSampleTimeMs >= 500) {
            // Record a new sample.
            samples.addSample(
                samples.obtainSample(
                    nowMs,
                    Runtime.getRuntime().maxMemory() - Runtime.getRuntime()
                        .totalMemory() + Runtime.getRuntime().freeMemory()
                )
            )
            lastSampleTimeMs = nowMs
        }

        val lastSample: MemorySample = samples.last()
        // Samples are at least 500 ms apart, so the first 10 span at least 4.5 s. Until then the
        // wrapped control decides.
        if (samples.size < MIN_SAMPLE_COUNT) {
            // We don't have enough samples to know how much memory is available.
            return buffer.c(loadingInfo)
        }

        // No path in c leaves this state, so from here on c returns false for the life of this
        // object.
        if (bufferState == BUFFER_STATE_DISALLOW_LOADING) {
            return false
        }

        // Obtain a snapshot of the current, and recent, memory state.

        val averageMemoryBytes = samples.averageBytes()
        val currentMemoryBytes: Long = lastSample.bytes

        val listener = listener
        val allocator = allocator
        // This threshold is compared against the window average, not the latest sample. It applies
        // only while low-memory mode is off.
        if (averageMemoryBytes <= SEVERELY_LOW_MEMORY_THRESHOLD_BYTES
            && !lowMemoryMode
        ) {
            gcAttempts++
            // Try to kick the system back into an acceptable range.
            allocator.k()
            @Suppress("CallToSystemGC")
            System.gc()
            // Attempts that have not yet reached 3 just refuse this load and wait for the
            // collection to free memory.
            if (gcAttempts < 3) {
                lastSample.toString()
                return false
            }
            lastSample.toString()
            bufferState = BUFFER_STATE_DISALLOW_LOADING
            if (listener != null) {
                val cause = PlayerException(
                    (("Not enough memory available: "
                            + lastSample.bytes))
                )
                listener.emit(
                    PlayerErrorEvent(
                        null,
                        ValueWrapper(cause)
                    )
                )
                return false
            }
            return false
        }

        // Only in the normal state can the control switch to only-needed mode. Example: if f()
        // returns 50000, the recovery threshold becomes 62500.
        if (!(bufferState == BUFFER_STATE_ONLY_NEEDED)) {
            // Check if we should switch to the low memory mode.
            if (averageMemoryBytes <= smallMemoryLimit) {
                lastSample.bytes
                bufferState = BUFFER_STATE_ONLY_NEEDED
                lowMemoryMode = true
                recoveryThreshold = (f() * 1.25).toLong()
                return false
            }

            return buffer.c(loadingInfo)
        }


        // While the value from loadingInfo is at or above the threshold, no loading is allowed.
        if (z_2.V(loadingInfo.b) >= recoveryThreshold) {
            return false
        }
        // The buffer has fallen below the recovery threshold.
        if (lowMemoryMode) {
            allocator.k()
            lowMemoryMode = false
            lowSinceMs = System.currentTimeMillis()
            if (listener != null) {
                listener.emit(
                    WarningEvent(
                        null,
                        MemoryRecoveredCause(
                            currentMemoryBytes, recoveryThreshold
                        )
                    )
                )
            }
        } else {
            // At 12.5% or less of the heap, the control delegates without resetting gcAttempts or
            // checking the timer.
            if (averageMemoryBytes <= largeMemoryLimit) {
                return buffer.c(loadingInfo)
            }
            val result: Boolean = buffer.c(loadingInfo)
            gcAttempts = 0

            val now = System.currentTimeMillis()
            if (lowSinceMs != -1L) {
                val timeInLowMemory =
                    now - lowSinceMs
                // 300000 ms is 5 minutes counted from the recovery point. Only then does the state
                // return to normal and the threshold and timer reset.
                if (timeInLowMemory > 300000) //5mins
                {
                    d()

                    // Leave the low memory state after 5 minutes.
                    bufferState = BUFFER_STATE_NORMAL
                    recoveryThreshold = -1L
                    lowSinceMs = -1L
                    if (listener != null) {
                        listener.emit(
                            WarningEvent(
                                null,
                                MemoryLowCause(
                                    currentMemoryBytes,
                                    d()
                                ))
                        )
                    }
                }

            }
            return result
        }

        return false
    }

    /**
     * d and f read the wrapped control's fields through z_2.V. The threshold above is built from
     * f.
     */
    override fun d(): Long {
        return z_2.V(buffer.c)
    }

    override fun f(): Long {
        return z_2.V(buffer.b)
    }

    /**
     * The chunk is ignored; every caller gets the wrapped control's h field.
     */
    override fun g(mediaChunk: C_2): Long {
        return buffer.h
    }

    override fun h(
        loadingInfo: M_2,
        trackGroups: l0_2,
        trackSelections: Array<x_2?>
    ) {
        buffer.h(loadingInfo, trackGroups, trackSelections)
    }

    override fun i(mediaChunk: C_2) {
        buffer.i(mediaChunk)
    }

    override fun k(): k_2{
        return buffer.a
    }

    override fun j(mediaChunk: C_2):Boolean {
        return false
    }

    override fun l(
        timeline: T_2,
        mediaPeriodId: D_2,
        bufferedDurationUs: Long
    ): Boolean {

        j0.l_2.A("shouldContinuePreloading needs to be implemented when playlist preloading is enabled")
        return false
    }


    /**
     * Nothing happens unless the chunk was registered. Otherwise the allocator either gets k()
     * when no entries remain, or m with the wrapped control's n().
     */
    override fun e(mediaChunk: C_2) {
        if (buffer.i.remove(mediaChunk) !== null) {
            if (buffer.i.isEmpty()) {
                // No player is loading any more.
                buffer.a.k()
            } else {
                buffer.a.m(buffer.n())
            }
        }
    }

    companion object {
        // Memory buffer states:
        //  BUFFER_STATE_NORMAL indicates normal operation.
        //  BUFFER_STATE_ONLY_NEEDED indicates a low memory state in which data is only loaded once
        //     the buffered duration has fallen below the recovery threshold.
        //  BUFFER_STATE_DISALLOW_LOADING indicates that loading is stopped.
        private const val BUFFER_STATE_NORMAL = 0
        private const val BUFFER_STATE_ONLY_NEEDED = 1
        private const val BUFFER_STATE_DISALLOW_LOADING = 2


        /**
         * 524288 bytes.
         */
        private val SEVERELY_LOW_MEMORY_THRESHOLD_BYTES: Long =
            (512 * 1024).toLong() //512KB

        private const val MIN_SAMPLE_COUNT = 10
    }
}
