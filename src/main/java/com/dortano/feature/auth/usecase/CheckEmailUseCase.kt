package com.dortano.feature.auth.usecase

import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Asks the backend what account an e-mail address has (POST "auth/email"): none, one signed in to
 * with a password, or one without a password (made elsewhere, e.g. by a partner).
 */
class CheckEmailUseCase @Inject constructor(private val api: BackendApi) {

    enum class Account { None, Password, NoPassword }

    data class Request(val email: String)

    /** The backend's answer: [account] is one of "none", "password", "noPassword". */
    data class Response(val account: String)

    /** The account of [email]; null when the backend could not be asked. */
    suspend operator fun invoke(email: String): Account? = try {
        when (api.post(PATH, Request(email), Request::class.java, Response::class.java).account) {
            "password" -> Account.Password
            "noPassword" -> Account.NoPassword
            else -> Account.None
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "e-mail check failed" }
        null
    }

    private companion object {
        const val TAG = "CheckEmail"
        const val PATH = "auth/email"
    }
}
