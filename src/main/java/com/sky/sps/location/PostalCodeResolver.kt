/*
 * Resolves the postal code to report: an explicit value wins. Otherwise resolution runs only when
 * it is enabled and the device is not on Wi-Fi, and either of those cases returns null. A lookup
 * that returns null, or that fails to find a location, yields the undetermined marker. A
 * permission denial yields a separate user-denied marker when it is treated as a warning and is
 * rethrown otherwise.
 */
package com.sky.sps.location

import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.LocationManagerUtils.LocationException
import com.sky.sps.utils.SpsLogger

internal class PostalCodeResolver(
    private val postalCode: String? = null,
    private val automaticPostalCodeResolution: Boolean,
    private val treatUserDeniedLocationErrorAsWarning: Boolean,
    private val locationManagerUtils: LocationManagerUtils,
    private val connectionManagerUtils: ConnectivityManagerUtils,
) {
    @Throws(LocationException.NoLocationPermissionException::class)
    fun getPostalCode(): String? {
        if (postalCode != null) return postalCode
        if (!automaticPostalCodeResolution) return null
        if (connectionManagerUtils.isDeviceConnectedToWifi()) return null

        return try {
            locationManagerUtils.getLocationPostalCode() ?: UNRESOLVED_POSTAL_CODE
        } catch (locationException: LocationException) {
            // Every location error is logged before being mapped, including the permission error
            // that is then rethrown.
            SpsLogger.LOGGER.log(locationException.message)
            when (locationException) {
                is LocationException.NoLocationFoundException -> UNRESOLVED_POSTAL_CODE
                is LocationException.NoLocationPermissionException -> {
                    if (treatUserDeniedLocationErrorAsWarning) {
                        UNRESOLVED_POSTAL_CODE_USER_DENIED
                    } else {
                        throw locationException
                    }
                }
            }
        }
    }

    private companion object {
        const val UNRESOLVED_POSTAL_CODE = "UNDETERMINED"
        const val UNRESOLVED_POSTAL_CODE_USER_DENIED = "USER_DENIED"
    }
}
