/*
 * Converts between JSON objects and ItemsDto by hand. fromJson walks the object's keys, reads
 * "data" through a MenuItemDto list adapter taken from the Moshi instance at construction, and
 * skips every other key. toJson writes the single "data" key back.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ItemsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<List<MenuItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemDto::class.java),
            emptySet(), "data")

    /**
     * A capacity of 30 fits the label exactly: 21 characters of prefix, 8 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ItemsDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): ItemsDto {
        var dataValue: List<MenuItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears more than once, the last value wins; if it never appears, data
                // stays null.
                0 -> dataValue = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemsDto(
            data = dataValue
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: ItemsDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, `value_`.data)
        writer.endObject()
    }
}
