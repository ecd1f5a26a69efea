package localisation

/**
 * Whether the service is offered in the territory the localisation service resolved, with the
 * string the service sends for it. A string not listed maps to [UNKNOWN].
 */
enum class TerritoryAvailabilityStatus(val value: String) {
    AVAILABLE("available"),
    UNAVAILABLE("unavailable"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): TerritoryAvailabilityStatus =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
