/*
 * Parses and writes a Discovery as a JSON object with a single required string field, name.
 * Unknown keys are skipped, and the string is delegated to Moshi's String adapter.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntity_Segmentation_DiscoveryJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsLegacyEntity.Segmentation.Discovery>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name"
    )

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity.Segmentation.Discovery {
        reader.beginObject()

        var name: String? = null

        // Each key is read once. Non-matching keys and their values are discarded, and a later
        // duplicate name replaces an earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A literal null name throws immediately, and an absent name throws after
                // endObject. For example, {"name":"d","extra":true} gives Discovery(name="d").
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        return UserDetailsLegacyEntity.Segmentation.Discovery(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity.Segmentation.Discovery?) {
        // A null argument throws. Callers that need to write null must use nullSafe().
        if (value_ == null) throw java.lang.NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDetailsLegacyEntity.Segmentation.Discovery)"
    }
}
