/*
 * Moshi adapter that stores Area as a JSON string: reading passes the string to Area.fromValue,
 * and writing emits the area's value property.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import area.Area

public object AreaJsonAdapter {

    @FromJson
    public fun fromJson(value: String): Area {
        return Area.fromValue(value)
    }

    @ToJson
    public fun toJson(area: Area): String {
        return area.value
    }
}
