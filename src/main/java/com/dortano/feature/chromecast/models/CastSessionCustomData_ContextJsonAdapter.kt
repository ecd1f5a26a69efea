/*
 * Converts a cast session Context to and from a two-key JSON object holding a text identifier and
 * a ContextType value. fromJson reads the names in any order. It sends identifier through a string
 * adapter and type through whatever adapter Moshi supplies for ContextType, then builds the
 * Context from both. toJson writes the same two names in a fixed order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CastSessionCustomData_ContextJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Context>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identifier")

    /**
     * How a type string maps to a ContextType constant, and what an unrecognized value does, is
     * decided by the adapter Moshi resolves here, not by this class.
     */
    private val typeAdapter: JsonAdapter<CastSessionCustomData.Context.ContextType?> = moshi.adapter(CastSessionCustomData.Context.ContextType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Context? {
        reader.beginObject()
        var identifier: String? = null
        var type: CastSessionCustomData.Context.ContextType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> identifier = stringAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Neither property is required: {} gives a Context with both null, and a duplicated key
        // keeps its last value.
        return CastSessionCustomData.Context(
            identifier = identifier,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Context?) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // written wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("CastSessionCustomData.Context")
            append(')')
        }
    }
}
