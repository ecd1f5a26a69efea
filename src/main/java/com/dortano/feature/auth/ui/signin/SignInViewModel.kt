package com.dortano.feature.auth.ui.signin

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.feature.auth.ui.captcha.model.UserCredentials
import com.dortano.feature.auth.usecase.SignInUseCase
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** What the sign-in screen shows. */
data class SignInUiState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val error: SignInError? = null,
) {
    /** Both fields filled and no request under way. */
    val canSubmit: Boolean get() = email.isNotBlank() && password.isNotEmpty() && !isLoading
}

/** Why the last sign-in did not go through. */
sealed interface SignInError {
    data object InvalidEmail : SignInError

    /** Refused by the backend, with its [message]. */
    data class Rejected(val message: String) : SignInError

    data object Unavailable : SignInError
}

sealed interface SignInUiEvent {
    data class EmailChanged(val email: String) : SignInUiEvent
    data class PasswordChanged(val password: String) : SignInUiEvent
    data object SignInClicked : SignInUiEvent
    data object ForgotPasswordClicked : SignInUiEvent
    data object BackClicked : SignInUiEvent
}

/** Where the sign-in screen leads. */
sealed interface SignInNavigation {
    data object SignedIn : SignInNavigation
    data class ForgotPassword(val email: String) : SignInNavigation

    /** The backend wants [captcha] solved before it signs [credentials] in. */
    data class Captcha(val credentials: UserCredentials, val captcha: CaptchaResponse) : SignInNavigation
    data object Back : SignInNavigation
}

/**
 * Signs the user in: checks the e-mail address, asks the backend and, once signed in, starts the
 * post-authentication work (persona, user details, labels) and moves on; when the backend asks
 * for a captcha, to the captcha screen.
 */
@HiltViewModel
class SignInViewModel @Inject constructor(
    private val signIn: SignInUseCase,
    private val postAuthenticationWork: PostAuthenticationWork,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
) : ViewModel<SignInUiState, SignInUiEvent, SignInNavigation>(SignInUiState(email = savedStateHandle.get<String>(ARG_EMAIL).orEmpty())) {

    override suspend fun onEvent(event: SignInUiEvent) {
        when (event) {
            is SignInUiEvent.EmailChanged -> updateState { it.copy(email = event.email, error = null) }
            is SignInUiEvent.PasswordChanged -> updateState { it.copy(password = event.password, error = null) }
            SignInUiEvent.SignInClicked -> submit()
            SignInUiEvent.ForgotPasswordClicked -> navigate(SignInNavigation.ForgotPassword(state.value.email.trim()))
            SignInUiEvent.BackClicked -> navigate(SignInNavigation.Back)
        }
    }

    private suspend fun submit() {
        val current = state.value
        if (!current.canSubmit) return
        val email = current.email.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            updateState { it.copy(error = SignInError.InvalidEmail) }
            return
        }
        updateState { it.copy(isLoading = true, error = null) }
        when (val result = signIn(email, current.password)) {
            SignInUseCase.Result.Success -> {
                updateState { it.copy(isLoading = false, password = "") }
                postAuthenticationWork.enqueue()
                navigate(SignInNavigation.SignedIn)
            }
            is SignInUseCase.Result.CaptchaRequired -> {
                updateState { it.copy(isLoading = false) }
                navigate(SignInNavigation.Captcha(UserCredentials(email = email, password = current.password), result.captcha))
            }
            is SignInUseCase.Result.Rejected ->
                updateState { it.copy(isLoading = false, error = SignInError.Rejected(result.error.errorMessage)) }
            is SignInUseCase.Result.Failure -> updateState { it.copy(isLoading = false, error = SignInError.Unavailable) }
        }
    }

    companion object {
        /** The e-mail address the screen starts with (the sign-in journey's, given on its first screen). */
        const val ARG_EMAIL = "email"
    }
}
