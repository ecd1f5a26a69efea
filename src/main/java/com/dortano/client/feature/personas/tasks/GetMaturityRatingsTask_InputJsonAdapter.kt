/*
 * Reads and writes GetMaturityRatingsTask.Input as a JSON object carrying one required "links"
 * member, a string-keyed map of Link handled by an adapter built from the supplied Moshi. Other
 * members are skipped while reading, and both a null and an absent "links" end the parse with an
 * exception rather than an empty map.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetMaturityRatingsTask_InputJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetMaturityRatingsTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("links")

    /**
     * Moshi resolves the Map<String, Link> adapter, with no qualifiers, once here, and it is
     * reused for every read and write.
     */
    private val linksAdapter: JsonAdapter<Map<String, Link>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "links")

    override fun fromJson(reader: JsonReader): GetMaturityRatingsTask.Input {
        var links: Map<String, Link>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetMaturityRatingsTask.Input(
                links = links ?: throw MoshiUtil.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetMaturityRatingsTask.Input?) {
        // Writing null is refused because this adapter only handles present values, so nullable
        // use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The 50 only sizes the builder up front; it does not limit the text.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("GetMaturityRatingsTask.Input").append(')')
        }
}
