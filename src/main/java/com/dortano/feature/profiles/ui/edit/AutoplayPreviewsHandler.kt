/*
 * Forwards a toggle's new state and an optional language, which may be null, unchanged to the view
 * model's autoplay-previews handler.
 */
package com.dortano.feature.profiles.ui.edit

private class AutoplayPreviewsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (Boolean, String?) -> Unit {
    public operator override fun invoke(newState: Boolean, language: String?) {
        receiver.onChangeAutoplayPreviewsState(newState, language)
    }
}
