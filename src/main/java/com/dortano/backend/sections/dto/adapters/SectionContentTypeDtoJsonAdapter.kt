package com.dortano.backend.sections.dto.adapters

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Handles ContentType as a bare JSON string. Reading goes through fromValue, and writing emits
 * value.
 */
internal object SectionContentTypeDtoJsonAdapter {

    @FromJson
    fun fromJson(value: String): ContentType = ContentType.getContentTypeFromString(value)

    @ToJson
    fun toJson(sectionContentType: ContentType): String {
        return sectionContentType.value
    }
}
