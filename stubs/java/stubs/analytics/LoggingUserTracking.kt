package stubs.analytics

import com.dortano.analytics.usertracking.UserTracking
import com.dortano.core.logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stand-in for the usage tracking service (not to be had here): each event goes to the app's log
 * and is kept, in order, for this run.
 */
@Singleton
class LoggingUserTracking @Inject constructor() : UserTracking {

    data class Event(val pageSource: String, val pageName: String, val appData: Map<String, Any?>)

    val events: MutableList<Event> = CopyOnWriteArrayList()

    override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
        events += Event(pageSource, pageName, appData)
        Logger.info("UserTracking") { "$pageSource/$pageName $appData" }
    }
}
