/*
 * Groups the JSON request and response shapes for password validation; each property maps to one
 * fixed lowercase key.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ValidatePasswordTask {

  @JsonClass(generateAdapter = true)
  data class Input(
    @Json(name = "password") val password: String,
  )

  @JsonClass(generateAdapter = true)
  data class Output(
    @Json(name = "onetimecode") val oneTimeCode: String,
  )
}
