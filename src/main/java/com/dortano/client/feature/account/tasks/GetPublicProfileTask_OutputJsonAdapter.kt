/*
 * Reads and writes GetPublicProfileTask$Output as a one-key JSON object, handing the nested value
 * to the PublicProfile adapter obtained from Moshi at construction. fromJson ignores keys other
 * than publicProfile and fails if that key is absent or null, so a returned Output always carries
 * a profile. toJson writes the single key back.
 */
package com.dortano.client.feature.account.tasks

import com.dortano.client.feature.account.models.PublicProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPublicProfileTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<`GetPublicProfileTask$Output`>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("publicProfile"))
    private val publicProfileAdapter: JsonAdapter<PublicProfile> = moshi.adapter(PublicProfile::class.java, emptySet(), "publicProfile")
    override fun fromJson(reader: JsonReader): `GetPublicProfileTask$Output` {
        var publicProfile: PublicProfile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for publicProfile throws here, before the missing-key check can
                    // see it.
                    publicProfile = publicProfileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicProfile", "publicProfile", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown values are skipped whole, including nested objects or arrays, so
                    // they never reach the profile adapter.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves publicProfile null and ends here with a
        // missing-property error.
        if (publicProfile == null) {
            throw Util.missingProperty("publicProfile", "publicProfile", reader)
        }
        return `GetPublicProfileTask$Output`(publicProfile)
    }

    override fun toJson(writer: JsonWriter, value_: `GetPublicProfileTask$Output`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicProfile")
        publicProfileAdapter.toJson(writer, value_.publicProfile)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(GetPublicProfileTask.Output)".length)
        sb.append("GeneratedJsonAdapter(").append("GetPublicProfileTask.Output").append(')')
        return sb.toString()
    }
}
