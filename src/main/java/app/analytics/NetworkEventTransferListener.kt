/*
 * Stands between media data sources and a DefaultBandwidthMeter: the player sees it as the
 * bandwidth meter, while the MediaLoadTracker base also receives the transfer callbacks. Start and
 * byte callbacks go to the tracker first and then to the delegate. An end callback reports the
 * load, forwards to the delegate, and then drops the source from the tracker's loads. Estimates
 * and event-listener registration pass straight through to the delegate.
 */
package app.analytics

import android.os.Handler
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

/**
 * Wraps a regular allocation tracker and
 * adds our event listener
 */
internal class NetworkEventTransferListener(
    private val delegate: DefaultBandwidthMeter,
    eventSubscriptionManager: PlayerEventListener,
) : MediaLoadTracker(eventSubscriptionManager), BandwidthMeter {
    override fun getBitrateEstimate(): Long = delegate.bitrateEstimate

    override fun getTimeToFirstByteEstimateUs(): Long = delegate.timeToFirstByteEstimateUs

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        super.onTransferStart(source, dataSpec, isNetwork)
        delegate.onTransferStart(source, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        super.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
        delegate.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        reportLoadEnd(source)
        delegate.onTransferEnd(source, dataSpec, isNetwork)
        // Removed last, after reportLoadEnd and the delegate have run, so the entry is still
        // present in loads while the end is reported.
        loads.remove(source)
    }

    /**
     * Only the delegate is told. The tracker hears nothing until `onTransferStart`.
     */
    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        delegate.onTransferInitializing(source, dataSpec, isNetwork)
    }

    /**
     * Returns itself, so transfer callbacks arrive here and reach both the tracker and the
     * delegate.
     */
    override fun getTransferListener(): TransferListener = this

    override fun removeEventListener(transferListener: BandwidthMeter.EventListener) {
        delegate.removeEventListener(transferListener)
    }

    override fun addEventListener(handler: Handler, listener: BandwidthMeter.EventListener) {
        delegate.addEventListener(handler, listener)
    }
}
