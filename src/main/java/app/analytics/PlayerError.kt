package app.analytics

/**
 * An error of the player as reported to analytics, holding the exception it came from.
 */
data class PlayerError(val exception: Exception)
