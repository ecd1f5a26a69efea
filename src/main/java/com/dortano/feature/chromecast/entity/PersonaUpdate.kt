/*
 * Lists persona updates, each paired with a string value; Moshi code generation is switched off
 * for this enum.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PersonaUpdate(
    val value: String
) {
    Accessibility("Accessibility")
}
