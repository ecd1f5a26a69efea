/*
 * Reads and writes SettingsHelpWidgetDto as a JSON object with the keys helpArticles and help.
 * Each value is handed to a nested adapter taken from the Moshi instance at construction. fromJson
 * walks the object once, matching each key by its index in options, and builds the DTO only after
 * endObject. Both fields stay null when their key is absent or holds JSON null, so neither is
 * required.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "RedundantNullableReturnType")
class SettingsHelpWidgetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsHelpWidgetDto>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson: 0 is helpArticles and 1 is help.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("helpArticles", "help")

    private val nullableListItemAdapter: JsonAdapter<List<SettingsHelpWidgetDto.Item>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SettingsHelpWidgetDto.Item::class.java), emptySet(), "helpArticles")

    private val nullableHelpAdapter: JsonAdapter<SettingsHelpWidgetDto.Help?> =
        moshi.adapter(SettingsHelpWidgetDto.Help::class.java, emptySet(), "help")

    override fun fromJson(reader: JsonReader): SettingsHelpWidgetDto {
        var helpArticles: List<SettingsHelpWidgetDto.Item>? = null
        var help: SettingsHelpWidgetDto.Help? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and both the name and its whole
            // value are skipped, so unknown keys are ignored. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> helpArticles = nullableListItemAdapter.fromJson(reader)
                1 -> help = nullableHelpAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SettingsHelpWidgetDto(
            helpArticles = helpArticles,
            help = help
        )
    }

    /**
     * Writes both names every time, in options order, and passes a null field to the nested
     * adapter instead of omitting the key. A null top-level value must be handled by the caller.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsHelpWidgetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpArticles")
        nullableListItemAdapter.toJson(writer, value_.helpArticles)
        writer.name("help")
        nullableHelpAdapter.toJson(writer, value_.help)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettingsHelpWidgetDto)"
}
