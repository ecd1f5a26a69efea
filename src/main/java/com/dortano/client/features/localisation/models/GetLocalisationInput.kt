/*
 * Wraps a single required boolean, invalidateService, mapped to the JSON key of the same name.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLocalisationInput(
    @Json(name = "invalidateService")
    val invalidateService: Boolean,
)
