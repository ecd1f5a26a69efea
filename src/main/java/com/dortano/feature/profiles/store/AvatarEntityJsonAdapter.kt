/*
 * Converts AvatarEntity to and from a JSON object. id and the three colour strings are required
 * and checked at two points: a JSON null fails while reading, and an absent key fails after the
 * object closes. links, franchise and character are optional and end up null when absent or null.
 * links is delegated to the AvatarLinks adapter obtained from Moshi. toJson writes all seven keys
 * in declaration order.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvatarEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ambientColor", "dominantColor", "secondaryColor", "links", "franchise",
        "character"
    )

    /**
     * This adapter is typed non-null but built from the same String type as nullableStringAdapter.
     * The ?: throw at each read handles any null it returns.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val linksAdapter: JsonAdapter<AvatarEntity.AvatarLinks?> =
        moshi.adapter(AvatarEntity.AvatarLinks::class.java, emptySet(), "links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "franchise"
    )

    /**
     * The capacity 34 is the exact output length: 21 for the prefix, 12 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AvatarEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarEntity {
        reader.beginObject()
        var id: String? = null
        var ambientColor: String? = null
        var dominantColor: String? = null
        var secondaryColor: String? = null
        var links: AvatarEntity.AvatarLinks? = null
        var franchise: String? = null
        var character: String? = null
        while (reader.hasNext()) {
            // An unknown key returns -1 and its name and value are skipped together. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with an error naming the property and the key; an
                    // absent key is caught later, when the entity is built.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    ambientColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ambientColor",
                        "ambientColor",
                        reader
                    )
                }
                2 -> {
                    dominantColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dominantColor",
                        "dominantColor",
                        reader
                    )
                }
                3 -> {
                    secondaryColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "secondaryColor",
                        "secondaryColor",
                        reader
                    )
                }
                // The nested object goes to whichever adapter Moshi supplies for AvatarLinks. That
                // adapter fails on an incomplete links object, while a JSON null here leaves links
                // null.
                4 -> links = linksAdapter.fromJson(reader)
                5 -> franchise = nullableStringAdapter.fromJson(reader)
                6 -> character = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values are checked in parameter order, so when several are missing the error
        // names the first one, for example id before ambientColor.
        return AvatarEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            ambientColor = ambientColor ?: throw Util.missingProperty("ambientColor", "ambientColor", reader),
            dominantColor = dominantColor ?: throw Util.missingProperty("dominantColor", "dominantColor", reader),
            secondaryColor = secondaryColor ?: throw Util.missingProperty(
                "secondaryColor",
                "secondaryColor",
                reader
            ),
            links = links,
            franchise = franchise,
            character = character
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarEntity?) {
        // A null entity is rejected; nullable use requires wrapping this adapter with nullSafe().
        @Suppress("DuplicatedCode")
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
        // A null links, franchise or character is passed through. Whether it is written as JSON
        // null depends on the writer's serializeNulls setting.
        linksAdapter.toJson(writer, value_.links)
        writer.name("franchise")
        nullableStringAdapter.toJson(writer, value_.franchise)
        writer.name("character")
        nullableStringAdapter.toJson(writer, value_.character)
        writer.endObject()
    }
}
