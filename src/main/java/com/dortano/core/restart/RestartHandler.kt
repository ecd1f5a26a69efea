package com.dortano.core.restart

import android.content.Context
import com.fenrario.dortano.util.ResilienceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Restarts the app: a new task from its launch activity, in a new process.
 */
class RestartHandler @Inject constructor(@ApplicationContext private val context: Context) {
    fun restart() = ResilienceManager.restartApp(context)
}
