package com.dortano.client.feature.account.tasks

import com.dortano.client.feature.account.models.PublicProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * publicProfile is required, and the adapter throws when the key is missing or null.
 */
data class `GetPublicProfileTask$Output`(
    @Json(name = "publicProfile")
    val publicProfile: PublicProfile,
) {
    // Reports the short nested name rather than the binary class name.
    override fun toString(): String = "Output(publicProfile=$publicProfile)"
}
