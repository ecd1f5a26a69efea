package stubs.backend

/**
 * Stand-in for the backend's POST /auth/forgot-password {email}: "sends" a password-reset e-mail when the account exists
 * (recorded in [BackendStubServer.passwordResetsSent]); answers the same for any well-formed
 * address, so that the answer does not tell which accounts exist. 400 without an address.
 */
class ForgotPasswordHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("code" to "METHOD_NOT_ALLOWED", "message" to request.method)
        val email = (request.json()["email"] as? String)?.trim()?.lowercase()
        if (email.isNullOrEmpty() || '@' !in email) {
            return 400 to mapOf("code" to "INVALID_EMAIL", "message" to "A valid e-mail address is required")
        }
        if (email in server.accounts) server.passwordResetsSent += email
        return 200 to mapOf("email" to email)
    }
}
