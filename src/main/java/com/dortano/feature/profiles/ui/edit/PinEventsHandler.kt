/*
 * Passes PIN-section events straight to the view model's handlePinEvents, exposing that method as
 * a one-argument function value.
 */
package com.dortano.feature.profiles.ui.edit

import pin.PinSectionEvent

private class PinEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") PinSectionEvent) -> Unit {
    public operator override fun invoke(event: PinSectionEvent) {
        receiver.handlePinEvents(event)
    }
}
