/*
 * Turns name-section events into calls on the view model's handleNameSectionEvents, usable
 * wherever a single-argument callback is expected.
 */
package com.dortano.feature.profiles.ui.edit

import name.NameSectionModel

private class NameSectionEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (NameSectionModel.NameSectionEvent) -> Unit {
    public operator override fun invoke(event: NameSectionModel.NameSectionEvent) {
        receiver.handleNameSectionEvents(event)
    }
}
