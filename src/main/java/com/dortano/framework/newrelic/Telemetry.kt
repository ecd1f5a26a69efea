package com.dortano.framework.newrelic

import com.dortano.core.logging.Logger
import com.fenrario.dortano.App
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject

/**
 * Reports the app's own telemetry to New Relic once the agent was started.
 */
class Telemetry @Inject constructor() {

    /**
     * How long the process took to get to the end of the agent's start, as the "AppStartup" metric
     * (when the agent did start: it does not without the New Relic build instrumentation).
     */
    fun reportStartup() {
        if (!NewRelic.isStarted()) return
        val seconds = (System.nanoTime() - App.getStartTime()) / 1_000_000_000.0
        NewRelic.recordMetric("AppStartup", "Startup", seconds)
        Logger.info("Telemetry") { "startup reported: ${seconds}s" }
    }
}
