/*
 * Declares the Input payload for EditAccessibilityV2Task: a non-null map of Link values keyed by
 * string and a non-null AccessibilityV2, bound to the JSON names shown.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AccessibilityV2
import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class EditAccessibilityV2Task {

  @JsonClass(generateAdapter = true)
  data class Input(
    @Json(name = "links") val links: Map<String, Link>,
    @Json(name = "accessibility") val accessibilityV2: AccessibilityV2,
  )
}
