/*
 * Converts ActionDto to and from JSON objects with the keys text, textChangePlan and action. Both
 * text fields share one String adapter, and the action goes through the ActionType adapter that
 * Moshi supplies. fromJson accepts the keys in any order, skips unknown keys and builds the DTO
 * with null for any key that is absent. toJson writes the three properties in a fixed order.
 */
package com.dortano.backend.products.dto

import com.dortano.backend.products.dto.ActionDto.ActionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ActionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionDto>() {
    /**
     * Positions 0, 1 and 2 in this table are the selectName results handled in fromJson, so
     * reordering the names changes which field receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "textChangePlan",
      "action")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

    private val actionTypeAdapter: JsonAdapter<ActionType?> =
      moshi.adapter(ActionType::class.java, emptySet(), "action")

    public override fun fromJson(reader: JsonReader): ActionDto? {
        var text: String? = null
        var textChangePlan: String? = null
        var action: ActionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so only the last one reaches the
                // DTO.
                0 -> text = stringAdapter.fromJson(reader)
                1 -> textChangePlan = stringAdapter.fromJson(reader)
                2 -> action = actionTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionDto(
            text = text,
            textChangePlan = textChangePlan,
            action = action
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("textChangePlan")
        stringAdapter.toJson(writer, value_.textChangePlan)
        writer.name("action")
        actionTypeAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    public override fun toString(): String = buildString(capacity = 31) {
            append("GeneratedJsonAdapter(").append("ActionDto").append(')') }
}
