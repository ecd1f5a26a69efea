package stubs.backend

/**
 * Stand-in for the backend's POST /auth/signin {userIdentifier, password, captcha?, captchaId?}: signs the account in on the
 * server ([BackendStubServer.signedInEmail]) when the password is the one kept in
 * [BackendStubServer.accounts] and answers {authResult: {type: "Success"}}; 401 {code, message}
 * otherwise, 400 when a field is missing. After [BackendStubServer.captchaAfterFailedSignIns]
 * failures in a row the account must first solve a captcha: until the request carries the answer
 * of one handed out, it is answered {authResult: {type: "Captcha", captcha, error}}.
 */
class SignInHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("code" to "METHOD_NOT_ALLOWED", "message" to request.method)
        val json = request.json()
        val email = (json["userIdentifier"] as? String)?.trim()?.lowercase()
        val password = json["password"] as? String
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            return 400 to mapOf("code" to "MISSING_FIELDS", "message" to "userIdentifier and password are required")
        }
        val failures = server.failedSignIns[email] ?: 0
        if (failures >= server.captchaAfterFailedSignIns && !server.solvesCaptcha(json)) {
            return 200 to mapOf("authResult" to server.captchaResult(invalid = json["captcha"] != null))
        }
        if (server.accounts[email] != password) {
            server.failedSignIns[email] = failures + 1
            return 401 to mapOf("code" to "INVALID_CREDENTIALS", "message" to "The e-mail address or password is incorrect.")
        }
        server.failedSignIns.remove(email)
        server.signedInEmail = email
        return 200 to mapOf("authResult" to mapOf("type" to "Success"))
    }
}
