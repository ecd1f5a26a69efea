/*
 * Holds ten string settings from a bootstrap JSON object, each mapped to a key of the same name.
 * Every field defaults to an empty string, so a key that is absent when decoding leaves that field
 * empty.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BootstrapConfiguration(
  @Json(name = "device")
  val device: String = "",
  @Json(name = "platform")
  val platform: String = "",
  @Json(name = "provider")
  val provider: String = "",
  @Json(name = "territory")
  val territory: String = "",
  @Json(name = "proposition")
  val proposition: String = "",
  @Json(name = "configVersion")
  val configVersion: String = "",
  @Json(name = "endpoint")
  val endpoint: String = "",
  @Json(name = "environment")
  val environment: String = "",
  @Json(name = "buildType")
  val buildType: String = "",
  @Json(name = "clientVersion")
  val clientVersion: String = "",
)
