/*
 * Moshi model holding an optional CtaSet list read from the ctas key.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CtaSetList(
    @Json(name = "ctas")
    val ctas: List<CtaSet>?
)
