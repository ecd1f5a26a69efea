/*
 * Holds a logo's key, template and type strings, each optional and mapped to the same-named JSON
 * key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogoDto(
  @Json(name = "key")
  public val key: String?,
  @Json(name = "template")
  public val template: String?,
  @Json(name = "type")
  public val type: String?,
)
