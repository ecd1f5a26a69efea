package stubs.backend

import java.util.Locale

/**
 * Stand-in for the backend's upsell endpoint (POST /billing/upsell, the app settings'
 * clientSdk.billingV2.getUpsellEndpoint): the server's plans ([BackendStubServer.plans]) the account is not
 * entitled to, on offer (the dearest highlighted), and those it is, as its current plans.
 */
class UpsellHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "POST") return 405 to mapOf("errorCode" to "METHOD_NOT_ALLOWED")
        val dearest = server.plans.maxByOrNull { it.monthlyPrice }
        val plans = server.plans.map { plan ->
            mapOf(
                "staticId" to plan.id,
                "sku" to "${plan.id}.monthly",
                "title" to plan.title,
                "billingHeadlineInfo" to String.format(Locale.UK, "£%.2f/month", plan.monthlyPrice),
                "highlightedOnPaywall" to (plan == dearest),
                "planSection" to "Base",
            )
        }
        return 200 to mapOf(
            "availablePlans" to plans.filter { it["staticId"] !in server.entitlements },
            "currentPlans" to plans.filter { it["staticId"] in server.entitlements },
            "hasOffer" to false,
        )
    }
}
