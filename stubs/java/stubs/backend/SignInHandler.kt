package stubs.backend

/**
 * POST /auth/signin {userIdentifier, password}: signs the account in on the server
 * ([BackendStubServer.signedInEmail]) when the password is the one kept in
 * [BackendStubServer.accounts]; 401 {code, message} otherwise, 400 when a field is missing.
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
        if (server.accounts[email] != password) {
            return 401 to mapOf("code" to "INVALID_CREDENTIALS", "message" to "The e-mail address or password is incorrect.")
        }
        server.signedInEmail = email
        return 200 to mapOf("type" to "SIGN_IN")
    }
}
