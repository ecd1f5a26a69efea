/*
 * Converts Link to and from a JSON object, resolving one Moshi adapter per field type in the
 * constructor and reusing it on every call. fromJson gathers values into nullable locals, skipping
 * keys outside the options table, and requires only id and type before it constructs the Link.
 * title, slug, image, imageTemplate, sectionNavigation and renderHint stay null when absent.
 * toJson mirrors this by writing the eight keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

class LinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Link>() {
    /**
     * Position in this list is the selectName result handled in fromJson, so the order must stay
     * matched with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "slug",
        "image",
        "imageTemplate",
        "sectionNavigation",
        "renderHint",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    /**
     * Shared by title, slug and sectionNavigation, even though it is looked up under the title
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image"
    )

    private val imageTemplateAdapter: JsonAdapter<ImageTemplate?> = moshi.adapter(
        ImageTemplate::class.java,
        emptySet(),
        "imageTemplate"
    )

    private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(
        RenderHint::class.java,
        emptySet(),
        "renderHint"
    )

    override fun fromJson(
        reader: JsonReader,
    ): Link {
        reader.beginObject()

        // A null left in id or type after the loop means the key never appeared. Optional fields
        // pass through as null.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var image: Image? = null
        var imageTemplate: ImageTemplate? = null
        var sectionNavigation: String? = null
        var renderHint: RenderHint? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value are consumed, so the next
                    // hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Catches an explicit JSON null for id. An absent id is caught separately
                    // after the loop.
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
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    image = imageAdapter.fromJson(reader)
                }
                5 -> {
                    imageTemplate = imageTemplateAdapter.fromJson(reader)
                }
                6 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Example: {"id":"x","title":"t"} reads id and title, then reaches here with type still
        // null and throws missingProperty for type. An object with only id and type builds a Link
        // whose other six fields are null.
        if (id == null) {
            throw MoshiUtil.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }

        return Link(
            id = id,
            type = type,
            title = title,
            slug = slug,
            image = image,
            imageTemplate = imageTemplate,
            sectionNavigation = sectionNavigation,
            renderHint = renderHint,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Link?,
    ) {
        // A null Link throws instead of emitting JSON null. Wrap this adapter with nullSafe() when
        // nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        // Optional fields are written even when null. The writer's serializeNulls setting decides
        // whether such a key is kept.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)

        writer.name("image")
        imageAdapter.toJson(writer, value.image)

        writer.name("imageTemplate")
        imageTemplateAdapter.toJson(writer, value.imageTemplate)

        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)

        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 fits the label exactly: 21 for the prefix, 4 for Link and 1 for the closing
        // parenthesis.
        return StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("Link").append(')')
        }.toString()
    }
}
