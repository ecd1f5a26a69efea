package language

/** What a user does with the language section. */
object LanguageSectionModel {
    sealed interface LanguageSettingsSectionEvent {
        /** The display language [language] is chosen. */
        data class LanguageSelected(val language: String) : LanguageSettingsSectionEvent
    }
}
