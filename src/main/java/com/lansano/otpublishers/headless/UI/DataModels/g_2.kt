package com.lansano.otpublishers.headless.UI.DataModels

/**
 * Three states, one fewer than j_2 in this package, which adds AlwaysActive.
 */
enum class g_2 {
    Grant,
    Deny,
    NoToggle;

    companion object
}
