/*
 * Converts GetLabelsTask.Input to and from a JSON object holding one required "language" string.
 * fromJson loops over the object's names, keeps the language, skips unknown names, and constructs
 * Input after endObject. toJson emits the same single name.
 */
package com.dortano.client.features.labels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetLabelsTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetLabelsTask.Input>() {
    /**
     * Index 0 in this options list is "language"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    override fun fromJson(reader: JsonReader): GetLabelsTask.Input {
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "language" throws, so a null never reaches the
                    // constructor.
                    language = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "language",
                        "language",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"language":"en","x":1}, "x" and its value 1 are both skipped, giving
                    // Input("en").
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, language stays null, and a missing-property error is thrown.
        return GetLabelsTask.Input(
            language = language ?: throw MoshiUtil.missingProperty("language", "language", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: GetLabelsTask.Input?) {
        // Null input is refused; callers wanting null output must wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("GetLabelsTask.Input").append(')')
        }
}
