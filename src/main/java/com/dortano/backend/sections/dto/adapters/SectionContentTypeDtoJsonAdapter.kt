package com.dortano.backend.sections.dto.adapters

import com.selnelix.domain.common.ContentType as ContentType2
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Handles ContentType2 as a bare JSON string. Reading goes through fromValue, and writing emits
 * value.
 */
internal object SectionContentTypeDtoJsonAdapter {

    @FromJson
    fun fromJson(value: String): ContentType2 = ContentType2.getContentTypeFromString(value)

    @ToJson
    fun toJson(sectionContentType: ContentType2): String {
        return sectionContentType.value
    }
}
