package com.dortano.feature.auth.ui.captcha

import androidx.lifecycle.SavedStateHandle
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.client.feature.authentication.tasks.SignUpTask
import com.dortano.feature.auth.usecase.SignUpUseCase
import com.dortano.feature.postauthentication.PostAuthenticationWork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The captcha of a sign-up: sends the sign-up form again with the answer; once the account is
 * made it moves on as the sign-up screen does (also when the viewing PIN is confirmed).
 */
@HiltViewModel
class SignUpCaptchaViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val signUp: SignUpUseCase,
    private val postAuthenticationWork: PostAuthenticationWork,
) : CaptchaViewModel(savedState) {

    override suspend fun onEvent(event: CaptchaEvent) {
        if (event == CaptchaEvent.PinConfirmed && state.value.signedIn) navigate(CaptchaDestination.SignedIn)
        else super.onEvent(event)
    }

    override suspend fun submit(captcha: CaptchaResponse, answer: String) {
        val input = SignUpTask.Input(
            email = credentials.email.orEmpty(),
            confirmEmail = credentials.email.orEmpty(),
            password = credentials.password.orEmpty(),
            confirmPassword = credentials.reenterPassword.orEmpty(),
            consents = credentials.consents.orEmpty(),
            captcha = answer,
            captchaId = captcha.captchaId,
            captchaSessionId = captcha.captchaSessionId,
        )
        when (val result = signUp(input)) {
            SignUpUseCase.Result.Success -> {
                updateState { it.copy(isLoading = false, signedIn = true) }
                postAuthenticationWork.enqueue()
                navigate(CaptchaDestination.SignedIn)
            }
            is SignUpUseCase.Result.CaptchaRequired -> onCaptcha(result.captcha, result.error)
            is SignUpUseCase.Result.Rejected -> onFailure(CaptchaUiError.Rejected(result.error.errorMessage))
            is SignUpUseCase.Result.Failure -> onFailure(CaptchaUiError.Unavailable)
        }
    }
}
