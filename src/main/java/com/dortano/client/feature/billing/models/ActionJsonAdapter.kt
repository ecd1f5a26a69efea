/*
 * Converts Action objects to and from JSON objects with the keys text, textChangePlan and action,
 * using delegate adapters obtained once from the Moshi instance at construction. fromJson walks
 * the object's names, matches each against the shared options table and hands the value to the
 * string or ActionType adapter. toJson writes the three keys in a fixed order through the same
 * delegates.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {
    /**
     * Position in this list is the index selectName returns: 0 text, 1 textChangePlan, 2 action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
            "textChangePlan", "action")

    /**
     * One String adapter serves both text and textChangePlan.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")

    /**
     * An action string that matches no ActionType constant makes the whole read fail instead of
     * yielding null.
     */
    private val actionAdapter = moshi.adapter<Action.ActionType>(Action.ActionType::class.java, emptySet(), "action")

    /**
     * Every field is nullable with no default, so absent keys and JSON nulls both give null, and
     * no mask or reflective constructor is needed.
     */
    override fun fromJson(reader: JsonReader): Action {
        var text: String? = null
        var textChangePlan: String? = null
        var action: Action.ActionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> textChangePlan = stringAdapter.fromJson(reader)
                2 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value drops an unknown key as a whole. A
                    // repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
                text = text,
                textChangePlan = textChangePlan,
                action = action
        )
    }

    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("textChangePlan")
        stringAdapter.toJson(writer, value.textChangePlan)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 28 is exactly the length of "GeneratedJsonAdapter(Action)": 21 + 6 + 1.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Action")
            append(')')
        }
    }
}
