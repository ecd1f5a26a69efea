package stubs.backend

/**
 * Stand-in for the backend's GET and PUT /account/first-party-data: the first-party data of the
 * account signed in on the server ([BackendStubServer.firstPartyData]): GET answers
 * {profile: {firstpartydata: {…}, appexperience: {initialdatacapturecomplete}}}; PUT (body: firstname, lastname,
 * birthyear, birthmonth, birthdate, zipcode, gender, initialdatacapturecomplete) keeps what it is given, once it
 * holds together: 400 for a year of birth out of the sign-up ages ([BackendStubServer.minAllowedAge]..100), a
 * month out of 1..12, a zip code other than five digits or a gender none of [BackendStubServer.genders].
 * 401 when no one is signed in.
 */
class FirstPartyDataHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        if (request.method == "PUT") {
            val body = request.json()
            invalid(body)?.let { return 400 to mapOf("error" to it) }
            server.firstPartyData[email] = body
            return 200 to body
        }
        val data = server.firstPartyData[email].orEmpty()
        return 200 to mapOf(
            "profile" to mapOf(
                "firstpartydata" to data.filterKeys { it != COMPLETE },
                "appexperience" to mapOf(COMPLETE to (data[COMPLETE] as? Boolean ?: false)),
            ),
        )
    }

    private fun invalid(body: Map<String, Any?>): String? {
        val year = java.time.Year.now().value
        val birthYear = body["birthyear"] as? String
        val birthMonth = body["birthmonth"] as? String
        val zipCode = body["zipcode"] as? String
        val gender = body["gender"] as? String
        return when {
            birthYear != null && birthYear.toIntOrNull()?.let { year - it in server.minAllowedAge..server.maxAllowedAge } != true -> "INVALID_BIRTH_YEAR"
            birthMonth != null && birthMonth.toIntOrNull() !in 1..12 -> "INVALID_BIRTH_MONTH"
            zipCode != null && !zipCode.matches(Regex("\\d{5}")) -> "INVALID_ZIP_CODE"
            gender != null && gender !in server.genders -> "INVALID_GENDER"
            else -> null
        }
    }

    private companion object {
        const val COMPLETE = "initialdatacapturecomplete"
    }
}
