/*
 * Holds an optional grace period date and duration, plus a required expired flag.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationDataEntity(
    val gracePeriodDate: String?,
    val gracePeriodDuration: Int?,
    val gracePeriodExpired: Boolean
)
