package com.sky.sps.client

/**
 * Settings the app may change after init; SpsLibrary.getOptionalParams hands out the instance the
 * library reads.
 */
class OptionalParams {
    var countryCode: String? = null
    var isAutomaticCountryCodeResolutionEnabled: Boolean = false
    var isAutomaticCountryCodeResolutionCellTowerFallbackEnabled: Boolean = false
    var treatUserDeniedLocationErrorAsWarning: Boolean = false
    var postalCode: String? = null
    var isAutomaticPostalCodeResolutionEnabled: Boolean = false
    var isSignatureRequired: Boolean = false
    var activeTerritory: String? = null
    var language: String? = null
    var isHdEnabledForLiveContent: Boolean = false
}
