package com.dortano.feature.profiles.ui.createedit.ageselector

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * The age selector of a profile being created: the profile as far as it is known ([avatar]) and
 * the type chosen for it ([persona]; null until one is chosen).
 */
data class AgeSelectorState(
    val avatar: PersonaModel,
    val persona: PersonaModel.PersonaType?,
)

/** What the age selector does once. */
sealed class AgeSelectorEvent {
    /** The type is chosen: on to the next step. */
    data object Navigate : AgeSelectorEvent()
}

/** The age selector's arguments: the profile of the journey (none while it is created) and its avatar. */
class AgeSelectorNavArgs(val profileId: String?, val avatarId: String?) {
    companion object {
        const val ARG_AVATAR_ID = "avatarId"
    }
}

/** Where the age selector goes on to. */
interface ProfilesAgeSelectorNavigation {
    fun navigateBack()
    fun navigateToNext(profileId: String?, avatarId: String?)
}

/** Within the create/edit journey's graph: back to the name, or on to the year of birth. */
class ProfilesAgeSelectorNavigationImpl @Inject constructor(private val fragment: Fragment) : ProfilesAgeSelectorNavigation {

    override fun navigateBack() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    override fun navigateToNext(profileId: String?, avatarId: String?) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.profilesDataCaptureBirth,
            androidx.core.os.bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profileId),
        )
    }
}

@Module
@InstallIn(FragmentComponent::class)
object ProfilesAgeSelectorModule {
    @Provides
    fun navArgs(fragment: Fragment): AgeSelectorNavArgs = AgeSelectorNavArgs(
        fragment.arguments?.getString(CreateEditNameFragmentArgs.ARG_PROFILE_ID),
        fragment.arguments?.getString(AgeSelectorNavArgs.ARG_AVATAR_ID),
    )

    @Provides
    fun navigation(navigation: ProfilesAgeSelectorNavigationImpl): ProfilesAgeSelectorNavigation = navigation
}
