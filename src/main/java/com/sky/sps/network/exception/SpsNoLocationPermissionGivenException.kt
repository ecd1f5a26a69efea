/*
 * Signals a location-permission failure as an IOException with a fixed message and an optional
 * underlying cause.
 */
package com.sky.sps.network.exception

import java.io.IOException

class SpsNoLocationPermissionGivenException(
    cause: Throwable? = null
) : IOException(cause) {
    override val message = "No location permission giver"
}
