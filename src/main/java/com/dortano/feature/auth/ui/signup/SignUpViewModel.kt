package com.dortano.feature.auth.ui.signup

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import com.dortano.configs.Configs
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.client.feature.authentication.tasks.SignUpTask
import com.dortano.feature.auth.ui.captcha.model.UserCredentials
import com.dortano.feature.auth.usecase.FirstPartyDataUseCase
import com.dortano.feature.auth.usecase.SignUpUseCase
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** What the sign-up screen shows; [signedUp]: the account exists and is signed in. */
data class SignUpState(
    val email: String = "",
    val confirmEmail: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val termsAccepted: Boolean = false,
    val isLoading: Boolean = false,
    val signedUp: Boolean = false,
    val error: SignUpError? = null,
)

/** Why the form was not sent, or what the backend answered. */
sealed interface SignUpError {
    data object InvalidEmail : SignUpError
    data object EmailsDiffer : SignUpError
    data object PasswordTooShort : SignUpError
    data object PasswordsDiffer : SignUpError
    data object TermsNotAccepted : SignUpError
    data class Rejected(val message: String) : SignUpError
    data object Unavailable : SignUpError
}

sealed interface SignUpEvent {
    data class EmailChanged(val value: String) : SignUpEvent
    data class ConfirmEmailChanged(val value: String) : SignUpEvent
    data class PasswordChanged(val value: String) : SignUpEvent
    data class ConfirmPasswordChanged(val value: String) : SignUpEvent
    data class TermsChanged(val accepted: Boolean) : SignUpEvent
    data object SubmitClicked : SignUpEvent

    /** The viewing PIN screen confirmed the PIN (fragment result "ViewingPinConfirmation"). */
    data object PinConfirmed : SignUpEvent
    data object BackClicked : SignUpEvent
}

/** Where the sign-up screen leads. */
sealed interface SignUpNavigationEvent {
    data object SignedUp : SignUpNavigationEvent

    /** The account is made and the backend wants its first-party data (the sign-up's data capture). */
    data object DataCapture : SignUpNavigationEvent

    /** The account is made and the app settings ask for its viewing PIN (the viewing PIN template [slug]). */
    data class ViewingPin(val slug: String) : SignUpNavigationEvent

    /** The backend wants [captcha] solved before it makes the account of [credentials]. */
    data class Captcha(val credentials: UserCredentials, val captcha: CaptchaResponse) : SignUpNavigationEvent
    data object Back : SignUpNavigationEvent
}

/**
 * Creates an account from the form: checks it (addresses alike and well formed, passwords alike
 * and at least [MIN_PASSWORD_LENGTH] long, terms accepted), asks the backend and, once the
 * account is signed in, starts the post-authentication work and moves on: to the data capture
 * when the backend has not had the account's first-party data the app settings ask for, else to
 * the viewing PIN when the app settings name its template (its confirmation completes the
 * sign-up), else on; when the backend asks for a captcha, to the captcha screen. The e-mail address
 * may come given ([ARG_EMAIL]).
 */
@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val signUp: SignUpUseCase,
    private val postAuthenticationWork: PostAuthenticationWork,
    private val firstPartyData: FirstPartyDataUseCase,
    private val configs: Configs,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
) : ViewModel<SignUpState, SignUpEvent, SignUpNavigationEvent>(SignUpState(email = savedStateHandle.get<String>(ARG_EMAIL).orEmpty())) {

    override suspend fun onEvent(event: SignUpEvent) {
        when (event) {
            is SignUpEvent.EmailChanged -> updateState { it.copy(email = event.value, error = null) }
            is SignUpEvent.ConfirmEmailChanged -> updateState { it.copy(confirmEmail = event.value, error = null) }
            is SignUpEvent.PasswordChanged -> updateState { it.copy(password = event.value, error = null) }
            is SignUpEvent.ConfirmPasswordChanged -> updateState { it.copy(confirmPassword = event.value, error = null) }
            is SignUpEvent.TermsChanged -> updateState { it.copy(termsAccepted = event.accepted, error = null) }
            SignUpEvent.SubmitClicked -> submit()
            // A PIN confirmed after the account was made completes the sign-up.
            SignUpEvent.PinConfirmed -> if (state.value.signedUp) navigate(SignUpNavigationEvent.SignedUp)
            SignUpEvent.BackClicked -> navigate(SignUpNavigationEvent.Back)
        }
    }

    private suspend fun submit() {
        val form = state.value
        if (form.isLoading || form.signedUp) return
        val email = form.email.trim()
        val error = when {
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> SignUpError.InvalidEmail
            !email.equals(form.confirmEmail.trim(), ignoreCase = true) -> SignUpError.EmailsDiffer
            form.password.length < MIN_PASSWORD_LENGTH -> SignUpError.PasswordTooShort
            form.password != form.confirmPassword -> SignUpError.PasswordsDiffer
            !form.termsAccepted -> SignUpError.TermsNotAccepted
            else -> null
        }
        if (error != null) {
            updateState { it.copy(error = error) }
            return
        }
        updateState { it.copy(isLoading = true, error = null) }
        val input = SignUpTask.Input(
            email = email,
            confirmEmail = form.confirmEmail.trim(),
            password = form.password,
            confirmPassword = form.confirmPassword,
            consents = mapOf(CONSENT_TERMS to form.termsAccepted),
        )
        when (val result = signUp(input)) {
            SignUpUseCase.Result.Success -> {
                updateState { it.copy(isLoading = false, signedUp = true, password = "", confirmPassword = "") }
                postAuthenticationWork.enqueue()
                val viewingPin = configs.get().products?.templates?.viewingPin?.compact.orEmpty()
                navigate(
                    when {
                        firstPartyData.isCaptureNeeded() -> SignUpNavigationEvent.DataCapture
                        viewingPin.isNotEmpty() -> SignUpNavigationEvent.ViewingPin(viewingPin)
                        else -> SignUpNavigationEvent.SignedUp
                    },
                )
            }
            is SignUpUseCase.Result.CaptchaRequired -> {
                updateState { it.copy(isLoading = false) }
                val credentials = UserCredentials(
                    email = email,
                    password = form.password,
                    reenterPassword = form.confirmPassword,
                    consentChecked = form.termsAccepted,
                    consents = input.consents,
                )
                navigate(SignUpNavigationEvent.Captcha(credentials, result.captcha))
            }
            is SignUpUseCase.Result.Rejected ->
                updateState { it.copy(isLoading = false, error = SignUpError.Rejected(result.error.errorMessage)) }
            is SignUpUseCase.Result.Failure -> updateState { it.copy(isLoading = false, error = SignUpError.Unavailable) }
        }
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        const val CONSENT_TERMS = "terms"

        /** The e-mail address the form starts with (the sign-in journey's, given on its first screen). */
        const val ARG_EMAIL = "email"
    }
}
