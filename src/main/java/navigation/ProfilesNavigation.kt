package navigation

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorNavArgs
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.edit.ProfilesEditProfileEvents
import com.dortano.feature.profiles.ui.model.AvatarModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the edit-profile screen goes on to. */
interface ProfilesNavigation {
    fun open(url: String)
    fun showMessage(kind: String, message: String)
    fun showDialog(data: String?, isFinishCurrentProfileEdit: Boolean)
    fun openPicker(avatars: List<AvatarModel>, name: String, key: String, currentAvatarId: String?, avatarView: ProfileAvatarView?)
    fun openDataCapture(profileId: String, step: ProfilesEditProfileEvents.DataCaptureStep)
}

/**
 * Navigates within the app's graph: leaving the edit goes back to the screen that opened it (who's
 * watching, which lists the personas anew); the avatar picker is the create/edit journey's avatar
 * selector for the profile edited, and so are its data capture steps.
 */
class ProfilesNavigationImpl @Inject constructor(private val fragment: Fragment) : ProfilesNavigation {

    override fun open(url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showMessage(kind: String, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** Shows [data] (if any), then leaves the edit when [isFinishCurrentProfileEdit]. */
    override fun showDialog(data: String?, isFinishCurrentProfileEdit: Boolean) {
        if (data == null) {
            if (isFinishCurrentProfileEdit) finish()
            return
        }
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(data)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { if (isFinishCurrentProfileEdit) finish() }
            .show()
    }

    override fun openPicker(
        avatars: List<AvatarModel>,
        name: String,
        key: String,
        currentAvatarId: String?,
        avatarView: ProfileAvatarView?,
    ) {
        NavHostFragment.findNavController(fragment).navigate(
            com.fenrario.dortano.R.id.profilesAvatarSelector,
            bundleOf(
                AvatarSelectorNavArgs.ARG_PROFILE_ID to key,
                AvatarSelectorNavArgs.ARG_PROFILE_NAME to name,
                AvatarSelectorNavArgs.ARG_CURRENT_AVATAR to currentAvatarId,
            ),
        )
    }

    override fun openDataCapture(profileId: String, step: ProfilesEditProfileEvents.DataCaptureStep) {
        val destination = when (step) {
            ProfilesEditProfileEvents.DataCaptureStep.BirthYear -> com.fenrario.dortano.R.id.profilesDataCaptureBirth
            ProfilesEditProfileEvents.DataCaptureStep.Gender -> com.fenrario.dortano.R.id.profilesDataCaptureGender
            ProfilesEditProfileEvents.DataCaptureStep.ZipCode -> com.fenrario.dortano.R.id.profilesDataCaptureZip
        }
        NavHostFragment.findNavController(fragment).navigate(destination, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profileId))
    }

    private fun finish() {
        if (fragment.isAdded) NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/** The edit-profile screen's arguments: the profile to edit. */
object ProfilesEditProfileNavArgs {
    const val ARG_PROFILE_ID = "profileId"
}

@Module
@InstallIn(FragmentComponent::class)
abstract class ProfilesNavigationModule {
    @Binds
    abstract fun navigation(navigation: ProfilesNavigationImpl): ProfilesNavigation
}
