package com.dortano.feature.auth.usecase

import com.dortano.client.feature.authentication.tasks.ForgotPasswordTask
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Asks the backend to send a password-reset e-mail to an address (POST "auth/forgot-password").
 * True when the request was taken.
 */
class ForgotPasswordUseCase @Inject constructor(
    private val api: BackendApi,
) {
    suspend operator fun invoke(email: String): Boolean = try {
        api.post(PATH, ForgotPasswordTask.Input(email = email), ForgotPasswordTask.Input::class.java, Any::class.java)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "password reset request failed" }
        false
    }

    private companion object {
        const val TAG = "ForgotPassword"
        const val PATH = "auth/forgot-password"
    }
}
