package com.dortano.feature.profiles.ui.setupyourprofiles

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where set up your profiles goes. */
interface YourProfilesNavigation {
    fun dismiss()
    fun navigate(target: YourProfilesTarget)
    fun navigateWithAnimation(profile: PersonaModel, avatarView: ProfileAvatarView?, newMode: Boolean)
    fun finish(result: Int)
}

/**
 * Within the app's graph: a profile opens its edit screen (a new one the create journey), the
 * account its screen, the channels the main screen's channels tab; done goes back.
 */
class YourProfilesNavigationImpl @Inject constructor(private val fragment: Fragment) : YourProfilesNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun dismiss() {
        navController.popBackStack()
    }

    override fun navigate(target: YourProfilesTarget) {
        when (target) {
            YourProfilesTarget.MyAccount -> navController.navigate(R.id.myAccount)
            YourProfilesTarget.Channels ->
                fragment.startActivity(MainActivity.createIntent(fragment.requireContext(), destination = MainActivityDestinations.Channels))
        }
    }

    override fun navigateWithAnimation(profile: PersonaModel, avatarView: ProfileAvatarView?, newMode: Boolean) {
        if (newMode) {
            navController.navigate(R.id.profiles_create_edit_graph)
        } else {
            navController.navigate(R.id.profilesEdit, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profile.id))
        }
    }

    override fun finish(result: Int) {
        fragment.requireActivity().run {
            setResult(result)
            finish()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class YourProfilesNavigationModule {
    @Binds
    abstract fun navigation(navigation: YourProfilesNavigationImpl): YourProfilesNavigation
}
