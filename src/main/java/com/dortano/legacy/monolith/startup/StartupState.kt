package com.dortano.legacy.monolith.startup

/**
 * What the startup screen shows: the logo, the spinner or the unsupported-device text, and whether
 * an app update is required first.
 */
data class StartupState(
    val phase: Phase = Phase.Logo,
    val forceUpdate: Boolean = false,
) {
    enum class Phase { Logo, Spinner, Unsupported }
}
