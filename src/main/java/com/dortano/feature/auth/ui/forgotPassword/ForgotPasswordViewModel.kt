package com.dortano.feature.auth.ui.forgotPassword

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import com.dortano.feature.auth.usecase.ForgotPasswordUseCase
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** What the forgot-password screen shows; [sent]: the reset e-mail was asked for. */
data class ForgotPasswordState(
    val email: String = "",
    val isLoading: Boolean = false,
    val sent: Boolean = false,
    val error: ForgotPasswordError? = null,
)

enum class ForgotPasswordError { InvalidEmail, Unavailable }

sealed interface ForgotPasswordEvent {
    data class EmailChanged(val email: String) : ForgotPasswordEvent
    data object SubmitClicked : ForgotPasswordEvent
    data object BackClicked : ForgotPasswordEvent
}

/** Where the forgot-password screen leads. */
enum class ForgotPasswordDestination { Back }

/**
 * Asks for a password-reset e-mail for the address given (prefilled from the sign-in screen's
 * "email" argument).
 */
@HiltViewModel
internal class ForgotPasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val forgotPassword: ForgotPasswordUseCase,
) : ViewModel<ForgotPasswordState, ForgotPasswordEvent, ForgotPasswordDestination>(
    ForgotPasswordState(email = savedStateHandle.get<String>(ARG_EMAIL).orEmpty()),
) {

    override suspend fun onEvent(event: ForgotPasswordEvent) {
        when (event) {
            is ForgotPasswordEvent.EmailChanged -> updateState { it.copy(email = event.email, error = null, sent = false) }
            ForgotPasswordEvent.SubmitClicked -> submit()
            ForgotPasswordEvent.BackClicked -> navigate(ForgotPasswordDestination.Back)
        }
    }

    private suspend fun submit() {
        val current = state.value
        if (current.isLoading) return
        val email = current.email.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            updateState { it.copy(error = ForgotPasswordError.InvalidEmail) }
            return
        }
        updateState { it.copy(isLoading = true, error = null) }
        val sent = forgotPassword(email)
        updateState { it.copy(isLoading = false, sent = sent, error = if (sent) null else ForgotPasswordError.Unavailable) }
    }

    companion object {
        const val ARG_EMAIL = "email"
    }
}
