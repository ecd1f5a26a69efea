/*
 * Converts SettingsHelpWidgetDto.Help to and from a JSON object with the single key list, whose
 * elements go through a list-of-Item adapter obtained from Moshi. Unlike the outer DTO, this type
 * treats list as required: a missing key or an explicit null fails parsing instead of producing
 * null. Other keys are skipped.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "RedundantNullableReturnType")
class SettingsHelpWidgetDto_HelpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsHelpWidgetDto.Help>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listItemAdapter: JsonAdapter<List<SettingsHelpWidgetDto.Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SettingsHelpWidgetDto.Item::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): SettingsHelpWidgetDto.Help {
        var list: List<SettingsHelpWidgetDto.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for list throws immediately through unexpectedNull, which
                // names both the Kotlin property and the JSON key.
                0 -> list = listItemAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
            }
        }
        reader.endObject()
        // If the list key never appeared, list is still null here and missingProperty throws. An
        // empty array passes and yields an empty list.
        return SettingsHelpWidgetDto.Help(
            list = list ?: throw MoshiUtil.missingProperty("list", "list", reader)
        )
    }

    /**
     * Each Item in the list is serialized by listItemAdapter. Only value_ itself is checked for
     * null here.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsHelpWidgetDto.Help?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listItemAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettingsHelpWidgetDto.Help)"
}
