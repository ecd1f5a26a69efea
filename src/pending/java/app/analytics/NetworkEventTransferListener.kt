package app.analytics

import android.os.Handler
import app.allocation.AllocationListener
import app.allocation.AllocationStats
import app.allocation.AllocationTracker
import datasource.BandwidthMeter
import datasource.DataSource
import datasource.DataSpec

/**
 * Wraps a regular allocation tracker and
 * adds our event listener
 */
internal class NetworkEventTransferListener(
    private val delegate: AllocationTracker,
    eventSubscriptionManager: PlayerEventListener,
) : MediaLoadTracker(eventSubscriptionManager), AllocationStats {
    override val bytesAllocated: Long
        get() = delegate.bytesAllocated

    override val bytesTransferred: Long
        get() = delegate.bytesTransferred

    /**
     * The tracker sees the start before the wrapped allocation tracker does.
     */
    override fun transferStarted(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        super.transferStarted(source, dataSpec, isNetwork)
        delegate.transferStarted(source, dataSpec, isNetwork)
    }

    /**
     * Every chunk goes to both the tracker and the delegate, tracker first.
     */
    override fun bytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        super.bytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
        delegate.bytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    /**
     * The load end is reported before the delegate finishes and before the entry for `source`
     * leaves `loads`. Moving the removal earlier would drop it ahead of the report.
     */
    override fun transferEnded(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        reportLoadEnd(source = source)
        delegate.transferEnded(source, dataSpec, isNetwork)
        loads.remove(source)
    }

    /**
     * Only the delegate is told. The tracker hears nothing until `transferStarted`.
     */
    override fun transferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        delegate.transferInitializing(source, dataSpec, isNetwork)
    }

    /**
     * Returns this wrapper, so byte counts are read through the getters backed by `delegate`.
     */
    override fun getStatistics(): BandwidthMeter = this

    override fun removeListener(transferListener: AllocationListener) {
        delegate.removeListener(transferListener)
    }

    override fun addListener(handler: Handler, listener: AllocationListener) {
        delegate.addListener(handler, listener)
    }
}
