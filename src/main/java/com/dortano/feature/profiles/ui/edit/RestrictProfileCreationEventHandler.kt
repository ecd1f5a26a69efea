/*
 * Forwards restrict-profile-creation events unchanged to the view model's
 * onRestrictProfileCreationEvent, exposing that method as a single-argument function value usable
 * as a callback.
 */
package com.dortano.feature.profiles.ui.edit

import restrictprofilecreation.RestrictProfileCreationEvent

private class RestrictProfileCreationEventHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") RestrictProfileCreationEvent) -> Unit {
    public operator override fun invoke(event: RestrictProfileCreationEvent) {
        receiver.onRestrictProfileCreationEvent(event)
    }
}
