/*
 * Converts BannerSetDto to and from JSON with Moshi, in the same shape as the banner adapter.
 * fromJson scans the keys once through a fixed name table into per-field child adapters, then
 * checks the required fields. toJson writes each field in declaration order. The child adapters
 * are created once from the given Moshi and reused.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BannerSetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerSetDto>() {
    /**
     * These indices are the when-branch numbers in fromJson, so the list order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "sectionNavigation",
            "banners", "pinned", "slug", "title", "renderHint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sectionNavigation")

    /**
     * Each element is read by the adapter Moshi resolves for BannerDto, so one banner missing its
     * images fails the whole set.
     */
    private val listOfBannerDtoAdapter: JsonAdapter<List<BannerDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerDto::class.java),
            emptySet(), "banners")

    /**
     * javaObjectType asks for the boxed Boolean, so "pinned": null reads as null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

    private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
            moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, and an id or type given as
     * null fails at once.
     */
    override fun fromJson(reader: JsonReader): BannerSetDto {
        reader.beginObject()

        var id: String? = null
        var type: ContentType? = null
        var sectionNavigation: String? = null
        var banners: List<BannerDto>? = null
        var pinned: Boolean? = null
        var slug: String? = null
        var title: String? = null
        var renderHint: RenderHintDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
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
                2 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                // Unlike images in BannerDto, banners has no null check: "banners": null and a
                // missing key both yield null.
                3 -> banners = listOfBannerDtoAdapter.fromJson(reader)
                4 -> pinned = nullableBooleanAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> renderHint = renderHintDtoAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()

        // Only id and type are required, checked in that order; an object with neither reports
        // just id.
        if (id == null) throw MoshiUtil.missingProperty("id", "id", reader)
        if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)

        return BannerSetDto(id, type, sectionNavigation, banners, pinned, slug, title, renderHint)
    }

    override fun toJson(writer: JsonWriter, value_: BannerSetDto?) {
        // A null DTO is rejected; wrap the adapter with nullSafe when null must be written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        // Null-valued keys such as banners are still named here; the writer's serializeNulls
        // setting decides whether they appear.
        writer.name("banners")
        listOfBannerDtoAdapter.toJson(writer, value_.banners)
        writer.name("pinned")
        nullableBooleanAdapter.toJson(writer, value_.pinned)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("renderHint")
        renderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.endObject()
    }

    /**
     * Fixed label naming the target DTO.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerSetDto)"
    }
}
