/*
 * Holds one optional field, groupTemplate, read from the JSON key of that name.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenderHintDto(

    @Json(name = "groupTemplate")
    val groupTemplate: String?
)
