package com.dortano.client.features.menu.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that maps [AtomMenuType] to and from its string value.
 */
internal object AtomMenuTypeJsonAdapter {

    /**
     * An unknown string gives null (findByValue), which a non-null type field then rejects.
     */
    @FromJson
    fun fromJson(value: String): AtomMenuType? = AtomMenuType.findByValue(value)

    @ToJson
    fun toJson(type: AtomMenuType): String = type.value
}
