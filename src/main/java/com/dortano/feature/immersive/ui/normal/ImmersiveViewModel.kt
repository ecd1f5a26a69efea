package com.dortano.feature.immersive.ui.normal

import androidx.lifecycle.viewModelScope
import com.dortano.ui.arch.ViewModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The welcome screen's texts (the bootstrap's labels) and its two calls to action. */
internal data class ImmersiveState(
    val header: String,
    val description: String,
    val signUpLabel: String,
    val signInLabel: String,
)

internal sealed interface ImmersiveEvent {
    data object SignUpClicked : ImmersiveEvent
    data object SignInClicked : ImmersiveEvent
}

internal sealed interface ImmersiveDestination {
    data object SignUp : ImmersiveDestination
    data object SignIn : ImmersiveDestination
    /** The Konami code entered over the screen: the hidden settings. */
    data object Konami : ImmersiveDestination
}

/**
 * The immersive (welcome) screen: its labels, read again each time the screen resumes, its layout
 * changes or the user's consent changes; sign up and sign in lead on.
 */
@HiltViewModel
internal class ImmersiveViewModel @Inject constructor(
    private val labels: Labels,
) : ViewModel<ImmersiveState, ImmersiveEvent, ImmersiveDestination>(stateOf(labels)) {

    override suspend fun onEvent(event: ImmersiveEvent) {
        when (event) {
            ImmersiveEvent.SignUpClicked -> navigate(ImmersiveDestination.SignUp)
            ImmersiveEvent.SignInClicked -> navigate(ImmersiveDestination.SignIn)
        }
    }

    fun onConfigurationChanged() = refresh()

    fun onResume() = refresh()

    /** Nothing of the screen runs while it is paused (its player goes with its view). */
    fun onPause() = Unit

    fun onConsentUpdated() = refresh()

    fun onKonamiCodeEntered() {
        viewModelScope.launch { navigate(ImmersiveDestination.Konami) }
    }

    private fun refresh() = updateState { stateOf(labels) }

    private companion object {
        fun stateOf(labels: Labels) = ImmersiveState(
            header = labels.getLabel(LabelKeys.immersiveHeader),
            description = labels.getLabel(LabelKeys.immersiveDescription),
            signUpLabel = labels.getLabel(LabelKeys.immersiveSignUp),
            signInLabel = labels.getLabel(LabelKeys.immersiveSignIn),
        )
    }
}
