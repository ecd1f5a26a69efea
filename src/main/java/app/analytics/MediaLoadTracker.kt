/*
 * Turns data source transfer callbacks into NetworkTransferEvents. A transfer start creates an
 * event keyed by its DataSource and emits it, and later byte counts add onto that event. A
 * transfer end stamps the end time and emits the same object again.
 */
package app.analytics

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

open class MediaLoadTracker(private val eventSubscriptionManager: PlayerEventListener) : TransferListener {

	internal val loads = ConcurrentHashMap<DataSource, NetworkTransferEvent>()

	override fun onTransferStart(loadToken: DataSource, dataSpec: DataSpec, onLine: Boolean) {
		val event = NetworkTransferEvent(loadToken, dataSpec, Date().time)
		loads[loadToken] = event
		eventSubscriptionManager.emit(event)
	}

	override fun onTransferInitializing(loadToken: DataSource, dataSpec: DataSpec, onLine: Boolean) {

	}

	override fun onBytesTransferred(loadToken: DataSource, dataSpec: DataSpec, onLine: Boolean, bytes: Int) {
		// Bytes for a source with no recorded start are dropped.
		loads[loadToken]?.bytesTransferred += bytes
	}

	override fun onTransferEnd(loadToken: DataSource, dataSpec: DataSpec, onLine: Boolean) {
		// Reporting must come before removal, since reportLoadEnd finds the event through the map.
		reportLoadEnd(loadToken)
		loads.remove(loadToken)
	}

	fun reportLoadEnd(loadToken: DataSource) {
		loads[loadToken]?.let {
			it.endTimeStamp = Date().time
			eventSubscriptionManager.emit(it)
		}
	}
}
