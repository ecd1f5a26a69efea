/*
 * Converts ElementDto to and from JSON with six keys named like its properties, of which only
 * "type" is required. fromJson reads each key through the options table, stores it in a local, and
 * builds ElementDto once the object is closed. Nested "style" and "content" values go to the
 * adapters Moshi supplies for StyleDto and List<ContentDto>. toJson writes all six keys in table
 * order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [ElementDto].
 */
internal class ElementDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ElementDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "label",
        "orientation",
        "imageUrl",
        "style",
        "content",
    )

    /**
     * Declared non-null because type is required. It is kept apart from stringAdapter so the value
     * read can be null-checked and then passed as a required argument.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")
    private val styleAdapter: JsonAdapter<StyleDto?> = moshi.adapter<StyleDto?>(StyleDto::class.java, emptySet(), "style")
    /**
     * Each array item is decoded by the ContentDto adapter Moshi resolves. A JSON null gives a
     * null list, while [] gives an empty list.
     */
    private val contentListAdapter: JsonAdapter<List<ContentDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentDto::class.java),
        emptySet(),
        "content",
    )

    override fun fromJson(reader: JsonReader): ElementDto {
        var type: String? = null
        var label: String? = null
        var orientation: String? = null
        var imageUrl: String? = null
        var style: StyleDto? = null
        var content: List<ContentDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.typeAdapter.fromJson(reader)
                    // For example, {"type":null} throws here, while {} gets past the loop and
                    // fails at the missingProperty check in the constructor call below.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> label = this.stringAdapter.fromJson(reader)
                2 -> orientation = this.stringAdapter.fromJson(reader)
                3 -> imageUrl = this.stringAdapter.fromJson(reader)
                4 -> style = this.styleAdapter.fromJson(reader)
                5 -> content = this.contentListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ElementDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label,
            orientation = orientation,
            imageUrl = imageUrl,
            style = style,
            content = content,
        )
    }

    /**
     * An element is written with all six keys, and its content list goes through the same list
     * adapter, so each ContentDto is encoded by its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ElementDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("orientation")
        this.stringAdapter.toJson(writer, value_.orientation)
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("style")
        this.styleAdapter.toJson(writer, value_.style)
        writer.name("content")
        this.contentListAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ElementDto").append(')')
    }
}
