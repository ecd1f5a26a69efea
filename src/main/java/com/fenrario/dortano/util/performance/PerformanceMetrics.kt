package com.fenrario.dortano.util.performance

import com.fenrario.dortano.App
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.MainActivityLifecycleListener

/**
 * Emit a metric's start event
 *
 * @param metric Metric
 */
fun perfMetricStart(metric: PerformanceMetric) = Logger.metricStart(metric.name)

/**
 * Emit a metric's finish event
 *
 * @param metric Metric
 * @param data Custom key-value data
 */
fun perfMetricFinish(metric: PerformanceMetric, data: Map<String, Any>? = null) = Logger.metricFinish(metric.name, data)

/**
 * Emit an elapsed event for a given metric
 *
 * @param metric Metric
 * @param data Custom key-value data
 */
fun perfMetricElapsed(metric: PerformanceMetric, data: Map<String, Any>? = null) = Logger.metric(metric.name, null, data)

/**
 * Emit a full flow event for a given [metric]
 *
 * @param metric Metric
 * @param data Custom key-value data sent with the finish event
 * @param block Code run between the start and finish events
 */
inline fun perfMetricFlow(metric: PerformanceMetric, data: Map<String, Any>? = null, block: () -> Unit) {
    // Neither a thrown exception nor a non-local return from the inlined block emits the finish
    // event.
    Logger.metricStart(metric.name)
    block()
    Logger.metricFinish(metric.name, data)
}

/**
 * Emit a start-up event (while the start is measured, see [StartupMeasurements])
 *
 * @param event What happened
 */
fun logStartupEvent(event: String) = App.startupMeasurements.record(event)

/**
 * The start-up's events, each with the time since the process started, until the first screen is
 * fully drawn ([stopMeasurements]).
 */
class StartupMeasurements {
    @Volatile
    private var measuring = true

    fun record(event: String) {
        if (measuring) Logger.metric(event, null, mapOf("processTime" to MainActivityLifecycleListener.elapsedProcessTime()))
    }

    fun stopMeasurements() {
        measuring = false
    }
}
