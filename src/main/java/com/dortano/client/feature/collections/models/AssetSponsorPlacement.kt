/*
 * Wraps one optional spotlight flag decoded from a JSON placement object.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetSponsorPlacement(
    @Json(name = "spotlight") val spotlight: Boolean?
)
