/*
 * Forwards each maturity rating event unchanged to the edit-profile view model's
 * handleMaturityRatingEvents through a plain function-type callback.
 */
package com.dortano.feature.profiles.ui.edit

import maturityrating.MaturityRatingEvent

private class MaturityRatingEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") MaturityRatingEvent) -> Unit {
    public operator override fun invoke(event: MaturityRatingEvent) {
        receiver.handleMaturityRatingEvents(event)
    }
}
