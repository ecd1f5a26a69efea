package com.dortano.feature.profiles.ui.model

/**
 * A persona's card in the profiles carousel.
 */
data class AvatarItem(val persona: PersonaModel)
