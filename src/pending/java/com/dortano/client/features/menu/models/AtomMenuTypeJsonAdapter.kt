package com.dortano.client.features.menu.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that maps [AtomMenuType] to and from its string value.
 */
internal object AtomMenuTypeJsonAdapter {

    /**
     * Unknown strings are handled however AtomMenuType.fromValue handles them.
     */
    @FromJson
    fun fromJson(value: String): AtomMenuType = AtomMenuType.fromValue(value)

    @ToJson
    fun toJson(type: AtomMenuType): String = type.value
}
