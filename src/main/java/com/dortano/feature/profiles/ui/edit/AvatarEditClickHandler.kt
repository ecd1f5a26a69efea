/*
 * Routes an avatar edit click, with its persona model and a possibly null avatar view, to the view
 * model's handleAvatarEditClick, passing the arguments in the same order.
 */
package com.dortano.feature.profiles.ui.edit

import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.model.PersonaModel

private class AvatarEditClickHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (PersonaModel, ProfileAvatarView?) -> Unit {
    public operator override fun invoke(
        pickerMode: PersonaModel,
        view: ProfileAvatarView?,
    ) {
        receiver.handleAvatarEditClick(pickerMode, view)
    }
}
