package app.analytics

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import datasource.DataSpec
import datasource.LoadEventListener
import datasource.LoadToken

open class MediaLoadTracker(private val eventSubscriptionManager: PlayerEventListener) : LoadEventListener {

	/**
	 * The same event object is emitted at start and again at end, with bytes and end time filled
	 * in.
	 */
	private val loads = ConcurrentHashMap<LoadToken?, NetworkTransferEvent>()

	override fun onLoadStarted(loadToken: LoadToken?, dataSpec: DataSpec, onLine: Boolean) {
		val event = NetworkTransferEvent(loadToken, dataSpec, Date().time)
		loads[loadToken] = event
		eventSubscriptionManager.emit(event)
	}

	override fun onLoadCanceled(loadToken: LoadToken?, dataSpec: DataSpec, onLine: Boolean) {

	}

	override fun onBytesTransferred(loadToken: LoadToken?, dataSpec: DataSpec, onLine: Boolean, bytes: Int) {
		// Bytes for a token with no started load are dropped.
		loads[loadToken]?.bytesTransferred += bytes
	}

	override fun onLoadCompleted(loadToken: LoadToken?, dataSpec: DataSpec, onLine: Boolean) {
		// Report before removing: reportLoadEnd finds the event through the map.
		reportLoadEnd(loadToken)
		loads.remove(loadToken)
	}

	fun reportLoadEnd(loadToken: LoadToken?) {
		loads[loadToken]?.let {
			it.endTimeStamp = Date().time
			eventSubscriptionManager.emit(it)
		}
	}
}
