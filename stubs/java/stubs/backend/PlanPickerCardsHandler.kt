package stubs.backend

import java.util.Locale

/**
 * Stand-in for the backend's GET /products/cards/plan-picker[?section=Monthly|Annual] (and /products/cards/add-ons, the same for
 * [BackendStubServer.addOns]): a card for each of the server's plans ([sold]: [BackendStubServer.plans]) and each billing period asked for (both without "section"), priced
 * from the plan; a plan the account is entitled to ([BackendStubServer.entitlements]) is its
 * current plan and cannot be bought again. The first card of the period asked for has the focus.
 */
class PlanPickerCardsHandler(
    private val server: BackendStubServer,
    private val sold: BackendStubServer.() -> List<Plan> = { plans },
) : BackendHandler {

    /** A plan the server sells: its [id] (also its entitlement's name), [title] and monthly price. */
    data class Plan(val id: String, val title: String, val monthlyPrice: Double)

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val periods = when (val section = request.query["section"]) {
            null -> listOf(Period.Monthly, Period.Annual)
            else -> listOf(Period.entries.firstOrNull { it.name == section } ?: return 400 to mapOf("error" to "UNKNOWN_SECTION", "section" to section))
        }
        val subscribed = server.sold().any { it.id in server.entitlements }
        val sections = periods.map { period ->
            mapOf(
                "shortName" to period.name,
                "cards" to server.sold().mapIndexed { index, plan ->
                    val current = plan.id in server.entitlements
                    mapOf(
                        "title" to plan.title,
                        "staticId" to "${plan.id}.${period.name.lowercase()}",
                        "billingHeadlineInfo" to String.format(Locale.UK, "£%.2f/%s", plan.monthlyPrice * period.months, period.unit),
                        "hasOffer" to false,
                        "hasInitialFocus" to (index == 0 && period == periods.first()),
                        "highlighted" to false,
                        "cta" to mapOf(
                            "text" to if (current) "Current plan" else "Subscribe",
                            "behaviour" to mapOf(
                                "action" to if (current) "NONE" else if (subscribed) "CHANGE" else "SUBSCRIBE",
                                "sku" to "${plan.id}.${period.name.lowercase()}",
                                "readOnly" to current,
                            ),
                        ),
                    )
                },
            )
        }
        return 200 to mapOf(
            "additionalInfo" to mapOf("subscribed" to subscribed, "selectorType" to "CARDS"),
            "sections" to sections,
        )
    }

    private enum class Period(val months: Int, val unit: String) {
        Monthly(1, "month"),
        Annual(12, "year"),
    }
}
