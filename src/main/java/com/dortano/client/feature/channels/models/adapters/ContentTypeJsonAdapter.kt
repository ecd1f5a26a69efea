package com.dortano.client.feature.channels.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.selnelix.domain.common.ContentType as ContentType2

/**
 * A Moshi Json adapter converting ContentType to and from its
 * string value.
 */
object ContentTypeJsonAdapter {

    /**
     * The raw string goes to ContentType2.getContentTypeFromString; toJson writes type.value back in the same
     * string form.
     */
    @FromJson
    fun fromJson(value: String): ContentType2 = ContentType2.getContentTypeFromString(value)

    @ToJson
    fun toJson(type: ContentType2): String = type.value
}
