/*
 * Decides which country code to report: an explicit value wins; otherwise the code comes from
 * device location, from the network (cell tower) country, or from neither. With automatic
 * resolution, a Wi-Fi connection yields null, and location is tried first. The cell tower country
 * is used as a fallback only when that option is enabled, and a result that is still null becomes
 * the unresolved code. Location errors are logged; without the fallback they are mapped straight
 * to a result or rethrown, which bypasses that substitution.
 */
package com.sky.sps.location

import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.LocationManagerUtils.LocationException
import com.sky.sps.utils.SpsLogger
import com.sky.sps.utils.TelephonyManagerUtils

internal class CountryCodeResolver(
    private val countryCode: String?,
    private val automaticCountryCodeResolution: Boolean,
    private val automaticCountryCodeResolutionCellTowerFallback: Boolean,
    private val treatUserDeniedLocationErrorAsWarning: Boolean,
    private val telephonyManagerUtils: TelephonyManagerUtils,
    private val locationManagerUtils: LocationManagerUtils,
    private val connectionManagerUtils: ConnectivityManagerUtils,
) {
    @Throws(LocationException.NoLocationPermissionException::class)
    fun getCountryCode(): String? {
        // An explicitly supplied code short-circuits every resolution step, so device state is
        // never consulted.
        if (countryCode != null) return countryCode

        return if (automaticCountryCodeResolution) {
            if (connectionManagerUtils.isDeviceConnectedToWifi()) {
                return null
            }

            try {
                locationManagerUtils.getLocationCountryIso()
                    ?: if (automaticCountryCodeResolutionCellTowerFallback) {
                        telephonyManagerUtils.networkCountryIso
                    } else {
                        null
                    }
            } catch (locationException: LocationException) {
                SpsLogger.LOGGER.log(locationException.message)
                if (automaticCountryCodeResolutionCellTowerFallback) {
                    telephonyManagerUtils.networkCountryIso
                } else {
                    // Without the cell tower fallback the outcome of the location error is returned as is
                    return when (locationException) {
                        is LocationException.NoLocationFoundException -> {
                            UNRESOLVED_COUNTRY_CODE
                        }
                        is LocationException.NoLocationPermissionException -> {
                            // Permission denial returns null here, not the unresolved code,
                            // because the early return skips the trailing substitution.
                            if (treatUserDeniedLocationErrorAsWarning) {
                                null
                            } else {
                                throw locationException
                            }
                        }
                    }
                }
            } ?: UNRESOLVED_COUNTRY_CODE
        } else {
            // Without automatic resolution the network country is returned as is, with no
            // unresolved-code substitution and no Wi-Fi check.
            telephonyManagerUtils.networkCountryIso
        }
    }

    private companion object {
        const val UNRESOLVED_COUNTRY_CODE: String = "ZZ"
    }
}
