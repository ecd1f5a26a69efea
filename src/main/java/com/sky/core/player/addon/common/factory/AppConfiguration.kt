package com.sky.core.player.addon.common.factory

/**
 * What the add-ons know of the app: whether it is a debug build, the client name it reports to
 * the services, its territory and the proposition (brand) it plays for.
 */
data class AppConfiguration(
    val isDebugBuild: Boolean,
    val clientName: String,
    val territory: String? = null,
    val proposition: Proposition? = null,
) {
    /** The brands the add-ons tell apart (analytics and ads pick their providers by it). */
    enum class Proposition { OneApp, Peacock, SkyShowtime, Nowtv, ShowMax }
}
