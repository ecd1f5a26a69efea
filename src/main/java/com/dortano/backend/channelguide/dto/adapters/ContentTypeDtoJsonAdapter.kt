/*
 * Parses through getContentTypeFromString when reading, and when writing emits the type's value
 * property, so ContentType appears in JSON as a plain string.
 */
package com.dortano.backend.channelguide.dto.adapters

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps the JSON string to ContentType.
 */
object ContentTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): ContentType = ContentType.getContentTypeFromString(value)

    @ToJson
    fun toJson(type: ContentType): String = type.value
}
