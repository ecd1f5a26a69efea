/*
 * Reads and writes QueryRequest, whose query property is non-null. Because of that, fromJson
 * enforces the key's presence, which the nullable DTO adapters here do not. Each key is matched
 * against the single "query" option, unknown keys are skipped, and the object is closed before the
 * instance is built.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util as MoshiUtil

internal class QueryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("QueryRequest").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): QueryRequest {
        var queryValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryValue = stringAdapter.fromJson(reader)
                    // A present but null value fails at once with unexpectedNull, so
                    // {"query":null} is an error of its own and never reaches the missing-key
                    // check below.
                    if (queryValue == null) {
                        throw MoshiUtil.unexpectedNull("query", "query", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryRequest(
            query = queryValue ?: throw MoshiUtil.missingProperty("query", "query", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: QueryRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
