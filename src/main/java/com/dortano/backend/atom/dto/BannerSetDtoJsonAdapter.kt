/*
 * Converts BannerSetDto to and from a JSON object, handing each nested value to an adapter fetched
 * from the Moshi instance at construction. fromJson accepts keys in any order and stores each one
 * in a nullable local. After the object closes, it builds the DTO and throws if type, id,
 * attributes, segmentId or segmentName never arrived. toJson writes all seven keys in one fixed
 * order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dortano.backend.atom.dto.ResourceType

internal class BannerSetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerSetDto>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, for example
     * "segmentId" is 5. Reordering this list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "id", "attributes", "links", "relationships", "segmentId", "segmentName")

    private val typeAdapter: JsonAdapter<ResourceType> = moshi.adapter(ResourceType::class.java,
            emptySet(), "type")

    /**
     * One String adapter serves id, segmentId and segmentName. The last argument only names the
     * field for Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val attributesAdapter: JsonAdapter<BannerSetAttributesDto> =
            moshi.adapter(BannerSetAttributesDto::class.java, emptySet(), "attributes")

    /**
     * The type argument is nullable, so a JSON null for links is kept as null rather than
     * rejected.
     */
    private val linksAdapter: JsonAdapter<LinksDto?> = moshi.adapter(LinksDto::class.java,
            emptySet(), "links")

    private val relationshipsAdapter: JsonAdapter<BannerSetRelationshipsDto?> =
            moshi.adapter(BannerSetRelationshipsDto::class.java, emptySet(), "relationships")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BannerSetDto {
        // Every local starts as null, so a null left after the loop means the key was never seen,
        // or for links and relationships that it was null.
        var type: ResourceType? = null
        var id: String? = null
        var attributes: BannerSetAttributesDto? = null
        var links: LinksDto? = null
        var relationships: BannerSetRelationshipsDto? = null
        var segmentId: String? = null
        var segmentName: String? = null
        reader.beginObject()
        // A key that appears twice is read twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but null fails here with unexpectedNull. A key that is
                    // absent is caught only after the loop by missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
                }

                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                            reader)
                }

                2 -> {
                    attributes = attributesAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "attributes", "attributes", reader)
                }

                3 -> {
                    // There is no null check, so a null value and an absent key both leave links
                    // null.
                    links = linksAdapter.fromJson(reader)
                }

                4 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                }

                5 -> {
                    segmentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("segmentId",
                            "segmentId", reader)
                }

                6 -> {
                    segmentName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "segmentName", "segmentName", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object for whatever called
        // it.
        reader.endObject()
        // The checks run in argument order. If both type and id are missing, the error names type.
        return BannerSetDto(type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader), attributes =
                attributes ?: throw missingProperty("attributes", "attributes", reader), links =
                links, relationships = relationships, segmentId = segmentId ?: throw
                missingProperty("segmentId",
                "segmentId", reader), segmentName = segmentName ?: throw missingProperty(
                "segmentName", "segmentName", reader))
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: BannerSetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        // The names links and relationships are always written, even when their values are null.
        // Whether a null actually appears in the output depends on the writer's null-serialization
        // setting.
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.name("segmentId")
        stringAdapter.toJson(writer, value_.segmentId)
        writer.name("segmentName")
        stringAdapter.toJson(writer, value_.segmentName)
        writer.endObject()
    }

    /**
     * The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", plus 12
     * for "BannerSetDto", plus 1 for ")", gives 34.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BannerSetDto").append(')')
    }
}
