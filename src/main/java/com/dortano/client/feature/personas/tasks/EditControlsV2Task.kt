/*
 * Declares the Input payload for editing controls. links and controls are required. oneTimeCode
 * and currentPin are nullable but have no defaults, and both Controls fields default to null, so
 * either may be omitted.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class EditControlsV2Task {

  @JsonClass(generateAdapter = true)
  data class Input(
    @Json(name = "links") val links: Map<String, Link>,
    @Json(name = "controls") val controls: Controls,
    @Json(name = "oneTimeCode") val oneTimeCode: String?,
    @Json(name = "currentPin") val currentPin: String?,
  ) {

    @JsonClass(generateAdapter = true)
    data class Controls(
      @Json(name = "maturityRating") val maturityRating: String? = null,
      @Json(name = "pin") val pin: String? = null,
    )
  }
}
