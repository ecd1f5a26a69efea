package com.lansano.otpublishers.headless.UI.DataModels

/**
 * Same as g_2 plus AlwaysActive; ordinals follow declaration order.
 */
enum class j_2 {
    Grant,
    Deny,
    NoToggle,
    AlwaysActive;

    companion object
}
