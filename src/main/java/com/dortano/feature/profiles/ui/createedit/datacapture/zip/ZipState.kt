package com.dortano.feature.profiles.ui.createedit.datacapture.zip

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.createedit.datacapture.birth.BirthNavigationImpl
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * The zip code step: the profile ([isNewProfile] while it is created), the zip code as typed,
 * whether it is one ([isValid]: five digits), and what going on does: Done with a valid zip code,
 * else Skip (a profile being created goes on without one).
 */
data class ZipState(
    val profile: PersonaModel,
    val isNewProfile: Boolean,
    val zipCode: String,
    val action: Action,
    val isValid: Boolean,
) {
    enum class Action { Done, Skip }
}

/** What the zip code step does once. */
sealed class ZipEvent {
    /** The profile is created (or its zip code saved): [profile] as the backend has it now. */
    data class Completed(val profile: PersonaModel) : ZipEvent()

    /** The step closes without it: [result] tells why (the backend's refusal), null when nothing went wrong. */
    data class Dismissed(val result: String?) : ZipEvent()
}

/** The zip code step's arguments: where the step was opened from (a profile created, or edited). */
class ZipNavArgs(val origin: CreateEditNameFragmentArgs.Mode, val profileId: String?)

/** Where the zip code step goes on to. */
interface ZipNavigation {
    fun navigateNext(profile: PersonaModel, origin: CreateEditNameFragmentArgs.Mode, sharedElements: List<Pair<View, String>>)
    fun exit(result: String?)
    fun navigateBack()
}

/**
 * A created profile leads back to who's watching, which lists it (the journey's screens go); an
 * edited one back to its edit screen, shown anew. Closing tells the user why and goes back to the
 * journey's name (the backend's refusal is most often a name the account has already).
 */
class ZipNavigationImpl @Inject constructor(private val fragment: Fragment) : ZipNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun navigateNext(profile: PersonaModel, origin: CreateEditNameFragmentArgs.Mode, sharedElements: List<Pair<View, String>>) {
        when (origin) {
            CreateEditNameFragmentArgs.Mode.Create -> navController.navigate(
                R.id.profiles,
                null,
                NavOptions.Builder().setPopUpTo(R.id.profiles, true).build(),
            )
            CreateEditNameFragmentArgs.Mode.Edit -> BirthNavigationImpl.backToEdit(navController, profile.id)
        }
    }

    override fun exit(result: String?) {
        result?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }
        if (!navController.popBackStack(R.id.profilesName, false)) navController.popBackStack()
    }

    override fun navigateBack() {
        navController.popBackStack()
    }
}

@Module
@InstallIn(FragmentComponent::class)
object ZipModule {
    @Provides
    fun navArgs(fragment: Fragment): ZipNavArgs {
        val profileId = fragment.arguments?.getString(CreateEditNameFragmentArgs.ARG_PROFILE_ID)
        return ZipNavArgs(CreateEditNameFragmentArgs(profileId).mode(), profileId)
    }

    @Provides
    fun navigation(navigation: ZipNavigationImpl): ZipNavigation = navigation
}
