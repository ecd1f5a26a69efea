/*
 * Moshi adapter for ContextType strings; a null JSON value returns null without calling
 * findByValue, and null types serialize to null.
 */
package com.dortano.feature.chromecast.adapters

import com.dortano.feature.chromecast.models.CastSessionCustomData.Context.ContextType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ContextTypeJsonAdapter {
  @FromJson
  fun fromJson(value: String?): ContextType? {
    return value?.let(ContextType::findByValue)
  }

  @ToJson
  fun toJson(type: ContextType?): String? {
    return type?.value
  }
}
