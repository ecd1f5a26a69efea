/*
 * Converts a TargetAudience to and from a JSON object with Moshi. Reading walks the object's keys
 * once and matches each one by its index in options. It keeps the last value seen for each key and
 * builds the model only after the closing brace, so a missing id fails there. Writing always emits
 * all four keys in a fixed order.
 */
package com.dortano.feature.contentratings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

@Suppress("unused")
public class TargetAudienceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TargetAudience>() {
    /**
     * The order here sets the indices that selectName returns (0 id, 1 pictogram, 2
     * ratingSystemLogo, 3 ratingSystemDescription), and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "pictogram",
        "ratingSystemLogo",
        "ratingSystemDescription"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This one adapter serves the three optional string fields for both reading and writing,
     * although its name argument mentions only pictogram.
     */
    private val pictogramAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pictogram")

    override fun fromJson(reader: JsonReader): TargetAudience {
        var id: String? = null
        var pictogram: String? = null
        var ratingSystemLogo: String? = null
        var ratingSystemDescription: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails here at once, while an absent id fails
                    // only after endObject. A repeated key overwrites the earlier value.
                    id = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // Unlike id, a null result is stored as it is, so pictogram can stay null in
                    // the built model.
                    pictogram = pictogramAdapter.fromJson(reader)
                }

                2 -> {
                    ratingSystemLogo = pictogramAdapter.fromJson(reader)
                }

                3 -> {
                    ratingSystemDescription = pictogramAdapter.fromJson(reader)
                }

                -1 -> {
                    // A key not in options, such as {"rating": 5}, has both its name and its value
                    // dropped so the loop can move to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TargetAudience(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            pictogram = pictogram,
            ratingSystemLogo = ratingSystemLogo,
            ratingSystemDescription = ratingSystemDescription,
        )
    }

    /**
     * All four keys are written even when the optional ones are null. A null TargetAudience itself
     * is rejected unless the caller wraps the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TargetAudience?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("pictogram")
        pictogramAdapter.toJson(writer, value_.pictogram)
        writer.name("ratingSystemLogo")
        pictogramAdapter.toJson(writer, value_.ratingSystemLogo)
        writer.name("ratingSystemDescription")
        pictogramAdapter.toJson(writer, value_.ratingSystemDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TargetAudience").append(')')
    }
}
