package com.lansano.otpublishers.headless.UI.DataModels

/**
 * Same as SDKConsentState plus AlwaysActive; ordinals follow declaration order.
 */
enum class VendorConsentState {
    Grant,
    Deny,
    NoToggle,
    AlwaysActive;

    companion object
}
