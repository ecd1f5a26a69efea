package badgesize

/**
 * Sizes of the expiration badge: clock icon side in dp, days text in sp. The order matches the
 * values of the ExpirationBadgeView `size` attribute.
 */
enum class ExpirationBadgeSize(val iconSize: Int, val textSize: Float) {
    Regular(iconSize = 12, textSize = 12f),
}
