package com.dortano.feature.auth.ui.captcha

import androidx.lifecycle.SavedStateHandle
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.client.feature.authentication.tasks.SignInTask
import com.dortano.feature.auth.usecase.SignInUseCase
import com.dortano.feature.postauthentication.PostAuthenticationWork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The captcha of a sign-in: signs in again with the answer, then as the sign-in screen does. */
@HiltViewModel
class LoginCaptchaViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val signIn: SignInUseCase,
    private val postAuthenticationWork: PostAuthenticationWork,
) : CaptchaViewModel(savedState) {

    override suspend fun submit(captcha: CaptchaResponse, answer: String) {
        val input = SignInTask.Input(
            userIdentifier = credentials.email,
            password = credentials.password,
            submitCaptchaUrl = captcha.submitCaptchaUrl,
            captcha = answer,
            captchaId = captcha.captchaId,
            captchaSessionId = captcha.captchaSessionId,
        )
        when (val result = signIn(input)) {
            SignInUseCase.Result.Success -> {
                updateState { it.copy(isLoading = false, signedIn = true) }
                postAuthenticationWork.enqueue()
                navigate(CaptchaDestination.SignedIn)
            }
            is SignInUseCase.Result.CaptchaRequired -> onCaptcha(result.captcha, result.error)
            is SignInUseCase.Result.Rejected -> onFailure(CaptchaUiError.Rejected(result.error.errorMessage))
            is SignInUseCase.Result.Failure -> onFailure(CaptchaUiError.Unavailable)
        }
    }
}
