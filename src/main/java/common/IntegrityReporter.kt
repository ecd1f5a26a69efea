package common

import com.fenrario.dortano.util.Logger

/**
 * Where the integrity check's steps are reported, with the device's id ([store]) and the app's
 * installer ([backing]) that the reports carry.
 */
class IntegrityReporter(val store: String?, val backing: String?) {
    companion object {
        /** Reports the check's [event] with its [attributes]. */
        fun report(event: String, attributes: Map<String, Any?>) {
            Logger.info("IntegrityReporter", event, attributes)
        }
    }
}
