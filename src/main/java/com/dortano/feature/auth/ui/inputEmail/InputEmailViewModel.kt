package com.dortano.feature.auth.ui.inputEmail

import android.util.Patterns
import com.dortano.feature.auth.usecase.CheckEmailUseCase
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** What the e-mail screen shows. */
data class InputEmailUiState(
    val email: String = "",
    val isLoading: Boolean = false,
    val error: InputEmailError? = null,
)

enum class InputEmailError { InvalidEmail, Unavailable }

sealed interface InputEmailUiEvent {
    data class EmailChanged(val email: String) : InputEmailUiEvent
    data object ContinueClicked : InputEmailUiEvent
    data object BackClicked : InputEmailUiEvent
}

/** Where the e-mail screen leads, with the address given. */
sealed interface InputEmailNavigation {
    data class SignIn(val email: String) : InputEmailNavigation
    data class SignUp(val email: String) : InputEmailNavigation
    data class NoPassword(val email: String) : InputEmailNavigation
    data object Back : InputEmailNavigation
}

/**
 * The sign-in journey's first step: an e-mail address, checked for its form, then the account the
 * backend has for it leads on: to sign in with its password, to get a password for an account that
 * has none, or to create an account.
 */
@HiltViewModel
class InputEmailViewModel @Inject constructor(
    private val checkEmail: CheckEmailUseCase,
) : ViewModel<InputEmailUiState, InputEmailUiEvent, InputEmailNavigation>(InputEmailUiState()) {

    override suspend fun onEvent(event: InputEmailUiEvent) {
        when (event) {
            is InputEmailUiEvent.EmailChanged -> updateState { it.copy(email = event.email, error = null) }
            InputEmailUiEvent.ContinueClicked -> submit()
            InputEmailUiEvent.BackClicked -> navigate(InputEmailNavigation.Back)
        }
    }

    private suspend fun submit() {
        if (state.value.isLoading) return
        val email = state.value.email.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            updateState { it.copy(error = InputEmailError.InvalidEmail) }
            return
        }
        updateState { it.copy(isLoading = true, error = null) }
        val account = checkEmail(email)
        updateState { it.copy(isLoading = false, error = if (account == null) InputEmailError.Unavailable else null) }
        when (account ?: return) {
            CheckEmailUseCase.Account.Password -> navigate(InputEmailNavigation.SignIn(email))
            CheckEmailUseCase.Account.NoPassword -> navigate(InputEmailNavigation.NoPassword(email))
            CheckEmailUseCase.Account.None -> navigate(InputEmailNavigation.SignUp(email))
        }
    }
}
