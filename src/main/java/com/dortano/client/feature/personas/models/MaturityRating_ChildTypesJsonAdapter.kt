/*
 * Maps MaturityRating.ChildTypes to and from a JSON object whose single key, items, holds the
 * nested Items value, and hands that value to the Moshi adapter for Items. A missing items key is
 * accepted and leaves childTypes null.
 */
package com.dortano.client.feature.personas.models

import com.dortano.client.feature.personas.models.MaturityRating.ChildTypes
import com.dortano.client.feature.personas.models.MaturityRating.ChildTypes.Items
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MaturityRating_ChildTypesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChildTypes>() {
    /**
     * The JSON key is items while the Kotlin property is childTypes; index 0 here is the branch
     * that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val childTypesAdapter: JsonAdapter<Items> = moshi.adapter(Items::class.java, emptySet(),
        "childTypes")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MaturityRating.ChildTypes").append(')')
    }

    override fun fromJson(reader: JsonReader): MaturityRating.ChildTypes = reader.run {
        var childTypes: Items? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // The result of the Items adapter is stored as is, with no null or presence check,
                // and an absent key leaves childTypes null.
                0 -> childTypes = childTypesAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return ChildTypes(
            childTypes = childTypes
        )
    }

    override fun toJson(writer: JsonWriter, value: MaturityRating.ChildTypes?) {
        if (value == null) {
            // Only the outer value must be non-null; callers that need to write a null ChildTypes
            // must use nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        childTypesAdapter.toJson(writer, value.childTypes)
        writer.endObject()
    }
}
