package com.dortano.feature.settings.ui

import com.dortano.ui.arch.ViewModel

/** What the user does on the settings screen. */
sealed interface SettingsEvent {
    object Back : SettingsEvent
}

/** The settings screen: its toolbar button goes back. */
class SettingsViewModel : ViewModel<Unit, SettingsEvent, SettingsDestination>(Unit) {
    override suspend fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.Back -> navigate(SettingsDestination.Back)
        }
    }
}
