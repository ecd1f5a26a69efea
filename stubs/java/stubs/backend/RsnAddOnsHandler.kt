package stubs.backend

import java.util.Locale

/**
 * Stand-in for the backend's RSN add-ons endpoint (POST /billing/rsn-add-ons, the app settings'
 * clientSdk.billingV2.getRsnAddOnsEndpoint): the body's queryStrings.zipCode gives the account's plans for
 * that zip code: the server's plans ([BackendStubServer.plans]) and, as add-ons, the regional sports
 * networks serving it ([BackendStubServer.regionalNetworks], by the zip code's first digit); an
 * empty zip code gives the plans alone, one that is not five digits is refused (400). Plans the
 * account is entitled to are its current plans.
 */
class RsnAddOnsHandler(private val server: BackendStubServer) : BackendHandler {

    /** A regional sports network: its [id] (also its entitlement's name), [title], monthly price and the first digits of the zip codes it serves. */
    data class Network(val id: String, val title: String, val monthlyPrice: Double, val zipPrefixes: Set<Char>)

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("errorCode" to "METHOD_NOT_ALLOWED")
        val zipCode = (request.json()["queryStrings"] as? Map<*, *>)?.get("zipCode") as? String
            ?: return 400 to mapOf("errorCode" to "MISSING_ZIP_CODE")
        if (zipCode.isNotEmpty() && !ZIP_CODE.matches(zipCode)) return 400 to mapOf("errorCode" to "INVALID_ZIP_CODE", "zipCode" to zipCode)
        val plans = server.plans.map { plan(it.id, it.title, it.monthlyPrice, "Base") }
        val networks = server.regionalNetworks.filter { zipCode.isNotEmpty() && zipCode[0] in it.zipPrefixes }
            .map { plan(it.id, it.title, it.monthlyPrice, "ADD_ON") }
        val available = plans + networks
        return 200 to mapOf(
            "accountPlans" to mapOf(
                "currentPlans" to available.filter { it["staticId"] in server.entitlements },
                "availablePlans" to available.filter { it["staticId"] !in server.entitlements },
                "isActionPossible" to true,
                "footnoteText" to if (networks.isEmpty()) null else "Regional sports networks for $zipCode",
            ),
        )
    }

    private fun plan(id: String, title: String, monthlyPrice: Double, section: String) = mapOf(
        "staticId" to id,
        "sku" to "$id.monthly",
        "title" to title,
        "billingHeadlineInfo" to String.format(Locale.UK, "£%.2f/month", monthlyPrice),
        "planSection" to section,
        "isTrial" to false,
    )

    private companion object {
        val ZIP_CODE = Regex("[0-9]{5}")
    }
}
