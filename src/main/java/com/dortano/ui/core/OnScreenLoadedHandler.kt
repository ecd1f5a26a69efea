package com.dortano.ui.core

import android.app.Activity
import android.view.View
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Told when a screen has loaded; the first time in the app's run, it reports the activity behind
 * that screen as fully drawn (the end of the app's start, for the system's start-up timing).
 */
@Singleton
class OnScreenLoadedHandler @Inject constructor() {

    private var reported = false

    fun onScreenLoaded(view: View) {
        if (reported) return
        val activity = ContextUtils.unwrapContext(view.context) as? Activity ?: return
        reported = true
        activity.reportFullyDrawn()
    }
}
