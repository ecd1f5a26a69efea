package com.dortano.feature.profiles.ui.createedit.delete

import com.dortano.feature.profiles.ui.model.PersonaModel

/** The delete-profile screen: the [profile] it asks about. */
data class ProfilesDeleteProfileState(
    val profile: PersonaModel,
)

/** What the delete-profile screen goes on to. */
sealed class ProfilesDeleteProfileEvent {
    /** The profile [name] (with its [avatar]) is deleted. */
    data class Initializer(val name: String, val avatar: PersonaModel.Avatar?) : ProfilesDeleteProfileEvent()

    /** The screen closes and the profile stays. */
    data object Close : ProfilesDeleteProfileEvent()
}
