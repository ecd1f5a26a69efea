package com.dortano.feature.settings.ui.details

/**
 * What the settings details page shows: its [title] and the [description] under it, given as the
 * destination's arguments "title" and "description".
 */
data class SettingsDetailsArgs(val title: String, val description: String) {
    companion object {
        const val TITLE = "title"
        const val DESCRIPTION = "description"

        fun from(argument: (String) -> Any?): SettingsDetailsArgs =
            SettingsDetailsArgs(argument(TITLE) as? String ?: "", argument(DESCRIPTION) as? String ?: "")
    }
}

/** Where the settings details page goes: back. */
enum class SettingsDetailsNavigation { Back }
