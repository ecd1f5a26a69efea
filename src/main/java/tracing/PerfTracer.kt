package tracing

import android.os.SystemClock
import com.dortano.core.logging.Logger

/** A span of the app's work whose duration [PerfTracer] measures. */
sealed class Trace(val name: String)

object PageOpenTrace : Trace("PageOpen")
object RailsLoadTrace : Trace("RailsLoad")
object RailsRenderTrace : Trace("RailsRender")
object TileClickTrace : Trace("TileClick")
object TileNavigationTrace : Trace("TileNavigation")

/** Measures traces: [start] notes the time, [stop] logs the time since (a trace not started is not logged). */
object PerfTracer {
    private val started = java.util.concurrent.ConcurrentHashMap<Trace, Long>()

    fun start(trace: Trace) {
        started[trace] = SystemClock.elapsedRealtime()
    }

    fun stop(trace: Trace) {
        val start = started.remove(trace) ?: return
        Logger.info(TAG) { "${trace.name} took ${SystemClock.elapsedRealtime() - start}ms" }
    }

    private const val TAG = "PerfTracer"
}
