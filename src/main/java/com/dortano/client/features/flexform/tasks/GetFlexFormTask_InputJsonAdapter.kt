/*
 * Reads and writes GetFlexFormTask.Input as a JSON object with one string key, userIdentifier.
 * fromJson scans the object's names once against a prebuilt options table and builds Input only
 * after endObject, so a null or absent key throws a JsonDataException rather than producing a
 * partial object. toJson writes the same key and leaves the string itself to the String adapter
 * taken from Moshi at construction.
 */
package com.dortano.client.features.flexform.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetFlexFormTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFlexFormTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userIdentifier")

    /**
     * The trailing name only labels this field in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userIdentifier")

    override fun fromJson(reader: JsonReader): GetFlexFormTask.Input {
        var userIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for userIdentifier and -1 for any other name; a repeated key just
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> userIdentifier = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userIdentifier",
                    "userIdentifier", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object such as {} reaches here with userIdentifier still null and fails on the
        // missing property.
        return GetFlexFormTask.Input(
            userIdentifier = userIdentifier ?: throw MoshiUtil.missingProperty("userIdentifier", "userIdentifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFlexFormTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userIdentifier")
        stringAdapter.toJson(writer, value_.userIdentifier)
        writer.endObject()
    }

    /**
     * Capacity 43 is the 21 characters of the prefix, plus 21 of the type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("GetFlexFormTask.Input").append(')')
        }
}
