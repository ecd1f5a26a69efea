package com.dortano.backend.channelguide.dto.adapters

import channelguide.ScheduleItemType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps the JSON string to ScheduleItemType, despite the ContentType name.
 */
object ContentTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): ScheduleItemType = ScheduleItemType.fromValue(value)

    @ToJson
    fun toJson(type: ScheduleItemType): String = type.value
}
