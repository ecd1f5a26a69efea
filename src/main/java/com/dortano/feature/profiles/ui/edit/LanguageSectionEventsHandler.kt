/*
 * Adapts the view model's handleLanguageSectionEvents into a callable that takes a language
 * settings section event and forwards each event unchanged.
 */
package com.dortano.feature.profiles.ui.edit

import language.LanguageSectionModel

private class LanguageSectionEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (LanguageSectionModel.LanguageSettingsSectionEvent) -> Unit {
    public operator override fun invoke(event: LanguageSectionModel.LanguageSettingsSectionEvent) {
        receiver.handleLanguageSectionEvents(event)
    }
}
