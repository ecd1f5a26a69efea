package com.dortano.legacy.monolith.startup

import destinations.Destination

/**
 * One-off outcomes of the startup that the startup screen acts on.
 */
sealed class StartupEvent {
    object Dismissed : StartupEvent()
    object Completed : StartupEvent()
    object HandleIntent : StartupEvent()
    object ShowUnsupportedDevice : StartupEvent()
    object ShowFailed : StartupEvent()
    object ShowLocalisationUnavailable : StartupEvent()
    data class Navigate(val destination: Destination, val isComingFromTemplate: Boolean) : StartupEvent()
    data class PartnerSignIn(val token: String) : StartupEvent()
}
