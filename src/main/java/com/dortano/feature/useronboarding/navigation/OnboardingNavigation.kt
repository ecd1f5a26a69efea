package com.dortano.feature.useronboarding.navigation

import android.graphics.Color
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** The persona the onboarding is for: its avatar and name ([hasCustomName]: one the user gave, not the account's). */
class OnboardingPersona(private val persona: PersonaModel) {
    fun avatar(): AvatarModel = AvatarModel.of(persona)

    fun name(): String = persona.displayName

    fun hasCustomName(): Boolean = !persona.isAccountHolder
}

/** The onboarding's intro's arguments: the persona chosen, whose onboarding it is. */
class UserOnboardingIntroNavArgs @Inject constructor(private val currentPersona: CurrentPersonaDataSource) {
    fun persona(): OnboardingPersona =
        OnboardingPersona(currentPersona.get()?.let(PersonaModel::from) ?: PersonaModel("", "", PersonaModel.PersonaType.Adult, false, null))
}

/** The onboarding's content's arguments: the colour of its background and, when it was opened from elsewhere, the label of the way back. */
class NavArgs(val color: Int, val backLabel: String?)

/**
 * The onboarding's loading screen's arguments: the view it was opened from (null: the onboarding's
 * own screens), its title and its images, for phones and tablets, and for TVs (each with a fallback),
 * and the colour of its scrim.
 */
class OnboardingNavArgs(
    val originatingViewId: Int?,
    val title: String?,
    val phoneOrTabletImageUrl: String?,
    val phoneOrTabletFallbackImageUrl: String?,
    val tvImageUrl: String?,
    val tvFallbackImageUrl: String?,
    val actionButtonColor: Int,
    val loadingTimeMillis: Long,
) {
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_LOADING_TIME = "loadingTimeMillis"
        const val ARG_COLOR = "color"
        const val ARG_BACK_LABEL = "backLabel"
    }
}

/** Where the onboarding's intro goes: on to its content, or (skipped, or back) to the persona's home. */
interface UserOnboardingNavigation {
    fun skipToProfile(persona: OnboardingPersona, avatarView: ProfileAvatarView?)
    fun continueToProfile(persona: OnboardingPersona)
    fun openProfile(persona: OnboardingPersona, avatarView: ProfileAvatarView?)
}

/** Where the onboarding's content and loading screens go. */
interface OnboardingNavigation {
    /** The picks are saved: the loading screen shows under [action] while the profile's collections are made. */
    fun openCollections(
        collections: List<String>,
        items: List<String>,
        maxCollections: Int,
        action: String,
        saveShowed: Boolean,
        maxItems: Int,
        isFullScreen: Boolean,
        backLabel: String?,
        loadingTimeMillis: Long,
    )

    /** The onboarding is left without picks: back to where it was opened. */
    fun goBack()

    fun showError(message: String)

    /** The onboarding is done: back to where it was opened. */
    fun navigateBack()
}

/** The onboarding's screens within the app's graph; leaving it goes home. */
class OnboardingNavigationImpl @Inject constructor(private val fragment: Fragment) : OnboardingNavigation, UserOnboardingNavigation {

    private val navController get() = NavHostFragment.findNavController(fragment)

    override fun skipToProfile(persona: OnboardingPersona, avatarView: ProfileAvatarView?) = navigateBack()

    override fun openProfile(persona: OnboardingPersona, avatarView: ProfileAvatarView?) = navigateBack()

    override fun continueToProfile(persona: OnboardingPersona) {
        navController.navigate(R.id.userOnboardingContent, bundleOf(OnboardingNavArgs.ARG_COLOR to Color.parseColor(persona.avatar().getDominantColor())))
    }

    override fun openCollections(
        collections: List<String>,
        items: List<String>,
        maxCollections: Int,
        action: String,
        saveShowed: Boolean,
        maxItems: Int,
        isFullScreen: Boolean,
        backLabel: String?,
        loadingTimeMillis: Long,
    ) {
        navController.navigate(
            R.id.userOnboardingLoading,
            bundleOf(OnboardingNavArgs.ARG_TITLE to action, OnboardingNavArgs.ARG_LOADING_TIME to loadingTimeMillis),
        )
    }

    override fun goBack() = navigateBack()

    override fun showError(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun navigateBack() {
        if (!navController.popBackStack(R.id.userOnboardingIntro, true)) navController.popBackStack()
    }
}

/**
 * Opens the user onboarding of [persona] (the persona chosen) over the screen shown when it is due: the
 * backend finds the persona eligible and its onboarding not under way already.
 */
fun NavController.openUserOnboardingIfDue(persona: PersonaDto?) {
    val onboarding = persona?.onboarding ?: return
    if (onboarding.isEligible == true && onboarding.isOngoing != true) navigate(R.id.userOnboardingIntro)
}

@Module
@InstallIn(FragmentComponent::class)
abstract class OnboardingNavigationModule {
    @Binds
    abstract fun navigation(navigation: OnboardingNavigationImpl): OnboardingNavigation

    @Binds
    abstract fun introNavigation(navigation: OnboardingNavigationImpl): UserOnboardingNavigation

    companion object {
        @Provides
        fun navArgs(fragment: Fragment): NavArgs = NavArgs(
            fragment.arguments?.getInt(OnboardingNavArgs.ARG_COLOR, Color.BLACK) ?: Color.BLACK,
            fragment.arguments?.getString(OnboardingNavArgs.ARG_BACK_LABEL),
        )

        @Provides
        fun onboardingNavArgs(fragment: Fragment): OnboardingNavArgs = OnboardingNavArgs(
            originatingViewId = null,
            title = fragment.arguments?.getString(OnboardingNavArgs.ARG_TITLE),
            phoneOrTabletImageUrl = null,
            phoneOrTabletFallbackImageUrl = null,
            tvImageUrl = null,
            tvFallbackImageUrl = null,
            actionButtonColor = fragment.arguments?.getInt(OnboardingNavArgs.ARG_COLOR, Color.BLACK) ?: Color.BLACK,
            loadingTimeMillis = fragment.arguments?.getLong(OnboardingNavArgs.ARG_LOADING_TIME) ?: 0L,
        )
    }
}
