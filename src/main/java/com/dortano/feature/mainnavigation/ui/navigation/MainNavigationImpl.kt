package com.dortano.feature.mainnavigation.ui.navigation

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.MainNavigation
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.pdp.pdpIntent
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * [MainNavigation] of the main screen [fragment]: a section is opened at its start (its screen's
 * own back stack is cleared); other screens are destinations of the app's navigation graph.
 */
class MainNavigationImpl @Inject constructor(private val fragment: Fragment) : MainNavigation {

    override fun openPersona(persona: PersonaModel, sharedView: View?, navOptions: NavOptions?) {
        val extras = sharedView?.let { FragmentNavigatorExtras(it to (ViewCompat.getTransitionName(it) ?: persona.id)) }
        fragment.findNavController().navigate(R.id.profiles, bundleOf(ARG_PERSONA_ID to persona.id), navOptions, extras)
    }

    override fun openSearch(source: String) = openSection(MainNavigationSection.SEARCH)

    override fun openChannels(source: String) = openSection(MainNavigationSection.CHANNELS)

    override fun openHome(source: String) = openSection(MainNavigationSection.HOME)

    override fun openBrowse(source: String) = openSection(MainNavigationSection.HOME)

    override fun openPlanPicker(section: PlanPickerSection, source: String) {
        fragment.findNavController().navigate(R.id.planPicker, bundleOf(ARG_SECTION to section.name, ARG_SOURCE to source))
    }

    override fun openMyAccount(tab: MyAccountTabOptions) {
        fragment.findNavController().navigate(R.id.myAccount, bundleOf(ARG_TAB to tab.name))
    }

    override fun openDetails(routePayload: String, type: String?) {
        fragment.startActivity(pdpIntent(fragment.requireContext(), PdpItemDetails.ofRoute(routePayload, type)))
    }

    override fun openAddOnPanel() {
        fragment.findNavController().navigate(R.id.addOnPanel)
    }

    private fun openSection(section: MainNavigationSection) {
        val sectionFragment = fragment.childFragmentManager.findFragmentByTag(section.name) ?: return
        if (sectionFragment.isAdded && sectionFragment.childFragmentManager.backStackEntryCount > 0) {
            sectionFragment.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private companion object {
        const val ARG_PERSONA_ID = "personaId"
        const val ARG_SECTION = "section"
        const val ARG_SOURCE = "source"
        const val ARG_TAB = "tab"
    }
}
