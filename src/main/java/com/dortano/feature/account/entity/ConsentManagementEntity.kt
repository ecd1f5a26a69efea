/*
 * Holds an access token and a consent management ID, both required non-null strings.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentManagementEntity(
    val accessToken: String,
    val consentManagementId: String,
)
