/*
 * Wraps the view model's handleGenderEvents as a function object so gender-section events can be
 * passed as a plain callback.
 */
package com.dortano.feature.profiles.ui.edit

import gender.GenderSectionModel

private class GenderEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") GenderSectionModel.GenderSectionEvent) -> Unit {
    public operator override fun invoke(event: GenderSectionModel.GenderSectionEvent) {
        receiver.handleGenderEvents(event)
    }
}
