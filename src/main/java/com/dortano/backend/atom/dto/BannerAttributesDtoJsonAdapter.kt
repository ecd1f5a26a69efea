/*
 * Maps a JSON object to BannerAttributesDto and back, covering nine properties. fromJson looks up
 * each key in the options table and reads its value through one of four delegates built once from
 * the Moshi instance. toJson writes the nine keys back in table order through the same delegates.
 * Six string properties share a single String delegate, and the class is internal to its module.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

internal class BannerAttributesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAttributesDto>() {

    /**
     * The first key is "alttext" in lower case while the property is altText. Only that exact
     * spelling is matched on read and written on write, and the branch indices in fromJson follow
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "alttext",
            "childNodeTypes",
            "createdDate",
            "images",
            "linkedContentId",
            "programmeUuid",
            "seriesUuid",
            "slug",
            "title",
        )

    /**
     * The "altText" argument names only the first user; linkedContentId, programmeUuid,
     * seriesUuid, slug and title share this delegate too.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "altText")

    private val childNodeTypesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "childNodeTypes",
        )

    /**
     * Only createdDate uses it. The InstantEpochMillis qualifier selects the Instant adapter
     * registered under that qualifier, the same qualifier the sibling adapters use for their
     * timestamps.
     */
    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(
            Instant::class.java,
            setOf(InstantEpochMillis()),
            "createdDate",
        )

    private val imagesAdapter: JsonAdapter<List<ImageDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageDto::class.java),
            emptySet(),
            "images",
        )

    /**
     * Keys can arrive in any order. For a repeated key the last one wins, and any of the nine keys
     * left out stays null in the result.
     */
    override fun fromJson(reader: JsonReader): BannerAttributesDto {
        var altText: String? = null
        var childNodeTypes: List<String>? = null
        var createdDate: Instant? = null
        var images: List<ImageDto>? = null
        var linkedContentId: String? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var slug: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> altText = stringAdapter.fromJson(reader)
                1 -> childNodeTypes = childNodeTypesAdapter.fromJson(reader)
                2 -> createdDate = instantAdapter.fromJson(reader)
                3 -> images = imagesAdapter.fromJson(reader)
                4 -> linkedContentId = stringAdapter.fromJson(reader)
                5 -> programmeUuid = stringAdapter.fromJson(reader)
                6 -> seriesUuid = stringAdapter.fromJson(reader)
                7 -> slug = stringAdapter.fromJson(reader)
                8 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped name first, then value, so unrelated fields in the
                    // payload do not break the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerAttributesDto(
            altText = altText,
            childNodeTypes = childNodeTypes,
            createdDate = createdDate,
            images = images,
            linkedContentId = linkedContentId,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            slug = slug,
            title = title,
        )
    }

    /**
     * Writes keys in options order, so a value read from "alttext" goes back out under "alttext"
     * and a read followed by a write keeps the key spelling.
     */
    override fun toJson(writer: JsonWriter, value_: BannerAttributesDto?) {
        // A null DTO throws here; wrap the adapter with nullSafe() to serialize null as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alttext")
        stringAdapter.toJson(writer, value_.altText)
        writer.name("childNodeTypes")
        childNodeTypesAdapter.toJson(writer, value_.childNodeTypes)
        writer.name("createdDate")
        instantAdapter.toJson(writer, value_.createdDate)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("linkedContentId")
        stringAdapter.toJson(writer, value_.linkedContentId)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact result length: 21 for the prefix, 19 for "BannerAttributesDto" and 1 for
        // the closing parenthesis.
        val builder = StringBuilder(41)
        builder.append("GeneratedJsonAdapter(").append("BannerAttributesDto").append(')')
        return builder.toString()
    }
}
