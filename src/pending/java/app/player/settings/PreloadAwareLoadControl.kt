/*
 * Adds a preload phase and allocation reporting on top of MemoryAwareLoadControl. A track
 * selection in h sets preloadingActive. c then keeps loading until loadingInfo.b reaches 5000000,
 * whatever the delegate decides, and after that it returns the delegate's answer. Each c call with
 * a listener also emits allocator sizes and disk restore and spill rates.
 */
package app.player.settings

import H0.D_2
import H0.l0_2
import L0.x_2
import N0.k_2
import app.analytics.AllocationCacheStatsEvent
import app.analytics.AllocationEvent
import app.analytics.AllocationRate
import app.analytics.PlayerEventListener
import g0.T_2
import q0.M_2
import q0.N_2
import r0.C_2

class PreloadAwareLoadControl(
    private val delegate: MemoryAwareLoadControl,
    private val listener: PlayerEventListener?
) : N_2 by delegate {

    private var preloadingActive: Boolean = false

    override fun a(loadingInfo: M_2): Boolean {
        return delegate.a(loadingInfo)
    }

    override fun b(mediaChunk: C_2) {
        delegate.b(mediaChunk)
    }

    override fun c(loadingInfo: M_2): Boolean {
        // The delegate is always asked first, even when preloading overrides its answer, so memory
        // sampling and state changes keep happening.
        val delegateResult = delegate.c(loadingInfo)
        // Right after a track selection, keep loading until the buffer reaches the preload threshold.
        val shouldContinueLoading: Boolean =
            if (preloadingActive &&
                loadingInfo.b < 5_000_000L
            ) {
                true
            } else {
                preloadingActive = false
                delegateResult
            }

        listener?.let { l ->
            val allocator = delegate.k()
            val memInfo = allocator.d()
            val memTotal = allocator.g()

            var cacheTotal = 0
            // Locking the allocator keeps the disk fields from changing between the null checks
            // and the read of f.
            synchronized(allocator) {
                val disk = allocator.d
                if (disk != null && disk.d != null) {
                    cacheTotal = allocator.f
                }
            }
            val cacheInfo = allocator.f()

            l.emit(AllocationEvent().apply {
                totalBytesAllocated = memInfo
                totalBytesReserved = memTotal
                cacheSizeInBytes = cacheTotal
                totalBytesInMemory = cacheInfo
                totalBytesInCache = allocator.e()
            })

            val restores = allocator.n
            // Example: 100 restores of 65536 bytes is 6.25 MiB. Over 2.5e9 ns, which is 2.5 s,
            // that gives 2.5 and is reported as 2. With zero time the division gives infinity or
            // NaN, which toLong turns into Long.MAX_VALUE or 0.
            val restoreSizeBytes = restores * allocator.b
            val restoreSizeMbytes = restoreSizeBytes.toDouble() / (1024.0 * 1024.0)
            val restoreTimeSec = allocator.o.toDouble() / 1.0E9
            val restoreMbps = restoreSizeMbytes / restoreTimeSec
            val readRate = AllocationRate(restoreSizeBytes, restores, restoreMbps.toLong())

            // Spills use the same arithmetic with the l count and the m time.
            val spills = allocator.l
            val spillSizeBytes = spills * allocator.b
            val spillSizeMbytes = spillSizeBytes.toDouble() / (1024.0 * 1024.0)
            val spillTimeSec = allocator.m.toDouble() / 1.0E9
            val spillMbps = spillSizeMbytes / spillTimeSec
            val writeRate = AllocationRate(spillSizeBytes, spills, spillMbps.toLong())

            l.emit(AllocationCacheStatsEvent(readRate, writeRate))
        }

        return shouldContinueLoading
    }

    override fun l(
        timeline: T_2,
        mediaPeriodId: D_2,
        bufferedDurationUs: Long
    ): Boolean {
        j0.l_2.A("shouldContinuePreloading needs to be implemented when playlist preloading is enabled")
        return false
    }


    override fun e(mediaChunk: C_2) {
        delegate.e(mediaChunk)
    }

    override fun d(): Long {
        return delegate.d()
    }

    override fun g(mediaChunk: C_2): Long {
        return delegate.buffer.h
    }

    override fun h(
        loadingInfo: M_2,
        trackGroups: l0_2,
        trackSelections: Array<x_2?>
    ) {
        delegate.h(loadingInfo, trackGroups, trackSelections)
        // After the delegate handles the selection, the allocator's n() runs and then the preload
        // phase starts.
        delegate.k().n()
        preloadingActive = true
    }

    override fun i(mediaChunk: C_2) {
        delegate.i(mediaChunk)
    }

    override fun k(): k_2 {
        return delegate.k()
    }

    override fun f(): Long {
        return delegate.f()
    }

    /**
     * Like the delegate, this control always answers false here.
     */
    override fun j(mediaChunk: C_2): Boolean {
        return false
    }
}
