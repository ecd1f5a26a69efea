package db

import android.os.SystemClock
import com.dortano.core.logging.Logger

/**
 * Milestones of the app's start.
 */
enum class TrackingEvent { MainActivityCreated, COLLECTION_GROUP_FULLY_DRAWN }

/**
 * Records when each milestone of the app's start was reached (first time only) and logs it.
 */
object Tracker {

    private val reached = java.util.concurrent.ConcurrentHashMap<TrackingEvent, Long>()

    fun track(event: TrackingEvent) {
        val now = SystemClock.elapsedRealtime()
        if (reached.putIfAbsent(event, now) == null) {
            Logger.info(TAG) { "${event.name} at ${now}ms" }
        }
    }

    private const val TAG = "StartTracking"
}
