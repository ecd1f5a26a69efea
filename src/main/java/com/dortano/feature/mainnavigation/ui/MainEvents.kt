package com.dortano.feature.mainnavigation.ui

import com.dortano.feature.profiles.ui.model.PersonaModel

/**
 * One-off requests of the main screen's view model, carried out by [MainNavigation]. [source] says
 * what asked for it (see [MainNavigationViewModel.SOURCE_TAB_RESELECTED]).
 */
sealed class MainEvents {
    data class PersonaSelected(val persona: PersonaModel) : MainEvents()
    data class OpenSearch(val source: String) : MainEvents()
    data class OpenChannels(val source: String) : MainEvents()
    data class OpenHome(val source: String) : MainEvents()
    data class OpenBrowse(val source: String) : MainEvents()
    data class OpenPlanPickerAnnual(val source: String) : MainEvents()
    data class OpenPlanPickerMonthly(val source: String) : MainEvents()
    object OpenMyAccountPlans : MainEvents()
    object OpenMyAccountSettings : MainEvents()
    object OpenAddOnPanel : MainEvents()
    data class OpenDetails(val routePayload: String) : MainEvents()
}
