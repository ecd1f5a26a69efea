/*
 * Reads and writes ListWidgetItemDto as a JSON object with two required string keys. fromJson
 * collects values into nullable locals in any key order and skips unknown keys. It then builds the
 * item and fails if either key was absent. toJson writes both keys in a fixed order. No defaults
 * are handled, so both constructor arguments are always supplied.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ListWidgetItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListWidgetItemDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("iconText", "iconImage")
    /**
     * Shared by both fields, since each is a non-null string.
     */
    private val iconTextAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iconText")

    override fun fromJson(reader: JsonReader): ListWidgetItemDto {
        var iconText: String? = null
        var iconImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws immediately; a missing key is caught only at
                // construction below.
                0 -> iconText = iconTextAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "iconText",
                    "iconText",
                    reader
                )
                1 -> iconImage = iconTextAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "iconImage",
                    "iconImage",
                    reader
                )
            }
        }
        reader.endObject()
        return ListWidgetItemDto(
            iconText = iconText ?: throw MoshiUtil.missingProperty("iconText", "iconText", reader),
            iconImage = iconImage ?: throw MoshiUtil.missingProperty("iconImage", "iconImage", reader)
        )
    }

    /**
     * Null values are rejected, so callers that want null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ListWidgetItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconText")
        iconTextAdapter.toJson(writer, value.iconText)
        writer.name("iconImage")
        iconTextAdapter.toJson(writer, value.iconImage)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the name, and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ListWidgetItemDto")
            append(')')
        }
}
