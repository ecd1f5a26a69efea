package com.dortano.feature.profiles.ui.pin.verify

/**
 * Arguments of the verify PIN screen: the persona whose PIN is asked for, an optional title and
 * subtitle in place of the default ones, and the caller's extras, handed back with the result.
 */
object VerifyProfilePinArgs {
    const val ARG_PERSONA_ID = "personaId"
    const val ARG_CUSTOM_TITLE = "customTitleKey"
    const val ARG_CUSTOM_SUBTITLE = "customSubtitleKey"
    const val ARG_EXTRAS = "extras"
}
