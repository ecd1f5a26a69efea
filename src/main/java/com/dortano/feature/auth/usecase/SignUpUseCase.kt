package com.dortano.feature.auth.usecase

import com.dortano.client.feature.authentication.models.AuthError
import com.dortano.client.feature.authentication.models.CaptchaError
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.client.feature.authentication.models.SignUpResponse
import com.dortano.client.feature.authentication.tasks.SignUpTask
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Creates an account, which signs it in (POST "auth/signup"); the backend may first want a
 * captcha solved.
 */
class SignUpUseCase @Inject constructor(
    private val api: BackendApi,
    private val moshi: Moshi,
) {
    sealed interface Result {
        data object Success : Result

        /** The backend refused the account (e.g. the address has one already). */
        data class Rejected(val error: AuthError) : Result

        /** The backend wants [captcha] solved first; [error]: the last answer was wrong. */
        data class CaptchaRequired(val captcha: CaptchaResponse, val error: CaptchaError?) : Result

        data class Failure(val cause: Throwable) : Result
    }

    suspend operator fun invoke(input: SignUpTask.Input): Result = try {
        when (val answer = api.post(PATH, input, SignUpTask.Input::class.java, SignUpTask.Output::class.java).authResult) {
            is SignUpResponse.Captcha -> Result.CaptchaRequired(answer.captcha, answer.error)
            is SignUpResponse.Success -> Result.Success
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: BackendApi.HttpException) {
        val error = runCatching { moshi.adapter(AuthError::class.java).fromJson(e.body) }.getOrNull()
        if (e.code in 400..499 && error != null) Result.Rejected(error) else Result.Failure(e)
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "sign-up failed" }
        Result.Failure(e)
    }

    private companion object {
        const val TAG = "SignUp"
        const val PATH = "auth/signup"
    }
}
