/*
 * Moshi adapter that maps CastPlayerState to and from its string value through forValue and value;
 * a null state serializes to null.
 */
package com.dortano.feature.chromecast.adapters

import com.dortano.feature.chromecast.entity.CastPlayerState
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object CastPlayerStateJsonAdapter {
  @FromJson
  fun fromJson(value: String?): CastPlayerState? {
    return CastPlayerState.forValue(value)
  }

  @ToJson
  fun toJson(state: CastPlayerState?): String? {
    return state?.value
  }
}
