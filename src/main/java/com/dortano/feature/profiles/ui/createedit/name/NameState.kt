package com.dortano.feature.profiles.ui.createedit.name

import com.dortano.feature.profiles.ui.model.PersonaModel

/**
 * The name screen: the profile being created or edited ([isNewProfile]), the name as typed, and
 * what the keyboard's action key does.
 */
data class NameState(
    val persona: PersonaModel,
    val isNewProfile: Boolean,
    val name: String,
    val imeAction: ImeAction,
) {
    enum class ImeAction { Next, Done }
}

/** What the name screen goes on to. */
sealed class NameEvent {
    /** The name is taken: a profile being created ([isNewProfile]) goes on to its next step, an edited one is renamed. */
    data class ProfileCreated(val persona: PersonaModel, val isNewProfile: Boolean) : NameEvent()

    data object AvatarSelect : NameEvent()

    data object DeleteConfirm : NameEvent()

    data object ParentalControls : NameEvent()

    data class Error(val message: String) : NameEvent()
}
