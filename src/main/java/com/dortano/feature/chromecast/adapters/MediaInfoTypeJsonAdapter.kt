/*
 * Moshi adapter for SessionType that takes no nulls; unrecognized strings map to the default
 * chosen by fromValueOrDefault instead of failing.
 */
package com.dortano.feature.chromecast.adapters

import com.dortano.feature.chromecast.models.CastSessionCustomData.SessionOptions.SessionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object MediaInfoTypeJsonAdapter {
  @FromJson
  fun fromJson(value: String): SessionType {
    return SessionType.fromValueOrDefault(value)
  }

  @ToJson
  fun toJson(mediaInfoType: SessionType): String {
    return mediaInfoType.value
  }
}
