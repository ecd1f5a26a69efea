package update

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.fenrario.dortano.R
import com.fenrario.dortano.util.Logger

/**
 * The prompt to update the app that the web app asks for: a dialog over [activity] whose Update
 * opens the app's page in the store.
 */
class UpdateController(private val activity: Activity) {
    val handler = Handler(activity.mainLooper)

    val showPromptTask = Runnable {
        if (activity.isFinishing) return@Runnable
        AlertDialog.Builder(activity)
            .setTitle(R.string.update_prompt_title)
            .setMessage(R.string.update_prompt_message)
            .setPositiveButton(R.string.update_prompt_update) { _, _ -> openStore() }
            .setNegativeButton(R.string.update_prompt_later, null)
            .show()
    }

    private fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("UpdateController", "no store to update from", e)
        }
    }
}
