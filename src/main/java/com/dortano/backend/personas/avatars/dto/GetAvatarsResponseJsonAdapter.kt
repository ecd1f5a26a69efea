/*
 * Converts GetAvatarsResponse to and from a JSON object holding a single avatars array. Element
 * conversion is delegated to a List<AvatarDto> adapter, so each entry is handed to the adapter
 * Moshi supplies for AvatarDto; this class only enforces that the array key exists and is not
 * null.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetAvatarsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAvatarsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatars")

    /**
     * Types.newParameterizedType builds the List<AvatarDto> type at runtime, since a class literal
     * alone cannot carry the element type.
     */
    private val avatarListAdapter: JsonAdapter<List<AvatarDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, AvatarDto::class.java), emptySet(), "avatarList")

    override fun fromJson(reader: JsonReader): GetAvatarsResponse {
        reader.beginObject()
        var avatarList: List<AvatarDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }

                // The Kotlin name avatarList and the JSON key avatars differ, so the error helpers
                // receive both.
                0 -> avatarList = avatarListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatarList", "avatars", reader)
            }
        }
        reader.endObject()
        return GetAvatarsResponse(avatarList = avatarList ?: throw MoshiUtil.missingProperty("avatarList", "avatars", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetAvatarsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatars")
        avatarListAdapter.toJson(writer, value_.avatarList)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 prefix characters, 18 for GetAvatarsResponse and 1 for
     * the parenthesis.
     */
    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("GetAvatarsResponse").append(')').toString()
}
