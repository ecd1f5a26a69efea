package com.dortano.legacy.monolith.main

import android.app.Activity
import com.dortano.core.logging.Logger
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import javax.inject.Inject

/**
 * Reacts to the user leaving the main screen for another destination of the main graph: a main
 * destination still waiting to be shown is dropped, as it belonged to the screen left.
 */
class DestinationChangeHandler @Inject constructor(
    private val mainNavigationDestinationEvents: MainNavigationDestinationEvents,
) {
    fun onLeftMainDestination(activity: Activity) {
        mainNavigationDestinationEvents.clear()
        Logger.debug(TAG) { "${activity.javaClass.simpleName} left the main destination" }
    }

    private companion object {
        const val TAG = "Navigation"
    }
}
