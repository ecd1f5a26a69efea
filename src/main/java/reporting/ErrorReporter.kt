package reporting

import android.app.Activity
import com.fenrario.dortano.util.Logger

/**
 * Records each showing of an error screen with the extras it was opened with.
 */
object ErrorReporter {

    fun record(activity: Activity) {
        val extras = activity.intent?.extras
        val data = extras?.keySet()?.associateWith { key -> extras.get(key)?.toString() } ?: emptyMap()
        Logger.error("ErrorReporter", "error screen ${activity.javaClass.simpleName} shown", null, data)
    }
}
