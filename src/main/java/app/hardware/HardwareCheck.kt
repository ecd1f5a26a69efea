package app.hardware

import android.os.SystemClock
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.performance.PerformanceMetric

/**
 * Timed events of the TV program's start and use (the web view's loading, the splash screen, the
 * exit): an interval's start and end, or a single event, each with its data.
 */
object HardwareCheck {

    /** Starts [metric]'s interval; give what it returns to [endEvent]. */
    fun beginEvent(metric: PerformanceMetric): Long {
        Logger.metricStart(metric.name)
        return SystemClock.elapsedRealtime()
    }

    /** Ends [metric]'s interval begun at [start], with its [metadata] and how long it took (ms). */
    fun endEvent(metric: PerformanceMetric, metadata: Map<String, Any?>?, start: Long) {
        val data = HashMap<String, Any>()
        metadata?.forEach { (key, value) -> data[key] = value ?: "null" }
        data["elapsedMs"] = SystemClock.elapsedRealtime() - start
        Logger.metricFinish(metric.name, data)
    }

    fun recordEvent(metric: PerformanceMetric, metadata: Map<String, Any?>) {
        Logger.metric(metric.name, null, metadata.mapValues { (_, value) -> value ?: "null" })
    }
}
