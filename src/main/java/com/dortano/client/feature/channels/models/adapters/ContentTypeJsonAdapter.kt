package com.dortano.client.feature.channels.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.selnelix.domain.common.ContentType

/**
 * A Moshi Json adapter converting ContentType to and from its
 * string value.
 */
object ContentTypeJsonAdapter {

    /**
     * The raw string goes to ContentType.getContentTypeFromString; toJson writes type.value back in the same
     * string form.
     */
    @FromJson
    fun fromJson(value: String): ContentType = ContentType.getContentTypeFromString(value)

    @ToJson
    fun toJson(type: ContentType): String = type.value
}
