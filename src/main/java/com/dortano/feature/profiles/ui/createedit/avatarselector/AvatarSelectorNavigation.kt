package com.dortano.feature.profiles.ui.createedit.avatarselector

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the avatar selector goes on to. */
interface AvatarSelectorNavigation {
    fun navigateBack()
    fun showPrimaryDialog(profileId: String?, profileName: String?, sharedElements: List<Pair<View, String>>)
    fun showSecondaryDialog(profileId: String?, profileName: String?, sharedElements: List<Pair<View, String>>)
    fun showAvatarDialog(avatar: AvatarModel, profileId: String?, sharedElements: List<Pair<View, String>>)
    fun showToast(profileId: String?)
}

/**
 * Navigates within the app's graph: closing goes back to the screen that opened the selector.
 * Its dialogs are alert dialogs over it.
 */
class AvatarSelectorNavigationImpl @Inject constructor(
    private val fragment: Fragment,
    private val labels: Labels,
) : AvatarSelectorNavigation {

    override fun navigateBack() {
        if (fragment.isAdded) NavHostFragment.findNavController(fragment).popBackStack()
    }

    override fun showPrimaryDialog(profileId: String?, profileName: String?, sharedElements: List<Pair<View, String>>) =
        showDialog(profileName)

    override fun showSecondaryDialog(profileId: String?, profileName: String?, sharedElements: List<Pair<View, String>>) =
        showDialog(profileName)

    override fun showAvatarDialog(avatar: AvatarModel, profileId: String?, sharedElements: List<Pair<View, String>>) =
        showDialog(avatar.getCharacter() ?: avatar.getFranchise())

    override fun showToast(profileId: String?) {
        Toast.makeText(fragment.requireContext(), labels[LabelKeys.profilesAvatarSelectorError], Toast.LENGTH_LONG).show()
    }

    /** A dialog headed by [title] (the profile's name, or the avatar's), as the journey's other steps show theirs. */
    private fun showDialog(title: String?) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/**
 * The avatar selector's arguments: the profile ([profileId], named [profileName]) whose avatar is
 * chosen and the id of the avatar it has ([currentAvatar]; null: none yet).
 */
class AvatarSelectorNavArgs(val profileId: String?, val profileName: String?, val currentAvatar: String?) {
    companion object {
        const val ARG_PROFILE_ID = "profileId"
        const val ARG_PROFILE_NAME = "profileName"
        const val ARG_CURRENT_AVATAR = "currentAvatar"
    }
}

@Module
@InstallIn(FragmentComponent::class)
object AvatarSelectorModule {
    @Provides
    fun navArgs(fragment: Fragment): AvatarSelectorNavArgs = AvatarSelectorNavArgs(
        fragment.arguments?.getString(AvatarSelectorNavArgs.ARG_PROFILE_ID),
        fragment.arguments?.getString(AvatarSelectorNavArgs.ARG_PROFILE_NAME),
        fragment.arguments?.getString(AvatarSelectorNavArgs.ARG_CURRENT_AVATAR),
    )

    @Provides
    fun navigation(navigation: AvatarSelectorNavigationImpl): AvatarSelectorNavigation = navigation
}
