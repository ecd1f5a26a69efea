package com.dortano.feature.profiles.ui.whoswatching

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.configs.Configs
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.feature.profiles.ui.pin.verify.VerifyProfilePinArgs
import com.dortano.feature.template.ui.FixBillingPageTemplateActivity
import com.dortano.feature.useronboarding.navigation.openUserOnboardingIfDue
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import navigation.ProfilesEditProfileNavArgs

/**
 * Where the who's-watching screen goes on to.
 */
interface WhosWatchingNavigation {
    /** Goes back within the navigation; false when there is nothing to go back to. */
    fun handleBack(): Boolean
    fun navigateToHome(profile: PersonaModel, avatar: View?)
    fun navigateToKidsGarden(profile: PersonaModel, avatar: View?)
    fun navigateToEditProfile(profile: PersonaModel, avatar: View?)
    fun navigateToCreateProfile(verifiedPersonaPin: String?)
    fun navigateToVerifyProfilePin(personaId: String, customTitle: String?, customSubtitle: String?, extras: Bundle)
    fun navigateToMyAccount()
    fun navigateToDataSettings(args: Bundle)
    fun navigateToNoAccessRoadblock()
    fun navigateToFixBilling(slug: String)
    fun navigateToSubscriptionPlans(deeplinkUrl: String)
}

/**
 * Navigates within the app's graph. Home (or the kids' home, for a kid persona)
 * replaces the whole back stack, so no earlier home stays behind it; the persona chosen (the current one) gets its
 * user onboarding over home when it is due. A screen whose destination is not on the graph is not opened.
 */
class WhosWatchingNavigationImpl @Inject constructor(
    private val fragment: Fragment,
    private val configs: Configs,
    private val currentPersona: CurrentPersonaDataSource,
) : WhosWatchingNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun handleBack(): Boolean = navController.popBackStack()

    override fun navigateToHome(profile: PersonaModel, avatar: View?) {
        navController.navigate(R.id.main, null, NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build())
        navController.openUserOnboardingIfDue(currentPersona.get())
    }

    override fun navigateToKidsGarden(profile: PersonaModel, avatar: View?) {
        navController.navigate(R.id.kidsMain, null, NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build())
    }

    override fun navigateToEditProfile(profile: PersonaModel, avatar: View?) =
        navigateIfOnGraph(R.id.profilesEdit, bundleOf(ProfilesEditProfileNavArgs.ARG_PROFILE_ID to profile.id))

    override fun navigateToCreateProfile(verifiedPersonaPin: String?) = navigateIfOnGraph(R.id.profiles_create_edit_graph, null)

    override fun navigateToVerifyProfilePin(personaId: String, customTitle: String?, customSubtitle: String?, extras: Bundle) =
        navigateIfOnGraph(
            R.id.verifyProfilePin,
            bundleOf(
                VerifyProfilePinArgs.ARG_PERSONA_ID to personaId,
                VerifyProfilePinArgs.ARG_CUSTOM_TITLE to customTitle,
                VerifyProfilePinArgs.ARG_CUSTOM_SUBTITLE to customSubtitle,
                VerifyProfilePinArgs.ARG_EXTRAS to extras,
            ),
        )

    override fun navigateToMyAccount() = navigateIfOnGraph(R.id.myAccount, null)

    override fun navigateToDataSettings(args: Bundle) = navigateIfOnGraph(R.id.dataSettings, args)

    override fun navigateToNoAccessRoadblock() =
        navigateToTemplate(TEMPLATE_NO_ACCESS_ROADBLOCK, configs.get().atom?.widget?.noAccessRoadblock.orEmpty())

    override fun navigateToFixBilling(slug: String) =
        fragment.startActivity(FixBillingPageTemplateActivity.newIntent(fragment.requireContext(), slug))

    /** The plans' link goes through the deeplink screen, as the app's links do. */
    override fun navigateToSubscriptionPlans(deeplinkUrl: String) =
        fragment.startActivity(Intent(fragment.requireContext(), DeeplinkActivity::class.java).setData(Uri.parse(deeplinkUrl)))

    private fun navigateIfOnGraph(id: Int, args: Bundle?) {
        if (navController.graph.findNode(id) != null) navController.navigate(id, args) else notOnGraph(fragment.resources.getResourceEntryName(id))
    }

    /** The template screen shows [template] (the name of its Template) with the backend's widget of [slug]. */
    private fun navigateToTemplate(template: String, slug: String) =
        navigateIfOnGraph(R.id.template, bundleOf(ARG_TEMPLATE to template, ARG_SLUG to slug))

    private fun notOnGraph(screen: String) {
        Log.w(TAG, "$screen is not on the graph")
    }

    private companion object {
        const val TAG = "WhosWatchingNavigation"
        const val ARG_TEMPLATE = "template"
        const val ARG_SLUG = "slug"
        const val TEMPLATE_NO_ACCESS_ROADBLOCK = "NoAccessRoadblock"
    }
}

/**
 * The who's-watching screen's arguments: [personaId] is the persona whose avatar opened it (from
 * the main screen), if any. The gradient background shows when it opens on its own (at the start).
 */
data class WhosWatchingNavArgs(val personaId: String?) {
    val showGradientBackground: Boolean get() = personaId == null

    companion object {
        const val ARG_PERSONA_ID = "personaId"

        fun from(arguments: Bundle?): WhosWatchingNavArgs = WhosWatchingNavArgs(arguments?.getString(ARG_PERSONA_ID))
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class WhosWatchingModule {
    @Binds
    abstract fun navigation(navigation: WhosWatchingNavigationImpl): WhosWatchingNavigation

    companion object {
        @Provides
        fun navArgs(fragment: Fragment): WhosWatchingNavArgs = WhosWatchingNavArgs.from(fragment.arguments)
    }
}
