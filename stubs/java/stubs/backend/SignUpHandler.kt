package stubs.backend

/**
 * Stand-in for the backend's POST /auth/signup {email, confirmEmail, password, confirmPassword, consents}: creates the
 * account in [BackendStubServer.accounts] and signs it in. 409 {code, message} when the address
 * has an account already; 400 when the form does not hold together (addresses or passwords
 * differ, terms not accepted). With [BackendStubServer.captchaOnSignUp] a valid form is answered
 * {authResult: {type: "Captcha", captcha, error}} until it carries a captcha's answer; else
 * {authResult: {type: "Success"}}; the new account's persona is eligible for the user onboarding.
 */
class SignUpHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("code" to "METHOD_NOT_ALLOWED", "message" to request.method)
        val json = request.json()
        val email = (json["email"] as? String)?.trim()?.lowercase().orEmpty()
        val password = json["password"] as? String
        fun invalid(code: String, message: String) = 400 to mapOf("code" to code, "message" to message)
        return when {
            '@' !in email -> invalid("INVALID_EMAIL", "A valid e-mail address is required.")
            email != (json["confirmEmail"] as? String)?.trim()?.lowercase() -> invalid("EMAILS_DIFFER", "The e-mail addresses do not match.")
            password.isNullOrEmpty() || password != json["confirmPassword"] -> invalid("PASSWORDS_DIFFER", "The passwords do not match.")
            (json["consents"] as? Map<*, *>)?.get("terms") != true -> invalid("TERMS_REQUIRED", "The terms of use must be accepted.")
            email in server.accounts -> 409 to mapOf("code" to "ACCOUNT_EXISTS", "message" to "An account with this e-mail address already exists.")
            server.captchaOnSignUp && !server.solvesCaptcha(json) ->
                200 to mapOf("authResult" to server.captchaResult(invalid = json["captcha"] != null))
            else -> {
                server.accounts[email] = password
                server.signedInEmail = email
                server.holderOnboardingEligible = true
                200 to mapOf("authResult" to mapOf("type" to "Success"))
            }
        }
    }
}
