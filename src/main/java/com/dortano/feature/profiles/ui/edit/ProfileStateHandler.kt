/*
 * A suspending callback that passes each section state to the fragment's bindState, so state
 * updates reach the UI from within a coroutine.
 */
package com.dortano.feature.profiles.ui.edit

private class ProfileStateHandler(
    private val receiver: ProfilesEditProfileFragment,
) : suspend (@ParameterName(name = "state") ProfilesEditProfileSectionState) -> Unit {
    public override suspend operator fun invoke(state: ProfilesEditProfileSectionState) {
        receiver.bindState(state)
    }
}
