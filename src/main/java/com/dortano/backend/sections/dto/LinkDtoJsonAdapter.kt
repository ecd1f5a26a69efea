/*
 * Converts LinkDto to and from JSON. fromJson collects the eight known keys into locals, skips any
 * others, and builds the DTO after the object ends, failing if id or type is null or missing.
 * toJson writes all eight keys in the same order as options, and the six optional properties pass
 * through as possibly null.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LinkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkDto>() {
    /**
     * Positions here drive the when branches in fromJson ("id" is 0, "renderHint" is 7), so a new
     * name needs a matching branch index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug", "image",
        "imageTemplate", "sectionNavigation", "renderHint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(), "type")

    /**
     * title, slug and sectionNavigation all share this one adapter. Only id's adapter result is
     * null-checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val imageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java, emptySet(), "image")

    private val imageTemplateDtoAdapter: JsonAdapter<ImageTemplateDto?> = moshi.adapter(ImageTemplateDto::class.java,
        emptySet(), "imageTemplate")

    private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java,
        emptySet(), "renderHint")

    /**
     * Locals stay null until their key is read, which lets the missingProperty checks after the
     * loop tell an absent required key from a present one.
     */
    public override fun fromJson(reader: JsonReader): LinkDto {
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var image: ImageDto? = null
        var imageTemplate: ImageTemplateDto? = null
        var sectionNavigation: String? = null
        var renderHint: RenderHintDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and -1 marks any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // A JSON null for type fails here at once, rather than at the end.
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    image = imageDtoAdapter.fromJson(reader)
                }
                5 -> {
                    imageTemplate = imageTemplateDtoAdapter.fromJson(reader)
                }
                6 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    renderHint = renderHintDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x"} with no "type" key reads without error through the loop, then
        // throws a JsonDataException from missingProperty for type.
        return LinkDto(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title,
            slug = slug,
            image = image,
            imageTemplate = imageTemplate,
            sectionNavigation = sectionNavigation,
            renderHint = renderHint
        )
    }

    /**
     * Null is refused with a NullPointerException, and nullSafe() is the way to accept nulls.
     */
    public override fun toJson(writer: JsonWriter, value: LinkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("image")
        imageDtoAdapter.toJson(writer, value.image)
        writer.name("imageTemplate")
        imageTemplateDtoAdapter.toJson(writer, value.imageTemplate)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("renderHint")
        renderHintDtoAdapter.toJson(writer, value.renderHint)
        writer.endObject()
    }

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(LinkDto)": 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LinkDto").append(')')
    }
}
