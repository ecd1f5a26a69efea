/*
 * Defines the JSON shape for a submitted reset-password form: a list of class names and a list of
 * links, each with id, rel and href. Moshi builds adapters from the @JsonClass annotations. Since
 * no property is nullable, every listed key must be present and non-null.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "class" is mapped onto submitClass because class is a reserved word in Kotlin.
 */
@JsonClass(generateAdapter = true)
data class SubmitResetPasswordFormDto(
    @Json(name = "class")
    val submitClass: List<String>,
    @Json(name = "links")
    val links: List<Link>
) {
  @JsonClass(generateAdapter = true)
  data class Link(
      @Json(name = "id")
      val id: String,
      @Json(name = "rel")
      val rel: List<String>,
      @Json(name = "href")
      val href: String
  )

  @JsonClass(generateAdapter = true)
  data class Entity(
      @Json(name = "properties")
      val properties: Properties
  )

  @JsonClass(generateAdapter = true)
  data class Properties(
      @Json(name = "type")
      val type: String,
      @Json(name = "text")
      val text: List<Text>
  )

  @JsonClass(generateAdapter = true)
  data class Text(
      @Json(name = "code")
      val code: String,
      @Json(name = "message")
      val message: String,
      @Json(name = "position")
      val position: String
  )
}
