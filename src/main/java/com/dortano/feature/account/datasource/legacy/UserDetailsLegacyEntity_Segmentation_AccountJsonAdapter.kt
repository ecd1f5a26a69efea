/*
 * Converts an Account to and from a JSON object whose only kept key is a required string name,
 * with a Moshi String adapter handling the value itself.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntity_Segmentation_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsLegacyEntity.Segmentation.Account>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name"
    )

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity.Segmentation.Account {
        reader.beginObject()

        var name: String? = null

        // Keys other than name are skipped together with their values. If name repeats, the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null name fails here, and an absent name fails after endObject. For
                // example, {"name":"x","id":5} gives Account(name="x"), while {} throws the
                // missing-property error.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        return UserDetailsLegacyEntity.Segmentation.Account(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity.Segmentation.Account?) {
        // Writing null is refused. Wrap the adapter with nullSafe() to allow it.
        if (value_ == null) throw java.lang.NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDetailsLegacyEntity.Segmentation.Account)"
    }
}
