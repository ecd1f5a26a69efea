/*
 * Converts FlexFormAction to and from a bare JSON string: reading goes through
 * FlexFormAction.fromString, and writing emits the constant's name.
 */
package com.dortano.client.features.flexform.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object FlexFormActionJsonAdapter {
    @FromJson
    fun fromJson(value: String): FlexFormAction =
        FlexFormAction.fromString(value)

    @ToJson
    fun toJson(type: FlexFormAction): String =
        type.name
}
