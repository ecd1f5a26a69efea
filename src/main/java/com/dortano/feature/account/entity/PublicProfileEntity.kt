/*
 * Holds the five sections of a parsed profile, each nullable so that any of them may be missing.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PublicProfileEntity(
    val id: IdEntity?,
    val optOutPreferences: OptOutPreferencesEntity?,
    val verificationData: VerificationDataEntity?,
    val homepageContentSegment: String?,
    val service: ServiceEntity?
)
