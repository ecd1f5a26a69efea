package com.dortano.feature.kids.mainnavigation.ui

import com.dortano.feature.profiles.ui.model.PersonaModel

/**
 * One-off requests of the kids' main screen's view model; [source] says what asked for it.
 */
sealed class KidsMainEvents {
    data class PersonaSelected(val persona: PersonaModel) : KidsMainEvents()
    data class AnnualPlanClicked(val source: String) : KidsMainEvents()
    data class MonthlyPlanClicked(val source: String) : KidsMainEvents()
    object PlansTabClicked : KidsMainEvents()
    object SettingsTabClicked : KidsMainEvents()
    data class OpenHome(val source: String) : KidsMainEvents()
    data class OpenChannels(val source: String) : KidsMainEvents()
    data class OpenSearch(val source: String) : KidsMainEvents()
}
