/*
 * Converts AvatarV2 to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object key by key, matches each name against options, and hands the value to one of three
 * delegate adapters taken from the Moshi instance at construction. Required fields are checked
 * twice: a JSON null fails at once, and a key that never appeared fails after the object closes.
 * toJson writes all seven keys in the same order as options.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

class AvatarV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<AvatarV2>() {
    /**
     * The index of each name here is the case number in fromJson, so this order and the when
     * branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ambientColor", "dominantColor", "secondaryColor", "links", "franchise", "character",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableAvatarLinksAdapter: JsonAdapter<AvatarV2.AvatarLinks?> =
        moshi.adapter(AvatarV2.AvatarLinks::class.java, emptySet(), "links")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "franchise")

    /**
     * Capacity 30 fits the text exactly: 21 characters for the prefix, 8 for AvatarV2 and 1 for
     * the closing bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AvatarV2").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarV2 {
        reader.beginObject()
        var id: String? = null
        var ambientColor: String? = null
        var dominantColor: String? = null
        var secondaryColor: String? = null
        var links: AvatarV2.AvatarLinks? = null
        var franchise: String? = null
        var character: String? = null
        // A key seen twice keeps its last value, because each case simply overwrites the local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both its name and its value must be skipped to
                    // keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here makes the delegate return null, which becomes an error naming
                // the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> ambientColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ambientColor", "ambientColor", reader)
                2 -> dominantColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dominantColor", "dominantColor", reader)
                3 -> secondaryColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("secondaryColor", "secondaryColor", reader)
                4 -> links = nullableAvatarLinksAdapter.fromJson(reader)
                5 -> franchise = nullableStringAdapter.fromJson(reader)
                6 -> character = nullableStringAdapter.fromJson(reader)
            }
        }
        // The missing-property checks run only after the object is closed, so every key is read
        // before any absence is reported.
        reader.endObject()
        return AvatarV2(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            ambientColor = ambientColor ?: throw MoshiUtil.missingProperty("ambientColor", "ambientColor", reader),
            dominantColor = dominantColor ?: throw MoshiUtil.missingProperty("dominantColor", "dominantColor", reader),
            secondaryColor = secondaryColor ?: throw MoshiUtil.missingProperty("secondaryColor", "secondaryColor", reader),
            links = links,
            franchise = franchise,
            character = character,
        )
    }

    /**
     * Rejects null, so a caller that may pass null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AvatarV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("ambientColor")
        stringAdapter.toJson(writer, value_.ambientColor)
        writer.name("dominantColor")
        stringAdapter.toJson(writer, value_.dominantColor)
        writer.name("secondaryColor")
        stringAdapter.toJson(writer, value_.secondaryColor)
        writer.name("links")
        nullableAvatarLinksAdapter.toJson(writer, value_.links)
        writer.name("franchise")
        nullableStringAdapter.toJson(writer, value_.franchise)
        writer.name("character")
        nullableStringAdapter.toJson(writer, value_.character)
        writer.endObject()
    }
}
