package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * NFL Consent Request
 *
 * @property nfl represents the nfl attribute
 */
@JsonClass(generateAdapter = true)
data class NflConsentRequest(
        @Json(name = "nfl")
        val nfl: NflDto,
) {
  /**
   * consent is a non-null Boolean, so every request carries an explicit true or false.
   */
  @JsonClass(generateAdapter = true)
  data class NflDto(
          @Json(name = "consent")
          val consent: Boolean,
  )
}
