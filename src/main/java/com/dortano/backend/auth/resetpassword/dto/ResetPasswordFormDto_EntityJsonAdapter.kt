/*
 * Maps ResetPasswordFormDto.Entity to and from a JSON object that holds a single required member,
 * properties. The nested object is neither parsed nor written here. Both directions hand it to the
 * ResetFormProperties adapter obtained from Moshi, so any rules for its contents live in that
 * adapter. Unknown members are skipped, and an absent or null properties member is an error.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.Entity.
 */
class ResetPasswordFormDto_EntityJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.Entity>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("properties")

    /**
     * Looked up once, when this adapter is constructed, and reused for every call, so construction
     * needs Moshi to supply an adapter for ResetFormProperties.
     */
    private val propertiesAdapter: JsonAdapter<ResetPasswordFormDto.ResetFormProperties> =
            moshi.adapter(ResetPasswordFormDto.ResetFormProperties::class.java, emptySet(),
                    "properties")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Entity {
        var properties: ResetPasswordFormDto.ResetFormProperties? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> properties = propertiesAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("properties",
                                "properties", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordFormDto.Entity(
                properties = properties ?: throw MoshiUtil.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 49 is 21 + 27 + 1, the lengths of the three appended pieces.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Entity").append(')')
        }
    }
}
