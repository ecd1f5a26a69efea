package com.dortano.feature.auth.ui.captcha

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.dortano.client.feature.authentication.models.CaptchaError
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.feature.auth.ui.captcha.model.UserCredentials
import com.dortano.ui.arch.ViewModel

/** What the captcha screen shows: the [captcha] to solve and the [answer] typed so far. */
data class CaptchaState(
    val captcha: CaptchaResponse,
    val answer: String = "",
    val isLoading: Boolean = false,
    val signedIn: Boolean = false,
    val error: CaptchaUiError? = null,
) {
    val canSubmit: Boolean get() = answer.isNotBlank() && !isLoading && !signedIn
}

/** Why the last answer did not go through. */
sealed interface CaptchaUiError {
    /** The answer was wrong; a new captcha is shown. */
    data object WrongAnswer : CaptchaUiError

    /** Refused by the backend, with its [message]. */
    data class Rejected(val message: String) : CaptchaUiError

    data object Unavailable : CaptchaUiError
}

sealed interface CaptchaEvent {
    data class AnswerChanged(val answer: String) : CaptchaEvent
    data object SubmitClicked : CaptchaEvent

    /** The viewing PIN screen confirmed the PIN (sign-up only). */
    data object PinConfirmed : CaptchaEvent
    data object BackClicked : CaptchaEvent
}

/** Where the captcha screen leads. */
sealed interface CaptchaDestination {
    data object SignedIn : CaptchaDestination
    data object Back : CaptchaDestination
}

/**
 * Sends the sign-in or sign-up of [credentials] again with the answer to the backend's captcha.
 * The screen's arguments ([arguments]) hold the credentials and the captcha.
 */
abstract class CaptchaViewModel(savedState: SavedStateHandle) :
    ViewModel<CaptchaState, CaptchaEvent, CaptchaDestination>(CaptchaState(savedState.captcha())) {

    protected val credentials: UserCredentials = requireNotNull(savedState[ARG_CREDENTIALS])

    /** Sends [credentials] with [answer] to the current captcha. */
    protected abstract suspend fun submit(captcha: CaptchaResponse, answer: String)

    override suspend fun onEvent(event: CaptchaEvent) {
        when (event) {
            is CaptchaEvent.AnswerChanged -> updateState { it.copy(answer = event.answer, error = null) }
            CaptchaEvent.SubmitClicked -> {
                val current = state.value
                if (!current.canSubmit) return
                updateState { it.copy(isLoading = true, error = null) }
                submit(current.captcha, current.answer.trim())
            }
            CaptchaEvent.PinConfirmed -> Unit
            CaptchaEvent.BackClicked -> navigate(CaptchaDestination.Back)
        }
    }

    /** The backend asked again: a new [captcha] to solve. */
    protected fun onCaptcha(captcha: CaptchaResponse, error: CaptchaError?) = updateState {
        it.copy(captcha = captcha, answer = "", isLoading = false, error = error?.let { CaptchaUiError.WrongAnswer })
    }

    protected fun onFailure(error: CaptchaUiError) = updateState { it.copy(isLoading = false, error = error) }

    companion object {
        const val ARG_FROM_SIGNUP = "fromSignUp"
        const val ARG_CREDENTIALS = "credentials"
        private const val ARG_CAPTCHA_ID = "captchaId"
        private const val ARG_CAPTCHA_IMAGE = "captchaImage"
        private const val ARG_CAPTCHA_AUDIO = "captchaAudio"
        private const val ARG_CAPTCHA_SESSION_ID = "captchaSessionId"
        private const val ARG_SUBMIT_CAPTCHA_URL = "submitCaptchaUrl"
        private const val ARG_REQUEST_CAPTCHA_URL = "requestCaptchaUrl"

        /** The captcha screen's arguments. */
        fun arguments(fromSignUp: Boolean, credentials: UserCredentials, captcha: CaptchaResponse): Bundle = bundleOf(
            ARG_FROM_SIGNUP to fromSignUp,
            ARG_CREDENTIALS to credentials,
            ARG_CAPTCHA_ID to captcha.captchaId,
            ARG_CAPTCHA_IMAGE to captcha.captchaImageUrl,
            ARG_CAPTCHA_AUDIO to captcha.captchaAudioUrl,
            ARG_CAPTCHA_SESSION_ID to captcha.captchaSessionId,
            ARG_SUBMIT_CAPTCHA_URL to captcha.submitCaptchaUrl,
            ARG_REQUEST_CAPTCHA_URL to captcha.requestCaptchaUrl,
        )

        private fun SavedStateHandle.captcha() = CaptchaResponse(
            captchaAudioUrl = get<String>(ARG_CAPTCHA_AUDIO).orEmpty(),
            captchaImageUrl = get<String>(ARG_CAPTCHA_IMAGE).orEmpty(),
            captchaId = requireNotNull(get<String>(ARG_CAPTCHA_ID)),
            captchaSessionId = get(ARG_CAPTCHA_SESSION_ID),
            submitCaptchaUrl = get(ARG_SUBMIT_CAPTCHA_URL),
            requestCaptchaUrl = get(ARG_REQUEST_CAPTCHA_URL),
        )
    }
}
