/*
 * A suspending callback that hands each edit-profile event to the fragment's handleEvent, so it
 * can only be invoked from a coroutine.
 */
package com.dortano.feature.profiles.ui.edit

private class ProfileEventsHandler(
    private val receiver: ProfilesEditProfileFragment,
) : suspend (@ParameterName(name = "events") ProfilesEditProfileEvents) -> Unit {
    public override suspend operator fun invoke(events: ProfilesEditProfileEvents) {
        receiver.handleEvent(events)
    }
}
