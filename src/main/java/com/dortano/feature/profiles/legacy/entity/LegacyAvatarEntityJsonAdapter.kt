/*
 * Converts LegacyAvatarEntity to and from JSON using Moshi's streaming API. fromJson loops over
 * the keys of one object, stores each recognised value in a nullable local, skips unknown keys,
 * and then builds the entity. A required string that is explicitly null fails straight away, and
 * one that never appeared fails when the object is built. toJson writes all seven properties back
 * under the same key names, in a fixed order.
 */
package com.dortano.feature.profiles.legacy.entity

import com.dortano.feature.profiles.legacy.entity.LegacyAvatarEntity.AvatarLinks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ktlint:standard:trailing-comma-on-declaration-site")
class LegacyAvatarEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<LegacyAvatarEntity>() {
    /**
     * The position of each name here is the number selectName returns, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "ambientColor",
        "dominantColor",
        "secondaryColor",
        "links",
        "franchise",
        "character",
    )

    /**
     * This adapter is shared by the four required strings. Their nulls are rejected by the callers
     * in fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Resolving AvatarLinks through Moshi lets it supply the adapter for that nested type. The
     * nullable type allows links to stay absent or null.
     */
    private val avatarLinksAdapter: JsonAdapter<AvatarLinks?> = moshi.adapter(
        AvatarLinks::class.java,
        emptySet(),
        "links",
    )

    /**
     * This adapter is shared by franchise and character, and its results are stored without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "franchise",
    )

    override fun fromJson(reader: JsonReader): LegacyAvatarEntity {
        reader.beginObject()
        return reader.run {
            var id: String? = null
            var ambientColor: String? = null
            var dominantColor: String? = null
            var secondaryColor: String? = null
            var links: AvatarLinks? = null
            var franchise: String? = null
            var character: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null for a required string throws immediately. This is different from
                    // the key being absent, which is only detected once the loop ends.
                    0 -> id =
                        stringAdapter.fromJson(this) ?: throw unexpectedNull(
                            "id",
                            "id",
                            this,
                        )
                    1 -> ambientColor =
                        stringAdapter.fromJson(this) ?: throw unexpectedNull(
                            "ambientColor",
                            "ambientColor",
                            this,
                        )
                    2 -> dominantColor =
                        stringAdapter.fromJson(this) ?: throw unexpectedNull(
                            "dominantColor",
                            "dominantColor",
                            this,
                        )
                    3 -> secondaryColor =
                        stringAdapter.fromJson(this) ?: throw unexpectedNull(
                            "secondaryColor",
                            "secondaryColor",
                            this,
                        )
                    // A missing or null links value leaves the local null, and that null is passed
                    // to the constructor unchanged.
                    4 -> links = avatarLinksAdapter.fromJson(this)
                    5 -> franchise = nullableStringAdapter.fromJson(this)
                    6 -> character = nullableStringAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // All fields are checked here, after endObject, so key order in the input does not
            // matter. If a key repeats, the last value read wins.
            LegacyAvatarEntity(
                id = id ?: throw missingProperty("id", "id", this),
                ambientColor =
                    ambientColor
                        ?: throw missingProperty(
                            "ambientColor",
                            "ambientColor",
                            this,
                        ),
                dominantColor =
                    dominantColor
                        ?: throw missingProperty(
                            "dominantColor",
                            "dominantColor",
                            this,
                        ),
                secondaryColor =
                    secondaryColor
                        ?: throw missingProperty(
                            "secondaryColor",
                            "secondaryColor",
                            this,
                        ),
                links = links,
                franchise = franchise,
                character = character,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LegacyAvatarEntity?,
    ) {
        // A null value is refused before anything is written. Callers that need to write null must
        // use nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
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
        avatarLinksAdapter.toJson(writer, value_.links)
        writer.name("franchise")
        nullableStringAdapter.toJson(writer, value_.franchise)
        writer.name("character")
        nullableStringAdapter.toJson(writer, value_.character)
        writer.endObject()
    }

    /**
     * The capacity 40 is 21 characters for "GeneratedJsonAdapter(", 18 for the class name and 1
     * for ")".
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("LegacyAvatarEntity").append(')')
        }
}
