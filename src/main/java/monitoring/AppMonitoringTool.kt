package monitoring

import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.performance.PerformanceMetric

/** The app's monitoring: events the TV program reports about itself, with their attributes. */
object AppMonitoringTool {
    fun reportEvent(metric: PerformanceMetric, attributes: Map<String, Any?>?) {
        Logger.metric(metric.name, null, attributes?.mapValues { (_, value) -> value ?: "null" })
    }
}
