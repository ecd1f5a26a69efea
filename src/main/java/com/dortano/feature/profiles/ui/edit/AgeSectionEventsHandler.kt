/*
 * Forwards age-section events to the edit-profile view model's handleAgeSectionEvents, so that
 * method can be passed around as a function value.
 */
package com.dortano.feature.profiles.ui.edit

import age.AgeSectionModel

private class AgeSectionEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") AgeSectionModel.AgeSectionEvent) -> Unit {
    public operator override fun invoke(event: AgeSectionModel.AgeSectionEvent) {
        receiver.handleAgeSectionEvents(event)
    }
}
