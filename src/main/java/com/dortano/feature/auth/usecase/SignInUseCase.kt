package com.dortano.feature.auth.usecase

import com.dortano.client.feature.authentication.models.AuthError
import com.dortano.client.feature.authentication.models.CaptchaError
import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.dortano.client.feature.authentication.models.SignInResponse
import com.dortano.client.feature.authentication.tasks.SignInTask
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Signs the user in with e-mail address and password (POST "auth/signin"), with the answer to a
 * captcha when the backend asked for one.
 */
class SignInUseCase @Inject constructor(
    private val api: BackendApi,
    private val moshi: Moshi,
) {
    sealed interface Result {
        data object Success : Result

        /** The backend refused the credentials; [error] is its code and message. */
        data class Rejected(val error: AuthError) : Result

        /** The backend wants [captcha] solved first; [error]: the last answer was wrong. */
        data class CaptchaRequired(val captcha: CaptchaResponse, val error: CaptchaError?) : Result

        /** The backend could not be asked. */
        data class Failure(val cause: Throwable) : Result
    }

    suspend operator fun invoke(email: String, password: String): Result =
        invoke(SignInTask.Input(userIdentifier = email, password = password))

    suspend operator fun invoke(input: SignInTask.Input): Result = try {
        when (val answer = api.post(PATH, input, SignInTask.Input::class.java, SignInTask.Output::class.java).authResult) {
            is SignInResponse.Captcha -> Result.CaptchaRequired(answer.captcha, answer.error)
            is SignInResponse.Success -> Result.Success
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: BackendApi.HttpException) {
        val error = runCatching { moshi.adapter(AuthError::class.java).fromJson(e.body) }.getOrNull()
        if (e.code in 400..499 && error != null) Result.Rejected(error) else Result.Failure(e)
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "sign-in failed" }
        Result.Failure(e)
    }

    private companion object {
        const val TAG = "SignIn"
        const val PATH = "auth/signin"
    }
}
