/*
 * Maps a Content to a JSON object carrying one required string, name. Any other keys are dropped
 * on read, and only name is written back.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntity_Segmentation_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsLegacyEntity.Segmentation.Content>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name"
    )

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity.Segmentation.Content {
        reader.beginObject()

        var name: String? = null

        // The loop consumes every key of the object. Unmatched ones (-1) are skipped, and a
        // repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // null is rejected as soon as it is read, while a missing name is only detected
                // after the loop. For example, {"name":null} fails here, but {} fails at the
                // constructor call.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        return UserDetailsLegacyEntity.Segmentation.Content(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity.Segmentation.Content?) {
        // Null Content values throw. A nullSafe() wrapper is needed to write them.
        if (value_ == null) throw java.lang.NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDetailsLegacyEntity.Segmentation.Content)"
    }
}
