/*
 * Holds a parental PIN record: its hashed PIN, last modified date and rating.
 */
package com.sky.core.player.sdk.common.ovp

internal data class ParentalPinResponse(
    val hashedPIN: String,
    val lastModifiedDate: String,
    val rating: String
)
