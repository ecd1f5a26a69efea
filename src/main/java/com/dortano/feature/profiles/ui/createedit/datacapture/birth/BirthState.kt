package com.dortano.feature.profiles.ui.createedit.datacapture.birth

import android.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.DataCaptureBirthYearModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * The year of birth step: the profile ([isNewProfile] while it is created), the years to choose
 * from (the one chosen selected), and the button: Next (or Done, editing) once a year is chosen,
 * else Skip.
 */
internal data class BirthState(
    val profile: PersonaModel,
    val isNewProfile: Boolean,
    val birthYears: List<DataCaptureBirthYearModel>,
    val buttonType: ButtonType,
    val isButtonSelected: Boolean,
) {
    enum class ButtonType { Next, Done, Skip }
}

/** What the year of birth step does once. */
sealed class BirthEvent {
    /** On to the next step of the journey, or back to the profile's edit once saved. */
    data object NavigateNext : BirthEvent()

    /** The year could not be saved for [persona]: [options] tell why. */
    data class ShowDialog(val persona: PersonaModel, val options: List<String>) : BirthEvent()

    /** There is no profile to capture the year for: the step closes. */
    data object Cancel : BirthEvent()

    /** Back with the year [value] chosen. */
    data class Back(val value: String?) : BirthEvent()
}

/** The year of birth step's arguments: the profile (none while it is created) and the journey's mode. */
class BirthNavArgs(val profile: String?, val mode: CreateEditNameFragmentArgs.Mode)

/** Where the year of birth step goes on to. */
interface BirthNavigation {
    fun navigateNext(profile: String?, mode: CreateEditNameFragmentArgs.Mode)
    fun showDialog(persona: PersonaModel, options: List<String>, profile: String?, sharedElements: List<Pair<View, String>>)
    fun cancel(profile: String?, mode: CreateEditNameFragmentArgs.Mode)
    fun navigateBack(value: String?)
    fun navigateUp()
}

/**
 * Within the create/edit journey's graph: a profile being created goes on to its gender; an edited
 * one back to its edit screen, shown anew.
 */
class BirthNavigationImpl @Inject constructor(private val fragment: Fragment) : BirthNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun navigateNext(profile: String?, mode: CreateEditNameFragmentArgs.Mode) {
        when (mode) {
            CreateEditNameFragmentArgs.Mode.Create -> navController.navigate(
                R.id.profilesDataCaptureGender,
                bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profile),
            )
            CreateEditNameFragmentArgs.Mode.Edit -> backToEdit(navController, profile)
        }
    }

    override fun showDialog(persona: PersonaModel, options: List<String>, profile: String?, sharedElements: List<Pair<View, String>>) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(persona.displayName)
            .setMessage(options.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun cancel(profile: String?, mode: CreateEditNameFragmentArgs.Mode) {
        navController.popBackStack(R.id.profiles_create_edit_graph, true)
    }

    override fun navigateBack(value: String?) {
        navController.popBackStack()
    }

    override fun navigateUp() {
        navController.navigateUp()
    }

    companion object {
        /** The edit screen of [profile] anew, in place of the one the step was opened from. */
        fun backToEdit(navController: androidx.navigation.NavController, profile: String?) {
            navController.navigate(
                R.id.profilesEdit,
                bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to profile),
                NavOptions.Builder().setPopUpTo(R.id.profilesEdit, true).build(),
            )
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object BirthModule {
    @Provides
    fun navArgs(fragment: Fragment): BirthNavArgs {
        val profile = fragment.arguments?.getString(CreateEditNameFragmentArgs.ARG_PROFILE_ID)
        return BirthNavArgs(profile, CreateEditNameFragmentArgs(profile).mode())
    }

    @Provides
    fun navigation(navigation: BirthNavigationImpl): BirthNavigation = navigation
}
