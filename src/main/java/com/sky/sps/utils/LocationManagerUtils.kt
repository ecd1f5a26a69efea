/*
 * Resolves the device's country code or postal code from the last known network location through a
 * geocoder. A missing permission, location or address is reported as a LocationException.
 */
package com.sky.sps.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import java.io.IOException
import java.util.Locale

internal class LocationManagerUtils constructor(
    private val mContext: Context,
    private val mLocationManager: LocationManager,
    private val mGeocoder: Geocoder
) {

    /**
     * Needs coarse location permission, uses only the cached network-provider fix without
     * requesting a new one, and asks the geocoder for at most one address. A null fix, an empty
     * result or an IOException all become NoLocationFoundException.
     */
    @SuppressLint("MissingPermission")
    @Throws(LocationException::class)
    private fun lookupLastAddress(): Address {
        if (mContext.packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, mContext.packageName)
            != PackageManager.PERMISSION_GRANTED) {
            throw LocationException.NoLocationPermissionException()
        } else {
            val lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: throw LocationException.NoLocationFoundException()
            try {
                val addresses = mGeocoder.getFromLocation(lastKnownLocation.latitude, lastKnownLocation.longitude, 1)
                return if (addresses != null && addresses.size > 0) {
                    addresses[0]
                } else {
                    throw LocationException.NoLocationFoundException()
                }
            } catch (e: IOException) {
                // Only the message is logged, and the IOException is not attached to the thrown
                // exception.
                SpsLogger.LOGGER.log(e.message)
                throw LocationException.NoLocationFoundException()
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Throws(LocationException::class)
    fun getLocationCountryIso(): String? {
        val address = lookupLastAddress()
        if (address != null) {

            // Locale.US keeps the upper-casing independent of the device locale, so "gb" becomes
            // "GB", while a null country code gives null.
            return address.countryCode?.uppercase(Locale.US)
        }
        return null
    }

    @Throws(LocationException::class)
    fun getLocationPostalCode(): String? {
        val location = lookupLastAddress()
        if (location != null) {
            // May be null when the geocoder found no postal code for the address.
            return location.postalCode
        }
        return null
    }

    sealed class LocationException(message: String) : Exception(message) {
        class NoLocationPermissionException : LocationException("No location permissions given")
        class NoLocationFoundException : LocationException("No location found")
    }
}
