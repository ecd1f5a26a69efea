package com.dortano.core.restart

import android.app.Activity
import com.dortano.core.logging.Logger
import com.dortano.legacy.monolith.startup.StartupLoader
import javax.inject.Inject

/**
 * Whether the app's startup has run for this process. A screen that the system brings back on its
 * own (after the process was killed) finds it has not: the screen closes and the app restarts from
 * its launch activity, which runs the startup.
 */
class InitializationManager @Inject constructor(
    private val startupLoader: StartupLoader,
    private val restartHandler: RestartHandler,
) {

    /** True when the startup is done; otherwise closes [activity], restarts the app and gives false. */
    fun checkInitialized(activity: Activity): Boolean = ensureInitialized(activity)

    fun ensureInitialized(activity: Activity): Boolean {
        if (startupLoader.ready.value) return true
        Logger.warn(TAG) { "${activity.javaClass.simpleName} opened before the app's startup: restarting" }
        activity.finish()
        restartHandler.restart()
        return false
    }

    private companion object {
        const val TAG = "InitializationManager"
    }
}
