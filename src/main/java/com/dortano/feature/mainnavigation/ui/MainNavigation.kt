package com.dortano.feature.mainnavigation.ui

import android.view.View
import androidx.navigation.NavOptions
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.feature.profiles.ui.model.PersonaModel

/**
 * Carries out the main screen's [MainEvents]: the sections within the main screen, the other
 * screens on the app's navigation graph.
 */
interface MainNavigation {
    fun openPersona(persona: PersonaModel, sharedView: View?, navOptions: NavOptions?)
    fun openSearch(source: String)
    fun openChannels(source: String)
    fun openHome(source: String)
    fun openBrowse(source: String)
    fun openPlanPicker(section: PlanPickerSection, source: String)
    fun openMyAccount(tab: MyAccountTabOptions)
    fun openDetails(routePayload: String, type: String? = null)
    fun openAddOnPanel()
    fun showPersonaSwitcher(persona: PersonaModel, sharedView: View?) = openPersona(persona, sharedView, null)
}
