package com.dortano.feature.settings.ui.licenses

/** What the licences page is given: its [title], the destination's argument "title". */
data class LicensesArgs(val title: String) {
    companion object {
        const val TITLE = "title"

        fun from(argument: (String) -> Any?): LicensesArgs = LicensesArgs(argument(TITLE) as? String ?: "")
    }
}

/** Where the licences page goes: back. */
enum class SettingsLicensesNavigation { Back }
