package com.dortano.feature.profiles.ui.createedit.name

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorNavArgs
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * Where the create/edit profile screens go on to.
 */
interface LegacyNavigation {
    fun navigateBack()
    fun navigateToProfileCreated(persona: PersonaModel, isNewProfile: Boolean, profileId: String?, sharedElements: List<Pair<View, String>>)
    fun navigateToAvatarSelect(profileId: String?, mode: CreateEditNameFragmentArgs.Mode)
    fun navigateToDeleteConfirm(profileId: String?, mode: CreateEditNameFragmentArgs.Mode)
    fun navigateToParentalControls(profileId: String?, mode: CreateEditNameFragmentArgs.Mode)
    fun navigateToError(profileId: String?, message: String)
}

/**
 * Navigates within the app's graph: a profile being created goes on from its name to its next
 * step (the age selector); an edited one leads back to who's watching, which lists the personas
 * anew. The avatar opens the avatar selector, over the journey. Screens whose destinations are not
 * on the graph are not opened.
 */
class LegacyNavigationImpl @Inject constructor(private val fragment: Fragment) : LegacyNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun navigateBack() {
        navController.popBackStack()
    }

    override fun navigateToProfileCreated(
        persona: PersonaModel,
        isNewProfile: Boolean,
        profileId: String?,
        sharedElements: List<Pair<View, String>>,
    ) {
        if (isNewProfile) {
            navController.navigate(R.id.profilesAgeSelector, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profileId))
            return
        }
        if (!navController.popBackStack(R.id.profiles, false)) navController.popBackStack(R.id.profiles_create_edit_graph, true)
    }

    override fun navigateToAvatarSelect(profileId: String?, mode: CreateEditNameFragmentArgs.Mode) {
        navController.navigate(R.id.profilesAvatarSelector, bundleOf(AvatarSelectorNavArgs.ARG_PROFILE_ID to profileId))
    }

    override fun navigateToDeleteConfirm(profileId: String?, mode: CreateEditNameFragmentArgs.Mode) {
        navController.navigate(R.id.profilesDelete, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profileId))
    }

    override fun navigateToParentalControls(profileId: String?, mode: CreateEditNameFragmentArgs.Mode) = notOnGraph("parental controls")

    /** The journey stays where it is and tells the user what went wrong. */
    override fun navigateToError(profileId: String?, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun notOnGraph(screen: String) {
        Log.w(TAG, "$screen is not in the app yet")
    }

    private companion object {
        const val TAG = "ProfilesNavigation"
    }
}
