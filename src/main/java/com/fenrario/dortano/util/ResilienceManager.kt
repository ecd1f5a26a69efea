package com.fenrario.dortano.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import com.fenrario.dortano.ErrorActivity

/**
 * Keeps the app alive after failures: counts the activities that came up and the restart attempts,
 * and restarts the app from its launcher activity.
 */
object ResilienceManager {

    private const val TAG = "ResilienceManager"

    private var activeActivityCounter = 0
    private var restartAttempts = 0

    fun incrementActiveActivityCounter() {
        activeActivityCounter++
    }

    /**
     * Called once the error screen is up: the next retry or restart is one more attempt.
     */
    fun prepareForRetryOrRestart() {
        restartAttempts++
        Logger.info(TAG, "prepared for retry or restart", mapOf("restartAttempt" to restartAttempts, "activeActivities" to activeActivityCounter))
    }

    fun getRestartAttemptCount(): Int = restartAttempts

    /** The page was fully drawn: the restarts so far brought the app back. */
    fun resetRestartAttemptsCounter() {
        restartAttempts = 0
    }

    /**
     * Opens the fallback error screen over [context] for [errorCode], with [message] as its text
     * ([title] is logged with it).
     */
    fun openErrorActivity(context: Context, errorCode: ErrorCode, message: String? = null, title: String? = null) {
        Logger.info(TAG, "opening the error screen", mapOf("errorCode" to errorCode.name, "title" to title))
        val intent = Intent(context, ErrorActivity::class.java).putExtra("statusCode", errorCode.name)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (message != null) intent.putExtra("statusMessage", message)
        context.startActivity(intent)
    }

    /**
     * The app's launch intent on this device: the TV launcher's (leanback) activity on a TV, else
     * the phone launcher's.
     */
    fun launchIntent(context: Context): Intent? {
        val packageManager = context.packageManager
        val tv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        return (if (tv) packageManager.getLeanbackLaunchIntentForPackage(context.packageName) else null)
            ?: packageManager.getLaunchIntentForPackage(context.packageName)
    }

    /**
     * Starts the launcher activity in a new, cleared task and ends this process, so the app comes
     * up from scratch.
     */
    fun restartApp(context: Context) {
        val launchIntent = launchIntent(context)
        if (launchIntent == null) {
            Logger.error(TAG, "no launcher activity to restart")
            return
        }
        val restartIntent = Intent.makeRestartActivityTask(launchIntent.component)
        context.startActivity(restartIntent)
        Process.killProcess(Process.myPid())
    }
}
