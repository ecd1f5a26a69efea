/*
 * Pairs a vendor id and name with a consent state that stays reassignable.
 */
package com.lansano.otpublishers.headless.UI.DataModels

data class VendorItem (
    val id: String,
    val name: String,
    var consentState: VendorConsentState
)
