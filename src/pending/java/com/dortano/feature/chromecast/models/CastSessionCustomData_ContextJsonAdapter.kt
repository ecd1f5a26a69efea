package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CastSessionCustomData_ContextJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Context>() {
    /**
     * Branch 0 reads "identifier" and branch 1 reads "type", matching their order here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identifier")

    private val typeAdapter: JsonAdapter<CastSessionCustomData.Context.ContextType?> = moshi.adapter(CastSessionCustomData.Context.ContextType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Context? {
        reader.c()
        var identifier: String? = null
        var type: CastSessionCustomData.Context.ContextType? = null
        // Both fields are optional. Missing keys leave them null, and a repeated key keeps the
        // last value read.
        while (reader.r()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.b1()
                    reader.c1()
                }
                0 -> identifier = stringAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
            }
        }
        reader.m()
        return CastSessionCustomData.Context(
            identifier = identifier,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Context?) {
        if (value_ == null) {
            // Null is rejected here. Callers that may hold null wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.k()
        writer.N0("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.N0("type")
        typeAdapter.toJson(writer, value_.type)
        writer.t()
    }

    override fun toString(): String {
        // 51 is 21 for the prefix, 29 for the type name and 1 for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("CastSessionCustomData.Context")
            append(')')
        }
    }
}
