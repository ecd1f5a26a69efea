/*
 * Declares the request and response shapes for the watch-next task as Moshi-serializable data
 * classes, each mapping every property to a JSON key with the same name.
 */
package com.dortano.client.feature.watchnext.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nextaction.NextAction

public class GetWatchNextTask {
  /**
   * The two Boolean properties have defaults, so their keys may be absent from input JSON;
   * smartCallToAction may be null.
   */
  @JsonClass(generateAdapter = true)
  public data class Input(
    @Json(name = "providerSeriesId") public val providerSeriesId: String,
    @Json(name = "userSegments") public val userSegments: List<String>,
    @Json(name = "seriesContentSegments") public val seriesContentSegments: List<String>,
    @Json(name = "smartCallToAction") public val smartCallToAction: String?,
    @Json(name = "sendContentSegments") public val sendContentSegments: Boolean = false,
    @Json(name = "watchNextRemoveFree") public val watchNextRemoveFree: Boolean = false,
  )

  /**
   * No property has a default, so every key is required when this is parsed.
   */
  @JsonClass(generateAdapter = true)
  public data class Output(
    @Json(name = "nextAction") public val nextAction: NextAction,
    @Json(name = "streamPosition") public val streamPosition: Int,
    @Json(name = "asset") public val asset: Episode,
    @Json(name = "ctaLabel") public val ctaLabel: String,
    @Json(name = "ctaAccessibilityLabel") public val ctaAccessibilityLabel: String,
    @Json(name = "isBookmark") public val isBookmark: Boolean,
  )
}
