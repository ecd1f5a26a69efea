/*
 * Lets Moshi read an AiringType from a JSON string through fromValue and write it back as its
 * value property.
 */
package com.dortano.backend.channelguide.dto.adapters

import com.dortano.backend.sections.dto.AiringType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object AiringTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): AiringType = AiringType.fromValue(value)

    @ToJson
    fun toJson(type: AiringType): String = type.value
}
