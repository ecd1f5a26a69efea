/*
 * One service entry: a required name string and a globalaccess flag that may be null.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ServiceDto(
  @Json(name = "servicename") val serviceName: String,
  @Json(name = "globalaccess") val globalAccess: Boolean?
)
