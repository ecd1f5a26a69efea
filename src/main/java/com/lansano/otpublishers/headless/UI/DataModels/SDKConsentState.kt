package com.lansano.otpublishers.headless.UI.DataModels

/**
 * Three states, one fewer than VendorConsentState in this package, which adds AlwaysActive.
 */
enum class SDKConsentState {
    Grant,
    Deny,
    NoToggle;

    companion object
}
