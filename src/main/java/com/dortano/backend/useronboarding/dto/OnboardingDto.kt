/*
 * Describes onboarding settings: the integers loadingTime and maxOptions, plus a GroupDto read
 * from the JSON key "group".
 */
package com.dortano.backend.useronboarding.dto

import com.dortano.backend.sections.dto.GroupDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OnboardingDto(
  @Json(name = "loadingTime")
  val loadingTime: Int,
  @Json(name = "maxOptions")
  val maxOptions: Int,
  @Json(name = "group")
  val group: GroupDto,
)
