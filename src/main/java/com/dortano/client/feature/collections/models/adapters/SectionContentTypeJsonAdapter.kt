/*
 * Moshi adapter that maps ContentType to and from a JSON string; reading goes through
 * ContentType.getContentTypeFromString, and writing emits the value property.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.selnelix.domain.common.ContentType

public object SectionContentTypeJsonAdapter {

    @FromJson
    public fun fromJson(value: String): ContentType {
        return ContentType.getContentTypeFromString(value)
    }

    @ToJson
    public fun toJson(sectionContentType: ContentType): String {
        return sectionContentType.value
    }
}
