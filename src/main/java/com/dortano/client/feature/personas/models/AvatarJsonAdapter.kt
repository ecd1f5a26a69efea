/*
 * Converts Avatar to and from a JSON object with Moshi, using keys identical to the property
 * names. fromJson reads known keys into locals, skips unknown ones, and then calls the constructor
 * directly. The four colour and id fields are required, while the image URLs, franchise and
 * character are optional and may be null. toJson writes all eight keys in declaration order
 * through the same two String delegates.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class AvatarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Avatar>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "ambientColor",
            "dominantColor",
            "secondaryColor",
            "normalImageUrl",
            "franchiseImageUrl",
            "franchise",
            "character",
        )

    /**
     * Serves the four required keys; its type allows null, so fromJson itself turns a null result
     * into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Requested with the same String type as stringAdapter; it serves the four optional keys,
     * whose null values are kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "normalImageUrl",
        )

    /**
     * A JSON null in a required key fails immediately, while a missing required key fails only
     * after endObject; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Avatar {
        var id: String? = null
        var ambientColor: String? = null
        var dominantColor: String? = null
        var secondaryColor: String? = null
        var normalImageUrl: String? = null
        var franchiseImageUrl: String? = null
        var franchise: String? = null
        var character: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be consumed so the reader reaches the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                1 -> {
                    ambientColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "ambientColor",
                        "ambientColor",
                        reader,
                    )
                }
                2 -> {
                    dominantColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "dominantColor",
                        "dominantColor",
                        reader,
                    )
                }
                3 -> {
                    secondaryColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "secondaryColor",
                        "secondaryColor",
                        reader,
                    )
                }
                // For optional keys an absent key and an explicit null both leave null, and
                // nothing is tracked as defaulted, so no mask or reflection is needed.
                4 -> normalImageUrl = nullableStringAdapter.fromJson(reader)
                5 -> franchiseImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> franchise = nullableStringAdapter.fromJson(reader)
                7 -> character = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty names both the property and the JSON key, which are the same strings for
        // every Avatar field.
        return Avatar(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            ambientColor = ambientColor
                ?: throw MoshiUtil.missingProperty("ambientColor", "ambientColor", reader),
            dominantColor = dominantColor
                ?: throw MoshiUtil.missingProperty("dominantColor", "dominantColor", reader),
            secondaryColor = secondaryColor
                ?: throw MoshiUtil.missingProperty("secondaryColor", "secondaryColor", reader),
            normalImageUrl = normalImageUrl,
            franchiseImageUrl = franchiseImageUrl,
            franchise = franchise,
            character = character,
        )
    }

    /**
     * Optional fields are named even when null; whether they appear as null or are dropped depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Avatar?,
    ) {
        // A null value is rejected here, so callers that need null output must use nullSafe().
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
        writer.name("normalImageUrl")
        nullableStringAdapter.toJson(writer, value_.normalImageUrl)
        writer.name("franchiseImageUrl")
        nullableStringAdapter.toJson(writer, value_.franchiseImageUrl)
        writer.name("franchise")
        nullableStringAdapter.toJson(writer, value_.franchise)
        writer.name("character")
        nullableStringAdapter.toJson(writer, value_.character)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(Avatar)": 21 + 6 + 1.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Avatar").append(')')
        }
}
