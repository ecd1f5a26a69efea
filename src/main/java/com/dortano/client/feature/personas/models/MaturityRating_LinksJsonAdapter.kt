/*
 * Maps MaturityRating.Links to and from a JSON object with one optional key, self, whose string
 * value is stored in the property links; every other key is skipped.
 */
package com.dortano.client.feature.personas.models

import com.dortano.client.feature.personas.models.MaturityRating.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MaturityRating_LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Links>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    /**
     * The JSON key is self but the Kotlin property is links, and links is the name passed here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "links")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MaturityRating.Links").append(')')
    }

    override fun fromJson(reader: JsonReader): MaturityRating.Links = reader.run {
        var links: String? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // The string result is kept as is, with no null or presence check, so an object
                // with no self key still builds a Links with links null.
                0 -> links = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return Links(
            links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: MaturityRating.Links?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
