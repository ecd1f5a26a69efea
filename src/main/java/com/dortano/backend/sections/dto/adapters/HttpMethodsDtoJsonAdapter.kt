/*
 * Converts HttpMethods to and from a bare JSON string for Moshi, reading through
 * HttpMethods.fromValue and writing its value property.
 */
package com.dortano.backend.sections.dto.adapters

import com.dortano.backend.sections.dto.HttpMethods
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object HttpMethodsDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): HttpMethods = HttpMethods.fromValue(value)

    @ToJson
    fun toJson(httpMethods: HttpMethods): String {
        return httpMethods.value
    }
}
