package stubs.analytics

import com.dortano.analytics.usertracking.UserTracking
import com.dortano.core.logging.Logger
import javax.inject.Inject

/**
 * Stand-in for the usage tracking service, which cannot be had here: each event is logged.
 */
class LoggingUserTracking @Inject constructor() : UserTracking {
    override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
        Logger.info("UserTracking") { "$pageSource/$pageName $appData" }
    }
}
