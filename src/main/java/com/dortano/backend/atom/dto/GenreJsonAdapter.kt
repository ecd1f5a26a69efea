/*
 * Converts Genre to and from JSON for Moshi, using one shared String adapter and one Boolean
 * adapter. fromJson starts every field at null, fills only the keys it recognizes and skips the
 * rest. Absent, null and unknown keys therefore never fail. toJson always writes all four names in
 * the same order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [com.squareup.moshi.JsonAdapter] for [Genre].
 */
public class GenreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Genre>() {
    /**
     * Indices 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title", "primary")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Boolean, whose Moshi adapter accepts JSON null, unlike the
     * adapter for the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "primary")

    override fun fromJson(reader: JsonReader): Genre {
        var id: String? = null
        var code: String? = null
        var title: String? = null
        var primary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON null or an absent key leaves primary null, not false.
                3 -> primary = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Genre(
            id = id,
            code = code,
            title = title,
            primary = primary
        )
    }

    override fun toJson(writer: JsonWriter, value_: Genre?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // With serializeNulls off, Moshi's writer drops a name whose value is null, so null fields
        // disappear from the output.
        writer.name("primary")
        nullableBooleanAdapter.toJson(writer, value_.primary)
        writer.endObject()
    }

    /**
     * 27 is exact: 21 for the prefix, 5 for Genre and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Genre").append(')')
        }
}
