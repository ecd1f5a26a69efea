package com.dortano.feature.profiles.ui.createedit.delete

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the delete-profile screen goes on to. */
interface ProfilesDeleteNavigation {
    fun close()
    fun complete(name: String, avatar: PersonaModel.Avatar?, profileId: String)
}

/**
 * Closing goes back to the screen that asked for the delete; a deleted profile leads back to
 * who's watching, which lists the personas anew.
 */
class ProfilesDeleteNavigationImpl @Inject constructor(private val fragment: Fragment) : ProfilesDeleteNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun close() {
        navController.popBackStack()
    }

    override fun complete(name: String, avatar: PersonaModel.Avatar?, profileId: String) {
        if (!navController.popBackStack(R.id.profiles, false)) navController.popBackStack(R.id.profiles_create_edit_graph, true)
    }
}

/** The delete-profile screen's arguments: the profile to delete. */
class ProfilesDeleteNavArgs(val profileId: String) {
    companion object {
        const val ARG_PROFILE_ID = CreateEditNameFragmentArgs.ARG_PROFILE_ID
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class ProfilesDeleteModule {
    @Binds
    abstract fun navigation(navigation: ProfilesDeleteNavigationImpl): ProfilesDeleteNavigation

    companion object {
        @Provides
        fun navArgs(fragment: Fragment): ProfilesDeleteNavArgs =
            ProfilesDeleteNavArgs(fragment.arguments?.getString(ProfilesDeleteNavArgs.ARG_PROFILE_ID).orEmpty())
    }
}
