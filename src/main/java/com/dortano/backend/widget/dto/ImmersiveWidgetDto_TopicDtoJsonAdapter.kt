/*
 * Converts one topic entry between a JSON object and ImmersiveWidgetDto.TopicDto. The JSON key
 * "iconText" fills the labelKey property, and "iconImage" fills iconImage. Both are required
 * non-null strings: fromJson gathers them while walking the object and builds the DTO only after
 * the closing brace. toJson writes them back in the same key order.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ImmersiveWidgetDto_TopicDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImmersiveWidgetDto.TopicDto>() {
    /**
     * The position of each name sets the index selectName returns, and the when branches in
     * fromJson depend on it: 0 is "iconText" and 1 is "iconImage".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconText", "iconImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "labelKey")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImmersiveWidgetDto.TopicDto)"
    }


    override fun fromJson(reader: JsonReader): ImmersiveWidgetDto.TopicDto {
        reader.beginObject()
        var labelKey: String? = null
        var iconImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here and does not wait for the end of the object; the error
                // names both the property and its JSON key.
                0 -> labelKey = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "labelKey", "iconText", reader
                )
                1 -> iconImage = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "iconImage", "iconImage", reader
                )
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and its whole value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here, after the whole object has been read.
        return ImmersiveWidgetDto.TopicDto(
            labelKey = labelKey ?: throw MoshiUtil.missingProperty(
                "labelKey", "iconText", reader
            ),
            iconImage = iconImage ?: throw MoshiUtil.missingProperty("iconImage", "iconImage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImmersiveWidgetDto.TopicDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconText")
        stringAdapter.toJson(writer, value_.labelKey)
        writer.name("iconImage")
        stringAdapter.toJson(writer, value_.iconImage)
        writer.endObject()
    }
}
