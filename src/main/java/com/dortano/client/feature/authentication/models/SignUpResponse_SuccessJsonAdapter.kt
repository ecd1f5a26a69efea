/*
 * Converts a successful sign-up response to and from JSON; it carries only an AuthType under the
 * key type. fromJson ignores every other key and fails if type is absent or null. toJson writes an
 * object with that one key and throws on a null Success.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import na.AuthType

class SignUpResponse_SuccessJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpResponse.Success>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    /**
     * The JSON form of AuthType comes from whatever adapter Moshi holds for that type.
     */
    private val typeAdapter: JsonAdapter<AuthType> =
        moshi.adapter<AuthType>(AuthType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SignUpResponse.Success {
        reader.beginObject()
        var type: AuthType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If type occurs twice, the later value wins.
                0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpResponse.Success(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
        )
    }

    /**
     * Wrap the adapter with nullSafe() to allow a null Success.
     */
    override fun toJson(writer: JsonWriter, value_: SignUpResponse.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpResponse.Success)"
}
