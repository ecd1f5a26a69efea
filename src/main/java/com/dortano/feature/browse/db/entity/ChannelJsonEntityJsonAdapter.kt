/*
 * Reads and writes ChannelJsonEntity objects with Moshi, passing each of the five keys to a
 * per-type adapter built once from the Moshi instance. No property is required, so fromJson does
 * not fail on a missing key, and an empty object yields an entity whose fields are all null.
 * Unknown keys are skipped. toJson emits the same keys in option order and refuses a null root
 * value.
 */
package com.dortano.feature.browse.db.entity

import com.dortano.feature.browse.db.entity.ChannelJsonEntity.ImageTemplateJsonEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChannelJsonEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelJsonEntity>() {

    /**
     * Positions 0 to 4 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "logos",
        "logo_style",
        "advisory",
        "age_rating",
    )

    /**
     * A single adapter handles both name and logo_style.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The parameterized List type makes each element parse with the ImageTemplateJsonEntity
     * adapter, and the whole list may still be null.
     */
    private val logosAdapter: JsonAdapter<List<ImageTemplateJsonEntity>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ImageTemplateJsonEntity::class.java,
        ),
        emptySet(),
        "logos",
    )

    private val advisoryAdapter: JsonAdapter<List<AdvisoryJsonEntity>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AdvisoryJsonEntity::class.java,
        ),
        emptySet(),
        "advisory",
    )

    private val ageRatingAdapter: JsonAdapter<AgeRatingEntity?> = moshi.adapter(
        AgeRatingEntity::class.java,
        emptySet(),
        "ageRating",
    )

    /**
     * 39 is the 21-character prefix plus the 17-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChannelJsonEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelJsonEntity {
        var name: String? = null
        var logos: List<ImageTemplateJsonEntity>? = null
        var logoStyle: String? = null
        var advisory: List<AdvisoryJsonEntity>? = null
        var ageRating: AgeRatingEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> name = stringAdapter.fromJson(reader)

                1 -> logos = logosAdapter.fromJson(reader)

                2 -> logoStyle = stringAdapter.fromJson(reader)

                3 -> advisory = advisoryAdapter.fromJson(reader)

                4 -> ageRating = ageRatingAdapter.fromJson(reader)

                -1 -> {
                    // Calling skipName and then skipValue discards an unknown pair, and the loop
                    // resumes at the next key. For example, {"name":"A","id":7} gives name "A" and
                    // leaves every other field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fields that never appeared keep their initial null values, which the constructor accepts
        // because every parameter is nullable.
        return ChannelJsonEntity(
            name = name,
            logos = logos,
            logoStyle = logoStyle,
            advisory = advisory,
            ageRating = ageRating,
        )
    }

    /**
     * A null root value is rejected; wrap the adapter with nullSafe() to accept it.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelJsonEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All five names are written in option order, even when their values are null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("logos")
        logosAdapter.toJson(writer, value_.logos)

        writer.name("logo_style")
        stringAdapter.toJson(writer, value_.logoStyle)

        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)

        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value_.ageRating)

        writer.endObject()
    }
}
