package stubs.analytics

import com.dortano.analytics.api.Analytics
import com.dortano.analytics.api.AnalyticsEvent
import com.dortano.core.logging.Logger
import javax.inject.Inject

/**
 * Stand-in for the analytics service, which cannot be had here: each event is logged.
 */
class LoggingAnalytics @Inject constructor() : Analytics {
    override fun track(event: AnalyticsEvent) {
        Logger.info("Analytics") { "${event.name} ${event.properties}" }
    }
}
