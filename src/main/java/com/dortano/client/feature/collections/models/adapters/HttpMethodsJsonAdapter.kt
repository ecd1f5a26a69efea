/*
 * Moshi adapter between HttpMethods and JSON strings; because fromValue may return null, an
 * unmatched string can leave the target field null, and writing emits the value property.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.HttpMethods

public object HttpMethodsJsonAdapter {

    @FromJson
    public fun fromJson(value: String): HttpMethods? {
        return HttpMethods.fromValue(value)
    }

    @ToJson
    public fun toJson(httpMethods: HttpMethods): String {
        return httpMethods.value
    }
}
