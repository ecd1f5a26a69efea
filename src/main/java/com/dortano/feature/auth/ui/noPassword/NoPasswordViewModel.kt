package com.dortano.feature.auth.ui.noPassword

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.auth.usecase.ForgotPasswordUseCase
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** What the no-password screen shows; [sent]: the e-mail to set a password is on its way. */
data class NoPasswordUiState(
    val email: String = "",
    val isLoading: Boolean = false,
    val sent: Boolean = false,
    val failed: Boolean = false,
)

sealed interface NoPasswordUiEvent {
    data object SendClicked : NoPasswordUiEvent
    data object SignInClicked : NoPasswordUiEvent
    data object BackClicked : NoPasswordUiEvent
}

/** Where the no-password screen leads. */
sealed interface NoPasswordNavigation {
    /** To sign in with the address, once a password is set. */
    data class SignIn(val email: String) : NoPasswordNavigation
    data object Back : NoPasswordNavigation
}

/**
 * An account without a password (argument "email"): asks the backend to e-mail the address a link
 * to set one (the password reset, POST "auth/forgot-password"), then leads to sign in.
 */
@HiltViewModel
class NoPasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val forgotPassword: ForgotPasswordUseCase,
) : ViewModel<NoPasswordUiState, NoPasswordUiEvent, NoPasswordNavigation>(
    NoPasswordUiState(email = savedStateHandle.get<String>(ARG_EMAIL).orEmpty()),
) {

    override suspend fun onEvent(event: NoPasswordUiEvent) {
        when (event) {
            NoPasswordUiEvent.SendClicked -> send()
            NoPasswordUiEvent.SignInClicked -> navigate(NoPasswordNavigation.SignIn(state.value.email))
            NoPasswordUiEvent.BackClicked -> navigate(NoPasswordNavigation.Back)
        }
    }

    private suspend fun send() {
        if (state.value.isLoading) return
        updateState { it.copy(isLoading = true, failed = false) }
        val sent = forgotPassword(state.value.email)
        updateState { it.copy(isLoading = false, sent = sent, failed = !sent) }
    }

    companion object {
        const val ARG_EMAIL = "email"
    }
}

/** Moves on from the no-password screen: to sign in with the address, or back. */
class NoPasswordNavigator @Inject constructor(private val fragment: Fragment) : Navigator<NoPasswordNavigation> {

    override suspend fun navigate(target: NoPasswordNavigation) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            is NoPasswordNavigation.SignIn ->
                navController.navigate(R.id.signIn, bundleOf(com.dortano.feature.auth.ui.signin.SignInViewModel.ARG_EMAIL to target.email))
            NoPasswordNavigation.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object NoPasswordModule {
    @Provides
    fun navigator(navigator: NoPasswordNavigator): Navigator<NoPasswordNavigation> = navigator
}
