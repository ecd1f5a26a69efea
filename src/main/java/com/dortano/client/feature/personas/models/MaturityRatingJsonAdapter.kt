/*
 * Converts MaturityRating to and from JSON by matching the five top-level keys and handing each
 * value to a per-type adapter taken from the supplied Moshi instance. fromJson gathers values into
 * local nullable variables while reading, so key order in the input does not matter, and builds
 * the object only after the closing brace. toJson writes the same five keys in a fixed order. How
 * nested objects are read or written depends on the adapters Moshi returns.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

class MaturityRatingJsonAdapter(moshi: Moshi) : JsonAdapter<MaturityRating>() {
    /**
     * selectName returns the index of a name in this list, so reordering it means renumbering the
     * when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "links",
        "id",
        "type",
        "childTypes",
        "attributes",
    )

    private val linksAdapter: JsonAdapter<MaturityRating.Links> =
        moshi.adapter(MaturityRating.Links::class.java, emptySet(), "links")

    /**
     * One String adapter serves both id and type; the "id" argument is only the field name passed
     * to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val childTypesAdapter: JsonAdapter<MaturityRating.ChildTypes> =
        moshi.adapter(MaturityRating.ChildTypes::class.java, emptySet(), "childTypes")

    private val attributesAdapter: JsonAdapter<MaturityRating.Attributes> =
        moshi.adapter(MaturityRating.Attributes::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): MaturityRating {
        var links: MaturityRating.Links? = null
        var id: String? = null
        var type: String? = null
        var childTypes: MaturityRating.ChildTypes? = null
        var attributes: MaturityRating.Attributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once; if a key appears twice, the
                // later value overwrites the earlier one.
                0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                3 -> childTypes = childTypesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("childTypes", "childTypes", reader)
                4 -> attributes = attributesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null and raises missingProperty; for
        // example, a payload holding only links and id fails on type.
        return MaturityRating(
            links = links ?: throw MoshiUtil.missingProperty("links", "links", reader),
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            childTypes = childTypes ?: throw MoshiUtil.missingProperty("childTypes", "childTypes", reader),
            attributes = attributes ?: throw MoshiUtil.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MaturityRating?) {
        // Writing a null MaturityRating is refused here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is non-nullable, so each delegated adapter is given a non-null value.
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("childTypes")
        childTypesAdapter.toJson(writer, value.childTypes)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"MaturityRating"})"
}
