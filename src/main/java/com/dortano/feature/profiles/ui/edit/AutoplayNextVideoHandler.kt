/*
 * Adapts a Boolean toggle callback to the view model's autoplay-next-video state change, passing
 * the new state unchanged.
 */
package com.dortano.feature.profiles.ui.edit

private class AutoplayNextVideoHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (Boolean) -> Unit {
    public operator override fun invoke(newState: Boolean) {
        receiver.onChangeAutoplayNextVideoState(newState)
    }
}
