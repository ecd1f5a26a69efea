package com.dortano.client.components.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top-level configuration object pairing the configs and features sections, both typed as
 * non-null.
 */
@JsonClass(generateAdapter = true)
public data class AppServiceConfiguration(
  @Json(name = "configs") public val configs: AppServiceConfigs,
  @Json(name = "features") public val features: AppServiceFeatures,
)
