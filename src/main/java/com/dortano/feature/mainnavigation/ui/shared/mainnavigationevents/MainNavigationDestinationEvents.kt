package com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents

import com.dortano.legacy.monolith.main.MainActivityDestinations
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main destination the main screen should switch to: sent by the activity (from intents) or by
 * other screens, taken by the main screen once it shows it.
 */
@Singleton
class MainNavigationDestinationEvents @Inject constructor() {

    private val _destination = MutableStateFlow<MainActivityDestinations?>(null)
    val destination: StateFlow<MainActivityDestinations?> = _destination

    fun send(destination: MainActivityDestinations) {
        _destination.value = destination
    }

    fun clear() {
        _destination.value = null
    }

}
