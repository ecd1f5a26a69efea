/*
 * Converts BannerDto to and from a JSON object through Moshi. fromJson reads each key once and
 * matches it against a fixed name table. It hands each value to a per-type child adapter, then
 * checks the required fields and builds the DTO. toJson writes every field in a fixed order with
 * the same child adapters, which are fetched from Moshi once, at construction, and reused on every
 * call.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BannerDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerDto>() {
    /**
     * Order matters: selectName returns a key's index in this list, and the when-branches in
     * fromJson rely on those positions, so inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
            "linkedContentId", "programmeUuid", "seriesUuid", "images", "alttext",
            "slug", "title", "trailers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
            emptySet(), "type")

    /**
     * One instance serves all five optional string fields; a JSON null reads as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "linkedContentId")

    /**
     * Yields null for a JSON null, which fromJson then rejects for images.
     */
    private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
            emptySet(), "images")

    private val listOfShortFormDtoAdapter: JsonAdapter<List<ShortFormDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
            emptySet(), "trailers")

    /**
     * Each field starts as null, so after the loop null means the key was absent or held an
     * allowed null; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BannerDto {
        reader.beginObject()

        var id: String? = null
        var type: ContentType? = null
        var linkedContentId: String? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var images: List<ImageDto>? = null
        var alttext: String? = null
        var slug: String? = null
        var title: String? = null
        var trailers: List<ShortFormDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, such as an extra "label": 1, are skipped together with
                    // their value so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present with an explicit null fails at once with
                    // unexpectedNull, before any later keys are read.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> linkedContentId = nullableStringAdapter.fromJson(reader)
                3 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                4 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                5 -> {
                    images = listOfImageDtoAdapter.fromJson(reader)
                    if (images == null) {
                        throw MoshiUtil.unexpectedNull("images", "images", reader)
                    }
                }
                6 -> alttext = nullableStringAdapter.fromJson(reader)
                7 -> slug = nullableStringAdapter.fromJson(reader)
                8 -> title = nullableStringAdapter.fromJson(reader)
                // trailers accepts null, unlike images, so a JSON null simply leaves it null.
                9 -> trailers = listOfShortFormDtoAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()

        // Absent required keys fail with missingProperty, checked id first, then type, then
        // images; if both id and images are missing, only id is reported.
        if (id == null) throw MoshiUtil.missingProperty("id", "id", reader)
        if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)
        if (images == null) throw MoshiUtil.missingProperty("images", "images", reader)

        return BannerDto(id, type, linkedContentId, programmeUuid, seriesUuid, images,
                alttext, slug, title, trailers)
    }

    override fun toJson(writer: JsonWriter, value_: BannerDto?) {
        // A null DTO is refused; callers that may pass null need the nullSafe wrapper the message
        // names.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is named even when its value is null; whether a null pair actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("linkedContentId")
        nullableStringAdapter.toJson(writer, value_.linkedContentId)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("images")
        listOfImageDtoAdapter.toJson(writer, value_.images)
        writer.name("alttext")
        nullableStringAdapter.toJson(writer, value_.alttext)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("trailers")
        listOfShortFormDtoAdapter.toJson(writer, value_.trailers)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerDto)"
    }
}
