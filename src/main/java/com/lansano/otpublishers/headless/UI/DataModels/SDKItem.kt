/*
 * Bundles an SDK's id, name, optional description and SDKConsentState value.
 */
package com.lansano.otpublishers.headless.UI.DataModels

data class SDKItem(
    val id: String,
    val name: String,
    val description: String?,
    val consentState: SDKConsentState
)
