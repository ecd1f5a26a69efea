package com.fenrario.dortano.util

import android.content.Context
import android.content.Intent
import android.os.Process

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

    /**
     * Starts the launcher activity in a new, cleared task and ends this process, so the app comes
     * up from scratch.
     */
    fun restartApp(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launchIntent == null) {
            Logger.error(TAG, "no launcher activity to restart")
            return
        }
        val restartIntent = Intent.makeRestartActivityTask(launchIntent.component)
        context.startActivity(restartIntent)
        Process.killProcess(Process.myPid())
    }
}
