/*
 * Converts ResourceType to and from a plain JSON string for Moshi, using ResourceType.fromValue
 * when reading and its value property when writing.
 */
package com.dortano.backend.atom.dto.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.atom.dto.ResourceType

internal object AtomAssetTypeDtoJsonAdapter {

    @FromJson
    fun fromJson(value: String): ResourceType =
        ResourceType.fromValue(value)

    @ToJson
    fun toJson(type: ResourceType): String =
        type.value
}
