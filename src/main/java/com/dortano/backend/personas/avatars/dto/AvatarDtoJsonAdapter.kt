/*
 * Converts AvatarDto to and from JSON through Moshi's streaming reader and writer, using adapters
 * fetched once from the Moshi instance at construction. fromJson reads keys in any order, routes
 * each value by its option index, and builds the object only after the closing brace, where
 * required fields are checked. toJson writes all seven keys in a fixed order, optional ones
 * included even when null.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AvatarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDto>() {
    /**
     * Positions in this list are the indices selectName returns, so they must stay in step with
     * the when branches in fromJson; reordering names here without renumbering those branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ambientColor", "dominantColor", "secondaryColor", "links", "franchise", "character")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val avatarLinksDtoAdapter: JsonAdapter<AvatarLinksDto> = moshi.adapter(AvatarLinksDto::class.java, emptySet(), "links")

    /**
     * Requested for the same String type as stringAdapter; the two differ only in how fromJson
     * treats a null result: here it is kept, there it throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "franchise")

    override fun fromJson(reader: JsonReader): AvatarDto {
        reader.beginObject()
        var id: String? = null
        var ambientColor: String? = null
        var dominantColor: String? = null
        var secondaryColor: String? = null
        var links: AvatarLinksDto? = null
        var franchise: String? = null
        var character: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }

                // A null result from the adapter raises unexpectedNull at once, whereas a key
                // never seen is caught later by missingProperty; a repeated key simply overwrites
                // the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)

                1 -> ambientColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ambientColor", "ambientColor", reader)

                2 -> dominantColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dominantColor", "dominantColor", reader)

                3 -> secondaryColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("secondaryColor", "secondaryColor", reader)

                // Optional fields take whatever their adapter returns, null included, with no
                // check.
                4 -> links = avatarLinksDtoAdapter.fromJson(reader)

                5 -> franchise = nullableStringAdapter.fromJson(reader)

                6 -> character = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AvatarDto(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                ambientColor = ambientColor ?: throw MoshiUtil.missingProperty("ambientColor", "ambientColor", reader),
                dominantColor = dominantColor ?: throw MoshiUtil.missingProperty("dominantColor", "dominantColor", reader),
                secondaryColor = secondaryColor ?: throw MoshiUtil.missingProperty("secondaryColor", "secondaryColor", reader),
                links = links,
                franchise = franchise,
                character = character,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarDto?) {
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
        avatarLinksDtoAdapter.toJson(writer, value_.links)
        writer.name("franchise")
        nullableStringAdapter.toJson(writer, value_.franchise)
        writer.name("character")
        nullableStringAdapter.toJson(writer, value_.character)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact result length: 21 characters of prefix, 9 of AvatarDto and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("AvatarDto").append(')').toString()
}
