/*
 * Reads and writes a JSON array of SortOrder objects for values marked with
 * SortOrderListJsonAdapter, handing each element to SortOrderAdapter.
 */
package com.dortano.client.feature.collections.models.adapters

import com.dortano.client.feature.collections.models.personalised.SortOrder
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

public object SortOrderListAdapter {

    @SortOrderListJsonAdapter
    @FromJson
    public fun fromJson(reader: JsonReader): List<SortOrder> {
        return ArrayList<SortOrder>().apply {
            reader.beginArray()
            while (reader.hasNext()) {
                // Every element must be an object, since SortOrderAdapter.fromJson opens it with
                // beginObject; unlike readItems, nothing here catches a failure.
                add(
                    SortOrderAdapter.fromJson(reader)
                )
            }
            reader.endArray()
        }
    }

    @ToJson
    public fun toJson(writer: JsonWriter, @SortOrderListJsonAdapter items: List<SortOrder>?) {
        writer.beginArray()
        (items ?: emptyList()).forEach { order ->
            SortOrderAdapter.toJson(writer, order)
        }
        writer.endArray()
    }
}
