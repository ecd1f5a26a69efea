package abtesting

/**
 * Whether an A/B experience request carries the user's current experiment and variant (so the
 * service keeps the user in them) or asks afresh.
 */
enum class AbHeaderMode {
    None,
    Headers,
}
