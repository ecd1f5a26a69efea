/*
 * Converts SettingsHelpWidgetDto.Item to and from a JSON object with optional string keys title
 * and description. One nullable string adapter serves both fields, unknown keys are skipped, and
 * an absent or null key leaves its field null, so no input object is rejected for missing fields.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantNullableReturnType")
class SettingsHelpWidgetDto_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsHelpWidgetDto.Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    /**
     * Shared by title and description. The third argument only labels the property in Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SettingsHelpWidgetDto.Item {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order: index 0 is title and 1 is description, matching
            // options. When a key is duplicated, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SettingsHelpWidgetDto.Item(
            title = title,
            description = description
        )
    }

    /**
     * Writes both keys every time, so an Item with null fields keeps its keys and hands the nulls
     * to the string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsHelpWidgetDto.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettingsHelpWidgetDto.Item)"
}
