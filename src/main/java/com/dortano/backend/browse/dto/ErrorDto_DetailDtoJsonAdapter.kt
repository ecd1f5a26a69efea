/*
 * Converts one error detail between JSON and ErrorDto.DetailDto with Moshi. fromJson reads the
 * four known keys in any order into local variables, skips every other key, then builds the
 * object; code and message must be present and non-null, while target and targetType may be absent
 * or null. toJson writes all four keys in a fixed order through the same per-property adapters.
 * Those adapters are looked up once from the Moshi instance when this adapter is built.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ErrorDto_DetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDto.DetailDto>() {
    /**
     * Positions here are the indexes selectName returns, and they must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "target", "targetType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "target"
        )

    private val targetTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetType")

    override fun fromJson(reader: JsonReader): ErrorDto.DetailDto {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        var target: List<String>? = null
        var targetType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for code fails here at once, while a missing code fails later at the
                // constructor call, so the two errors name different causes.
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "code", "code", reader
                )
                1 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "message", "message", reader
                )
                // A later duplicate key overwrites the earlier value, so
                // {"target":["a"],"target":null} ends with target null.
                2 -> target = nullableListOfStringAdapter.fromJson(reader)
                3 -> targetType = targetTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ErrorDto.DetailDto(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            message = message ?: throw MoshiUtil.missingProperty("message", "message", reader),
            target = target,
            targetType = targetType
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDto.DetailDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("target")
        nullableListOfStringAdapter.toJson(writer, value_.target)
        writer.name("targetType")
        targetTypeAdapter.toJson(writer, value_.targetType)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact label length: 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ErrorDto.DetailDto").append(')')
    }
}
