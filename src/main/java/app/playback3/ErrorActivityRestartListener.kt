/*
 * Handles a click on the error screen's retry button by logging a restart entry tagged with
 * logType Restart, then asking ResilienceManager to restart the app with the activity's
 * application context.
 */
package app.playback3

import android.view.View
import com.fenrario.dortano.ErrorActivity
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.ResilienceManager

class ErrorActivityRestartListener(private val activity: ErrorActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        Logger.info(
            "ErrorActivity.onCreate",
            "restart app from Error activity retry button",
            mapOf("logType" to "Restart")
        )
        ResilienceManager.restartApp(activity.applicationContext)
    }
}
