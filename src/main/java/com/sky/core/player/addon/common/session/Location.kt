/*
 * Holds a latitude/longitude position with an optional postal code, compared by value across all
 * three fields.
 */
package com.sky.core.player.addon.common.session

public data class Location(
    val latitude: Double,
    val longitude: Double,
    val postalCode: String? = null
)
