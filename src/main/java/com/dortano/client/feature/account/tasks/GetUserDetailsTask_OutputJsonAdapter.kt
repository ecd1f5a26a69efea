/*
 * Reads and writes GetUserDetailsTask$Output as a JSON object whose only recognised key is
 * userDetails, passing the nested value to a UserDetails adapter fetched from Moshi once at
 * construction. A successful fromJson always yields non-null details, because absent or null keys
 * throw and other keys are skipped. toJson mirrors this by writing exactly one key.
 */
package com.dortano.client.feature.account.tasks

import com.dortano.client.feature.account.models.UserDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetUserDetailsTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<`GetUserDetailsTask$Output`>() {
    /**
     * With a single name, selectName returns 0 for userDetails and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("userDetails"))
    private val userDetailsAdapter: JsonAdapter<UserDetails> = moshi.adapter(UserDetails::class.java, emptySet(), "userDetails")
    override fun fromJson(reader: JsonReader): `GetUserDetailsTask$Output` {
        var userDetails: UserDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If userDetails appears twice, the later value replaces the earlier one.
                    userDetails = userDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userDetails", "userDetails", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":5} skips other, leaves userDetails unset and fails here.
        if (userDetails == null) {
            throw Util.missingProperty("userDetails", "userDetails", reader)
        }
        return `GetUserDetailsTask$Output`(userDetails)
    }

    override fun toJson(writer: JsonWriter, value_: `GetUserDetailsTask$Output`?) {
        // A null value is rejected before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userDetails")
        userDetailsAdapter.toJson(writer, value_.userDetails)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(GetUserDetailsTask.Output)".length)
        sb.append("GeneratedJsonAdapter(").append("GetUserDetailsTask.Output").append(')')
        return sb.toString()
    }
}
