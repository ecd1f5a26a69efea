/*
 * Converts LiveTileAttributesDto to and from JSON objects with Moshi. fromJson maps each key to
 * its index in options and reads the value with the adapter resolved for that property's type at
 * construction. toJson writes all seven keys in the same order. One String adapter serves
 * sectionNavigation, slug and title. Here advisory is a list of AdvisoryDto, and createdDate again
 * uses the Instant adapter carrying the InstantEpochMillis qualifier.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

class LiveTileAttributesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveTileAttributesDto>() {
    /**
     * Index order must match the when branches in fromJson: "slug" is 5 and "title" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advisory", "childNodeTypes",
            "createdDate", "pinned", "sectionNavigation", "slug", "title")

    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
            emptySet(), "advisory")

    private val childNodeTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "childNodeTypes")

    private val createdDateAdapter: JsonAdapter<Instant> =
            moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "createdDate")

    /**
     * The object type keeps pinned nullable, so a missing key leaves it null instead of false.
     */
    private val pinnedAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sectionNavigation")

    override fun toString(): String {
        // 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the closing
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("LiveTileAttributesDto").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LiveTileAttributesDto {
        // All properties default to null when their key is missing; a repeated key keeps the last
        // value read.
        var advisory: List<AdvisoryDto>? = null
        var childNodeTypes: List<String>? = null
        var createdDate: Instant? = null
        var pinned: Boolean? = null
        var sectionNavigation: String? = null
        var slug: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> advisory = advisoryAdapter.fromJson(reader)
                1 -> childNodeTypes = childNodeTypesAdapter.fromJson(reader)
                2 -> createdDate = createdDateAdapter.fromJson(reader)
                3 -> pinned = pinnedAdapter.fromJson(reader)
                4 -> sectionNavigation = stringAdapter.fromJson(reader)
                5 -> slug = stringAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are dropped together with their values, so extra fields do
                    // not stop the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Whatever was read, nulls included, goes straight into the constructor.
        return LiveTileAttributesDto(
            advisory = advisory,
            childNodeTypes = childNodeTypes,
            createdDate = createdDate,
            pinned = pinned,
            sectionNavigation = sectionNavigation,
            slug = slug,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveTileAttributesDto?) {
        // Non-null values only; wrap this adapter with nullSafe() when null must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even for null properties, in the order used by options.
        writer.beginObject()
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)
        writer.name("childNodeTypes")
        childNodeTypesAdapter.toJson(writer, value.childNodeTypes)
        writer.name("createdDate")
        createdDateAdapter.toJson(writer, value.createdDate)
        writer.name("pinned")
        pinnedAdapter.toJson(writer, value.pinned)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
