package com.dortano.backend.channelguide.dto.adapters

import com.selnelix.domain.common.ContentType as ScheduleItemType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps the JSON string to ScheduleItemType, despite the ContentType name.
 */
object ContentTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): ScheduleItemType = ScheduleItemType.getContentTypeFromString(value)

    @ToJson
    fun toJson(type: ScheduleItemType): String = type.value
}
