package stubs.backend

/**
 * Stand-in for the backend's POST /auth/email {email}: the account the address has on the server
 * ([BackendStubServer.accounts], regardless of case): {account: "password"} for one with a password,
 * "noPassword" for one made without (an empty password), "none" without one. 400 without an address.
 */
class EmailCheckHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("error" to "METHOD_NOT_ALLOWED")
        val email = (request.json()["email"] as? String)?.trim()?.lowercase().orEmpty()
        if ('@' !in email) return 400 to mapOf("error" to "INVALID_EMAIL")
        val account = when (server.accounts[email]) {
            null -> "none"
            "" -> "noPassword"
            else -> "password"
        }
        return 200 to mapOf("account" to account)
    }
}
