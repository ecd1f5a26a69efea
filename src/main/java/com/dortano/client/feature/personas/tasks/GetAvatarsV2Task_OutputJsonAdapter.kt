/*
 * Reads and writes GetAvatarsV2Task.Output as a JSON object holding an "avatars" array, with each
 * element converted by a List<AvatarV2> adapter obtained from Moshi when this adapter is built.
 * Parsing tolerates extra members and repeated keys, where the later value wins, but it requires a
 * non-null "avatars".
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AvatarV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetAvatarsV2Task_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetAvatarsV2Task.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatars")

    private val avatarsAdapter: JsonAdapter<List<AvatarV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AvatarV2::class.java),
            emptySet(), "avatars")

    override fun fromJson(reader: JsonReader): GetAvatarsV2Task.Output {
        var avatars: List<AvatarV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, so an explicit null is reported differently
                // from a key that never appears, which the check after endObject catches.
                0 -> avatars = avatarsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatars",
                        "avatars", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAvatarsV2Task.Output(
                avatars = avatars ?: throw MoshiUtil.missingProperty("avatars", "avatars", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAvatarsV2Task.Output?): Unit {
        // Only a non-null Output can be written; callers with nullable values need the nullSafe()
        // wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatars")
        avatarsAdapter.toJson(writer, value.avatars)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("GetAvatarsV2Task.Output").append(')')
        }
}
